package com.calmeren.baoviet.dao;

/**
 * One video of a script's video list reply (parsed by Gson). vod_update is in epoch
 * milliseconds. function_detail is the script function that loads the video; a downloaded video
 * gets save_video_detail_content and the file path.
 */
public class DAOVideo {
    private String vod_id;
    private String vod_title;
    private String vod_view;
    private String vod_image;
    private String vod_update;
    private String function_detail;
    private String path;

    public String getVod_id() {
        return vod_id;
    }

    public String getVod_title() {
        return vod_title;
    }

    public String getVod_view() {
        return vod_view;
    }

    public String getVod_image() {
        return vod_image;
    }

    public String getVod_update() {
        return vod_update;
    }

    public String getFunction_detail() {
        return function_detail;
    }

    public void setFunction_detail(String function_detail) {
        this.function_detail = function_detail;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
