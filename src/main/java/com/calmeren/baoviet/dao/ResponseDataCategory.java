package com.calmeren.baoviet.dao;

import java.util.ArrayList;

/**
 * One paper: its tabs are the children. An icon without "http" is a file under assets/logo/.
 */
public class ResponseDataCategory {
    private String cat_id;
    private String name;
    private String icon;
    private String code_news_paper;
    private ArrayList<ResponseDataCategoryChild> child;

    public String getCat_id() {
        return cat_id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getCode_news_paper() {
        return code_news_paper;
    }

    public ArrayList<ResponseDataCategoryChild> getChild() {
        return child;
    }
}
