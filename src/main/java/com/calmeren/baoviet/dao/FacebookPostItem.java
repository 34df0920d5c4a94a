package com.calmeren.baoviet.dao;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A post of a Facebook page, as the Graph /{pageId}/posts reply gives it (created_time in Unix
 * seconds). Graph leaves out the fields a post lacks, and the screens test message, link, name,
 * full_picture and source against "", so those start empty. Handed to the post screen as a
 * Serializable extra; saved and history posts are this object as JSON.
 */
public class FacebookPostItem implements Serializable {
    private String id;
    private String message = "";
    private String link = "";
    private String name = "";
    private String full_picture = "";
    private String source = "";
    private String created_time;
    private From from;
    private Attachments attachments;

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getFull_picture() {
        return full_picture;
    }

    public String getSource() {
        return source;
    }

    public String getCreated_time() {
        return created_time;
    }

    public From getFrom() {
        return from;
    }

    public Attachments getAttachments() {
        return attachments;
    }

    /**
     * The author of a post or comment: {id, name, picture {data {url}}}.
     */
    public static class From implements Serializable {
        private String id;
        private String name;
        private Picture picture;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * The address of the author's picture (picture.data.url).
         */
        public String getUrlIcon() {
            return picture.getData().getUrl();
        }
    }

    /**
     * A Graph picture: {data {url}}.
     */
    public static class Picture implements Serializable {
        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data implements Serializable {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * {data [attachment]}; an attachment's subattachments have the same shape.
     */
    public static class Attachments implements Serializable {
        private ArrayList<ChildAttachments> data;

        public ArrayList<ChildAttachments> getData() {
            return data;
        }

        /**
         * One attachment: {type, media {image {src}}, subattachments {data [...]}}.
         */
        public static class ChildAttachments implements Serializable {
            private String type;
            private Media media;
            private Attachments subattachments;

            public String getType() {
                return type;
            }

            public Media getMedia() {
                return media;
            }

            public Attachments getSubattachments() {
                return subattachments;
            }
        }

        public static class Media implements Serializable {
            private Image image;

            public Image getImage() {
                return image;
            }
        }

        public static class Image implements Serializable {
            private String src;

            public String getSrc() {
                return src;
            }
        }
    }
}
