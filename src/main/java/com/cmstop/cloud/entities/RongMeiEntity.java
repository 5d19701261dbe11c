/*
 * Gson target for the RongMei home response. Field names match the JSON keys, and any absent key
 * leaves its field null or zero. It holds a header (shangyue) with a background image and two
 * URLs, plus a list of extra parts and the news list.
 */
package com.cmstop.cloud.entities;

import java.util.List;

public class RongMeiEntity {
    private HeaderEntity shangyue;
    private List<Extra> extra;
    private ListEntity list;

    public HeaderEntity getShangyue() {
        return shangyue;
    }

    public List<Extra> getExtra() {
        return extra;
    }

    public ListEntity getList() {
        return list;
    }

    public static class HeaderEntity {
        private String bg;
        private String url;
        private String listurl;

        public String getBg() {
            return bg;
        }

        public String getUrl() {
            return url;
        }

        public String getListurl() {
            return listurl;
        }
    }

    public static class Extra {
        private int part_type;
        private String part_name;
        private String description;
        private String demand_trs_url;

        public int getPart_type() {
            return part_type;
        }

        public String getPart_name() {
            return part_name;
        }

        public String getDescription() {
            return description;
        }

        public String getDemand_trs_url() {
            return demand_trs_url;
        }
    }

    /**
     * The news items sit one level down, under the key "lists".
     */
    public static class ListEntity {
        private List<NewItem> lists;

        public List<NewItem> getLists() {
            return lists;
        }
    }
}
