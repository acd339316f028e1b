/*
 * Holds a three-level area tree filled by Gson; with getters only, instances come from
 * deserialization. The two upper levels map each JSON key to a prefixed field through
 * SerializedName. The leaf level relies on field names matching the keys, so renaming a leaf field
 * changes what it reads.
 */
package com.norvitec.wisdomlock.component.widget.addressselector.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Area tree read by Gson: datas (provinces), each with children (cities), each with children
 * (districts). The JSON keys carry no level prefix.
 */
public class AddressSelectorReq {
    /**
     * Stays null when the key is missing from the JSON, since Gson leaves absent fields unset.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * Top-level entry; its fields are read through the SerializedName keys, so the db_ names never
     * appear in the JSON.
     */
    public static class DatasBean {
        /**
         * Every value is kept as a String, codes and ids included; Gson reads a JSON number into
         * its text form.
         */
        @SerializedName("areaAbbName") private String db_areaAbbName;
        @SerializedName("areaCode") private String db_areaCode;
        @SerializedName("areaEnName") private String db_areaEnName;
        @SerializedName("areaType") private String db_areaType;
        @SerializedName("areaZip") private String db_areaZip;
        @SerializedName("areaName") private String db_areaName;
        @SerializedName("id") private String db_id;
        @SerializedName("parentId") private String db_parentId;
        /**
         * The next level's list; null rather than empty when the key is absent.
         */
        @SerializedName("children") private List<ChildrenBeanX> db_children;

        public String getDb_areaAbbName() { return db_areaAbbName; }
        public String getDb_areaCode() { return db_areaCode; }
        public String getDb_areaEnName() { return db_areaEnName; }
        public String getDb_areaType() { return db_areaType; }
        public String getDb_areaZip() { return db_areaZip; }
        public String getDb_areaName() { return db_areaName; }
        public String getDb_id() { return db_id; }
        public String getDb_parentId() { return db_parentId; }
        public List<ChildrenBeanX> getDb_children() { return db_children; }

        /**
         * Middle level with the same keys as its parent, read into cb_ fields.
         */
        public static class ChildrenBeanX {
            @SerializedName("areaAbbName") private String cb_areaAbbName;
            @SerializedName("areaCode") private String cb_areaCode;
            @SerializedName("areaEnName") private String cb_areaEnName;
            @SerializedName("areaType") private String cb_areaType;
            @SerializedName("areaZip") private String cb_areaZip;
            @SerializedName("areaName") private String cb_areaName;
            @SerializedName("id") private String cb_id;
            @SerializedName("parentId") private String cb_parentId;
            /**
             * Leaf list; an entry with no children key returns null here.
             */
            @SerializedName("children") private List<ChildrenBean> cb_children;

            public String getCb_areaAbbName() { return cb_areaAbbName; }
            public String getCb_areaCode() { return cb_areaCode; }
            public String getCb_areaEnName() { return cb_areaEnName; }
            public String getCb_areaType() { return cb_areaType; }
            public String getCb_areaZip() { return cb_areaZip; }
            public String getCb_areaName() { return cb_areaName; }
            public String getCb_id() { return cb_id; }
            public String getCb_parentId() { return cb_parentId; }
            public List<ChildrenBean> getCb_children() { return cb_children; }

            /**
             * Leaf level with no SerializedName, so each field name must equal its JSON key.
             */
            public static class ChildrenBean {
                private String areaAbbName;
                private String areaCode;
                private String areaEnName;
                private String areaType;
                private String areaZip;
                private String areaName;
                private String id;
                private String parentId;

                public String getAreaAbbName() { return areaAbbName; }
                public String getAreaCode() { return areaCode; }
                public String getAreaEnName() { return areaEnName; }
                public String getAreaType() { return areaType; }
                public String getAreaZip() { return areaZip; }
                public String getAreaName() { return areaName; }
                public String getId() { return id; }
                public String getParentId() { return parentId; }
            }
        }
    }
}
