package com.calmeren.baoviet.dao;

/**
 * The "theme" part of the config: the list-page and detail-page styles for the light theme
 * (list_pageItem, detail_pageItem) and for the dark one (list_pageItem_dark,
 * detail_pageItem_dark). lightOrDark (true = light) picks which pair the getters return; the
 * screens flip it and store it under Constant.PREF_KEY_LIGHT_OR_DARK.
 */
public class Theme {
    private ConfigThemeListPageItem list_pageItem;
    private ConfigThemeDetailPageItem detail_pageItem;
    private ConfigThemeListPageItem list_pageItem_dark;
    private ConfigThemeDetailPageItem detail_pageItem_dark;
    private boolean lightOrDark = true;

    public ConfigThemeListPageItem getList_pageItem() {
        return lightOrDark ? list_pageItem : list_pageItem_dark;
    }

    public ConfigThemeDetailPageItem getDetail_pageItem() {
        return lightOrDark ? detail_pageItem : detail_pageItem_dark;
    }

    public boolean isLightOrDark() {
        return lightOrDark;
    }

    public void setLightOrDark(boolean lightOrDark) {
        this.lightOrDark = lightOrDark;
    }
}
