package com.calmeren.baoviet.dao;

/**
 * Style of the article pages. Colours are strings Color.parseColor accepts; sizes, line heights
 * and box spacing are numeric strings.
 */
public class ConfigThemeDetailPageItem {
    private String background;
    private String foreground;
    private Item title;
    private Item content;
    private Item source;

    public String getBackground() {
        return background;
    }

    public String getForeground() {
        return foreground;
    }

    public Item getTitle() {
        return title;
    }

    public Item getContent() {
        return content;
    }

    public Item getSource() {
        return source;
    }

    /**
     * Text style of the title, content or source of an article.
     */
    public static class Item {
        private String font_size;
        private String color;
        private String line_height;
        private String font_family;
        private String box_space;

        public String getFont_size() {
            return font_size;
        }

        public String getColor() {
            return color;
        }

        public String getLine_height() {
            return line_height;
        }

        public String getFont_family() {
            return font_family;
        }

        public String getBox_space() {
            return box_space;
        }
    }
}
