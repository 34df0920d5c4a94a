package com.calmeren.baoviet.dao;

/**
 * One video list: its tab colour, the script function that loads it, the code sent with it, its
 * name and icon in the category popup.
 */
public class ResponseDataVideoChild {
    private String color;
    private String function_list;
    private String code;
    private String name_tab;
    private String icon;

    public String getColor() {
        return color;
    }

    public String getFunction_list() {
        return function_list;
    }

    public String getCode() {
        return code;
    }

    public String getName_tab() {
        return name_tab;
    }

    public String getIcon() {
        return icon;
    }
}
