package com.calmeren.baoviet.dao;

/**
 * Style of the list pages. Colours are strings Color.parseColor accepts; sizes and line heights
 * are numeric strings.
 */
public class ConfigThemeListPageItem {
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
     * Text style of the title, content or source line of a list row.
     */
    public static class Item {
        private String color;
        private String line_height;
        private String font_family;
        private String font_size;

        public String getColor() {
            return color;
        }

        public String getLine_height() {
            return line_height;
        }

        public String getFont_family() {
            return font_family;
        }

        public String getFont_size() {
            return font_size;
        }
    }
}
