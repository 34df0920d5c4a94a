package com.calmeren.baoviet.dao;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One tab of a paper, handed to its page in the arguments bundle. source_api lists the script
 * sources in order; positionSource is the one in use (not part of the JSON data).
 */
public class ResponseDataCategoryChild implements Serializable {
    private String name;
    private String color;
    private String code;
    private String topic_id;
    private ArrayList<ResponseDataCategorySourceApi> source_api;
    private int positionSource;

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public String getCode() {
        return code;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public ArrayList<ResponseDataCategorySourceApi> getSource_api() {
        return source_api;
    }

    public int getPositionSource() {
        return positionSource;
    }

    public void setPositionSource(int positionSource) {
        this.positionSource = positionSource;
    }
}
