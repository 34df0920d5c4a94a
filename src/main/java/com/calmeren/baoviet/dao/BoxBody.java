package com.calmeren.baoviet.dao;

/**
 * One block of an article: type is "text", "image" or "video"; content is the text or the
 * address. width and height are the image size; is_highlight marks a highlighted text block and
 * is_youtube a YouTube video.
 */
public class BoxBody {
    private String type;
    private String content;
    private int width;
    private int height;
    private boolean is_highlight;
    private boolean is_youtube;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean is_highlight() {
        return is_highlight;
    }

    public boolean is_youtube() {
        return is_youtube;
    }
}
