package com.calmeren.baoviet.dao;

/**
 * The app config (Constant.url_api), parsed by Gson: field names are the JSON keys. ApiTong
 * builds an empty one when neither the server nor a saved copy answers; its numbers are then 0
 * and the rest null.
 */
public class Response {
    /**
     * 0 shows the right drawer button; 1 locks the right drawer and hides some menu rows.
     */
    private int rev_status;
    private String fanpage;
    private String fanpage_fb_id;
    private int js_version;
    private String js_web_url;
    private int data_source_version;
    private String data_source_src;
    private Theme theme = new Theme();
    /**
     * Address of the weather data.
     */
    private String url_weather;
    /**
     * Address of the lottery page.
     */
    private String url_xoso;
    /**
     * Address of the Facebook page groups JSON (an array of FacebookPageItem).
     */
    private String url_facebook_pages;

    public int getRev_status() {
        return rev_status;
    }

    public String getFanpage() {
        return fanpage;
    }

    public String getFanpage_fb_id() {
        return fanpage_fb_id;
    }

    public int getJs_version() {
        return js_version;
    }

    public String getJs_web_url() {
        return js_web_url;
    }

    public int getData_source_version() {
        return data_source_version;
    }

    public String getData_source_src() {
        return data_source_src;
    }

    public Theme getTheme() {
        return theme;
    }

    public String getUrl_weather() {
        return url_weather;
    }

    public String getUrl_xoso() {
        return url_xoso;
    }

    public String getUrl_facebook_pages() {
        return url_facebook_pages;
    }
}
