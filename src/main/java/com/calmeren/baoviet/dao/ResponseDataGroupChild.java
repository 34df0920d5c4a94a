package com.calmeren.baoviet.dao;

/**
 * A paper in a group: id is the cat_id of its ResponseDataCategory. An icon without "http" is a
 * file under assets/logo/.
 */
public class ResponseDataGroupChild {
    private String id;
    private String name;
    private String icon;
    private String code_news_paper;

    public String getId() {
        return id;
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
}
