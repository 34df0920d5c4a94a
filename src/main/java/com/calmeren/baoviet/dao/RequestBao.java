/*
 * Holds the values the Java side hands to a news script call and reads back after it. Every field
 * is a String, page and time_last included, and a field never set stays null. Only page,
 * request_url, request_method and request_content have getters, so these four are the values read
 * back; the rest are only written and passed on.
 */
package com.calmeren.baoviet.dao;

/**
 * The request object given (as JSON) to the news script functions. The request_* fields and
 * temp_data carry one step of a chain: the HTTP request the script asked for, and the body and
 * response headers (JSON text) the app got back.
 */
public class RequestBao {
    /**
     * "wifi" or "3g".
     */
    private String network_type;
    private String url_source_api;
    private String code_child;
    private String code_source_api;
    private String topic_id;
    /**
     * Text, unlike the int page of RequestVideo; it is null until setPage is called.
     */
    private String page;
    private String topic_id_end;
    private String time_last;
    private String news_id;
    /**
     * No method clears these fields, so reusing one object for the next step of a chain keeps the
     * previous step's values until each is set again.
     */
    private String request_url;
    private String request_method;
    private String request_header;
    private String temp_data;
    private String request_content;
    private String request_header_response;

    /**
     * Any string is accepted; nothing here checks it against the two values named above.
     */
    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }

    public void setUrl_source_api(String url_source_api) {
        this.url_source_api = url_source_api;
    }

    public void setCode_child(String code_child) {
        this.code_child = code_child;
    }

    public void setCode_source_api(String code_source_api) {
        this.code_source_api = code_source_api;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setTopic_id_end(String topic_id_end) {
        this.topic_id_end = topic_id_end;
    }

    public void setTime_last(String time_last) {
        this.time_last = time_last;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public String getRequest_url() {
        return request_url;
    }

    public void setRequest_url(String request_url) {
        this.request_url = request_url;
    }

    public String getRequest_method() {
        return request_method;
    }

    public void setRequest_method(String request_method) {
        this.request_method = request_method;
    }

    public void setRequest_header(String request_header) {
        this.request_header = request_header;
    }

    public void setTemp_data(String temp_data) {
        this.temp_data = temp_data;
    }

    public String getRequest_content() {
        return request_content;
    }

    /**
     * Read back through getRequest_content, unlike temp_data and the header fields, which can only
     * be set.
     */
    public void setRequest_content(String request_content) {
        this.request_content = request_content;
    }

    public void setRequest_header_response(String request_header_response) {
        this.request_header_response = request_header_response;
    }
}
