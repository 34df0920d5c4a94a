package com.calmeren.baoviet.dao;

/**
 * A page found by the Graph page search (fields about, name, picture, id, fan_count); the pages
 * the user adds are stored as this object in JSON.
 */
public class FacebookPageSearch {
    private String id;
    private String name;
    private String about;
    private String fan_count;
    private FacebookPostItem.Picture picture;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAbout() {
        return about;
    }

    public String getFan_count() {
        return fan_count;
    }

    /**
     * The address of the page picture (picture.data.url).
     */
    public String getUrlIcon() {
        return picture.getData().getUrl();
    }
}
