package com.calmeren.baoviet.dao;

import java.util.ArrayList;

/**
 * The category data (files/txt/data.txt), parsed by Gson: the papers with their tabs, the groups
 * of papers shown for picking, and the video lists of the papers.
 */
public class ResponseData {
    private ArrayList<ResponseDataCategory> category;
    private ArrayList<ResponseDataGroup> category_group;
    private ArrayList<ResponseDataVideo> category_video;

    public ArrayList<ResponseDataCategory> getCategory() {
        return category;
    }

    public ArrayList<ResponseDataGroup> getCategory_group() {
        return category_group;
    }

    public ArrayList<ResponseDataVideo> getCategory_video() {
        return category_video;
    }
}
