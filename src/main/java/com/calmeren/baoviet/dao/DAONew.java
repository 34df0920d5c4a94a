/*
 * Carries one news item between the script reply, the screens and the database. Gson fills the
 * fields directly through the no-argument constructor, while the long constructor builds an item
 * in code. After either, only news_id, date, content, functionName and color can change, since
 * they alone have setters.
 */
package com.calmeren.baoviet.dao;

import java.io.Serializable;

/**
 * One news item: an element of a script's list reply (parsed by Gson), or an article opened from
 * a link. date is in epoch seconds, timezone in hours. functionName is the script function that
 * loads the article and color the category colour; the app sets both. Saved and history entries
 * are this object as JSON.
 */
public class DAONew implements Serializable {
    /**
     * DBHelper deletes history and saved rows by the value of getNews_id, so changing news_id
     * through setNews_id after saving means that item no longer matches its stored row.
     */
    private String news_id;
    private String title;
    private String desc;
    /**
     * Starts as "" so an item parsed without this key still holds an empty string; the long
     * constructor overwrites it with its argument, null included.
     */
    private String thumbnail = "";
    private String date;
    /**
     * An item whose JSON lacks the timezone key keeps 0 here.
     */
    private int timezone;
    private String publisherIcon = "";
    private String publisherName;
    private String parentCategoryName = "";
    private String categoryName = "";
    private String url_share;
    private String content;
    private String topic_id;
    private String functionName;
    private String color;

    /**
     * Gson goes through this constructor when present, which is what lets the "" field defaults
     * survive a parse.
     */
    public DAONew() {
    }

    /**
     * Sets every field but desc, publisherIcon and categoryName, so an item built here has a null
     * desc and an empty publisherIcon and categoryName.
     */
    public DAONew(String news_id, String title, String url_share, String content, String thumbnail, String date,
                  String parentCategoryName, String publisherName, String topic_id, int timezone,
                  String functionName, String color) {
        this.news_id = news_id;
        this.title = title;
        this.url_share = url_share;
        this.content = content;
        this.thumbnail = thumbnail;
        this.date = date;
        this.parentCategoryName = parentCategoryName;
        this.publisherName = publisherName;
        this.topic_id = topic_id;
        this.timezone = timezone;
        this.functionName = functionName;
        this.color = color;
    }

    public String getNews_id() {
        return news_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getTimezone() {
        return timezone;
    }

    public String getPublisherIcon() {
        return publisherIcon;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getParentCategoryName() {
        return parentCategoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getUrl_share() {
        return url_share;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
