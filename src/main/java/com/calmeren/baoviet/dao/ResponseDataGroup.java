package com.calmeren.baoviet.dao;

import java.util.ArrayList;

/**
 * A group of papers in the paper pickers; the search builds filtered copies of it.
 */
public class ResponseDataGroup {
    private String name;
    private int sort;
    private ArrayList<ResponseDataGroupChild> child;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public ArrayList<ResponseDataGroupChild> getChild() {
        return child;
    }

    public void setChild(ArrayList<ResponseDataGroupChild> child) {
        this.child = child;
    }
}
