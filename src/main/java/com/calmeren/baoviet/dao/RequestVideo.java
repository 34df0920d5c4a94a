/*
 * Holds the values for one video script call, filled through setters and passed on in the same way
 * as RequestBao. function, page and the request url, method and content have getters; code, path,
 * network_type, request_header, temp_data and request_header_response can only be set.
 */
package com.calmeren.baoviet.dao;

/**
 * The request object given (as JSON) to the video script functions: the function being run, the
 * code (list code or vod_id), the saved file path, the page, and the same chain fields as
 * RequestBao.
 */
public class RequestVideo {
    private String function;
    private String code;
    private String path;
    /**
     * "wifi" or "3g".
     */
    private String network_type;
    /**
     * A new request asks for the first page without any setPage call; being an int it is never
     * null, and setPage takes any value, 0 or negative too.
     */
    private int page = 1;
    /**
     * As in RequestBao, nothing resets these, so a reused object carries the last step's values
     * until each is set again.
     */
    private String request_url;
    private String request_method;
    private String request_header;
    private String temp_data;
    private String request_content;
    private String request_header_response;

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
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

    public void setRequest_content(String request_content) {
        this.request_content = request_content;
    }

    public void setRequest_header_response(String request_header_response) {
        this.request_header_response = request_header_response;
    }
}
