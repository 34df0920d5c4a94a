package com.calmeren.baoviet.dao;

import java.util.ArrayList;

/**
 * A group of Facebook pages in the right drawer: its name and its pages. The groups come as a
 * JSON array from the address the config gives (url_facebook_pages); the pages the user added
 * form one more group.
 */
public class FacebookPageItem {
    private String cat_name;
    private ArrayList<Child> child = new ArrayList<>();

    /**
     * A copy with the same name and no pages, for the search filter to fill.
     */
    public static FacebookPageItem newInstance(FacebookPageItem facebookPageItem) {
        FacebookPageItem item = new FacebookPageItem();
        item.cat_name = facebookPageItem.cat_name;
        return item;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public ArrayList<Child> getChild() {
        return child;
    }

    public void setChild(ArrayList<Child> child) {
        this.child = child;
    }

    /**
     * One page: its Facebook id, name and icon address.
     */
    public static class Child {
        private String id;
        private String name;
        private String icon;

        public Child() {
        }

        public Child(String id, String name, String icon) {
            this.id = id;
            this.name = name;
            this.icon = icon;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
