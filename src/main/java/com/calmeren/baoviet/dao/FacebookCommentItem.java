package com.calmeren.baoviet.dao;

import java.util.ArrayList;

/**
 * A comment of a post, as the Graph /{postId}/comments reply gives it (fields attachment,
 * message, created_time in Unix seconds, comment_count, like_count, from, and comments: the first
 * page of replies). Graph leaves "comments" out when there are no replies, so it starts as an
 * empty page with no paging; replies loaded later are added to its data.
 */
public class FacebookCommentItem {
    private String id;
    private String message;
    private String created_time;
    private int comment_count;
    private int like_count;
    private FacebookPostItem.From from;
    private FacebookPostItem.Attachments.ChildAttachments attachment;
    private Comments comments = new Comments();

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getCreated_time() {
        return created_time;
    }

    public int getComment_count() {
        return comment_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public FacebookPostItem.From getFrom() {
        return from;
    }

    public FacebookPostItem.Attachments.ChildAttachments getAttachment() {
        return attachment;
    }

    public Comments getComments() {
        return comments;
    }

    /**
     * The replies: {data [comment], paging {cursors {after}, next}}.
     */
    public static class Comments {
        private ArrayList<FacebookCommentItem> data = new ArrayList<>();
        private Paging paging;

        public ArrayList<FacebookCommentItem> getData() {
            return data;
        }

        public Paging getPaging() {
            return paging;
        }
    }

    public static class Paging {
        private String next;
        private Cursors cursors;

        public String getNext() {
            return next;
        }

        public void setNext(String next) {
            this.next = next;
        }

        public Cursors getCursors() {
            return cursors;
        }
    }

    public static class Cursors {
        private String after;

        public String getAfter() {
            return after;
        }

        public void setAfter(String after) {
            this.after = after;
        }
    }
}
