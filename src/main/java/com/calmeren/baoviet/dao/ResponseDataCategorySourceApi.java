package com.calmeren.baoviet.dao;

import java.io.Serializable;

/**
 * One source of a tab: the address and code given to the script, the script function that loads
 * the list and the one that loads an article.
 */
public class ResponseDataCategorySourceApi implements Serializable {
    private String url;
    private String code;
    private String function_list;
    private String function_details;

    public String getUrl() {
        return url;
    }

    public String getCode() {
        return code;
    }

    public String getFunction_list() {
        return function_list;
    }

    public String getFunction_details() {
        return function_details;
    }
}
