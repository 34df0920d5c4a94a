// Stand-in for com.huyanh.base.daos.BaseConfig of the huyanh base library: the part of the config
// JSON the base library reads (Gson-parsed, field names = JSON keys): the promoted apps and where
// ad (thumbnail) rows go in lists and articles.
package com.huyanh.base.daos;

import java.util.ArrayList;

public class BaseConfig {

    private ArrayList<more_apps> more_apps = new ArrayList<>();
    private thumnail_config thumnail_config = new thumnail_config();

    public ArrayList<more_apps> getMore_apps() {
        return more_apps;
    }

    public thumnail_config getThumnail_config() {
        return thumnail_config;
    }

    /**
     * One promoted app: its name, icon address and store address.
     */
    public static class more_apps {
        private String title = "";
        private String icon = "";
        private String url_store = "";

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl_store() {
            return url_store;
        }
    }

    /**
     * Ad row placement. In a list, the first ad row comes after start_video_show_thumbai data rows
     * and then one after every offset_video_to_show_thumbai more (e.g. start 3, offset 5: ads
     * before data rows 3, 8, 13...), as the news list places its thumbnail rows. When start or
     * offset is 0 (absent) a list has no ad rows. The *_detail_news numbers are read by the
     * article screen, which places its own rows.
     */
    public static class thumnail_config {
        private int start_video_show_thumbai;
        private int offset_video_to_show_thumbai;
        private int start_show_thumbai_detail_news;
        private int offset_show_thumbai_detail_news;
        private int offset_show_thumbai_end_detail_news;

        public int getStart_video_show_thumbai() {
            return start_video_show_thumbai;
        }

        public int getOffset_video_to_show_thumbai() {
            return offset_video_to_show_thumbai;
        }

        public int getStart_show_thumbai_detail_news() {
            return start_show_thumbai_detail_news;
        }

        public int getOffset_show_thumbai_detail_news() {
            return offset_show_thumbai_detail_news;
        }

        public int getOffset_show_thumbai_end_detail_news() {
            return offset_show_thumbai_end_detail_news;
        }

        private boolean hasAds() {
            return start_video_show_thumbai > 0 && offset_video_to_show_thumbai > 0;
        }

        /**
         * Number of list rows for sizeData data rows: the data rows plus one ad row before each
         * data row at index start, start + offset, start + 2 * offset...
         */
        public int getSizeList(int sizeData) {
            if (!hasAds() || sizeData <= start_video_show_thumbai) {
                return sizeData;
            }
            return sizeData + (sizeData - 1 - start_video_show_thumbai) / offset_video_to_show_thumbai + 1;
        }

        /**
         * Whether list row position is an ad row: rows start, start + offset + 1, ...
         */
        public boolean isAds(int position) {
            return hasAds() && position >= start_video_show_thumbai
                    && (position - start_video_show_thumbai) % (offset_video_to_show_thumbai + 1) == 0;
        }

        /**
         * Index in the data of the (non-ad) list row position: the position less the ad rows
         * before it.
         */
        public int getRealPosition(int position) {
            if (!hasAds() || position <= start_video_show_thumbai) {
                return position;
            }
            return position - ((position - start_video_show_thumbai - 1) / (offset_video_to_show_thumbai + 1) + 1);
        }
    }
}
