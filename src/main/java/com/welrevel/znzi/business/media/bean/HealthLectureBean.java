/*
 * Plain getter/setter holder filled through its setters from the lecture-list response, with each
 * level of nesting as a static inner class. Nothing here validates or defaults a value, so the
 * response, data, itemList and any field of an item may be null, and callers must check each level
 * before reading the videos or the total.
 */
package com.welrevel.znzi.business.media.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Response of the health lecture list: code "0" means success; data holds one page of videos and
 * the total count.
 */
public class HealthLectureBean {

    /**
     * Kept as a String, so success is tested with "0".equals(code) rather than numerically; a null
     * code simply fails that test.
     */
    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * Total count as text; a caller paging through the videos must parse it and guard against
         * null or non-numeric values.
         */
        private String itemTotal;
        /**
         * Null until set; it is not defaulted to an empty list, so check before iterating.
         */
        private List<ItemListBean> itemList;

        public String getItemTotal() {
            return itemTotal;
        }

        public void setItemTotal(String itemTotal) {
            this.itemTotal = itemTotal;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        /**
         * One video. isShare "1" gives the layout with the share button (item type 1), anything
         * else the plain one (0).
         */
        public static class ItemListBean implements MultiItemEntity {

            private String id;
            private String title;
            private String desc;
            private String img;
            private String author;
            private String authorIcon;
            private String planAmount;
            private String shareUrl;
            private String isShare;

            /**
             * Putting the constant first means a null isShare yields 0 instead of throwing. Only
             * the exact string "1" selects type 1: "01", " 1" or "true" all fall back to 0.
             */
            @Override
            public int getItemType() {
                return "1".equals(isShare) ? 1 : 0;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getAuthorIcon() {
                return authorIcon;
            }

            public void setAuthorIcon(String authorIcon) {
                this.authorIcon = authorIcon;
            }

            public String getPlanAmount() {
                return planAmount;
            }

            public void setPlanAmount(String planAmount) {
                this.planAmount = planAmount;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            /**
             * Returns the raw flag as received; getItemType is where the "1" test is applied.
             */
            public String getIsShare() {
                return isShare;
            }

            public void setIsShare(String isShare) {
                this.isShare = isShare;
            }
        }
    }
}
