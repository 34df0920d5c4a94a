package com.calmeren.baoviet.dao;

import java.util.ArrayList;

/**
 * The video lists of the paper whose cat_id matches.
 */
public class ResponseDataVideo {
    private String cat_id;
    private ArrayList<ResponseDataVideoChild> list_child;

    public String getCat_id() {
        return cat_id;
    }

    public ArrayList<ResponseDataVideoChild> getList_child() {
        return list_child;
    }
}
