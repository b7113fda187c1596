/*
 * Holds the pop-up's content one level down, in data: a DataBean with the plan config id, the item
 * type, the title text and picture, a close link, the list of step items and the list of buttons.
 * Each ItemData is one step with its large picture, description and suggestion, and each
 * ButtonData pairs a label with the link its button opens. The classes carry no logic, and every
 * scalar value, links included, is a raw string.
 */
package com.welrevel.znzi.business.Behavior.bean;

import java.util.List;

/**
 * A plan action pop-up: its title and picture, the steps (item) and the buttons with the links
 * they open.
 */
public class PlanActionBean {

    /**
     * Null until set, so a reply without data leaves getData returning null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as a string identifier; nothing here parses it.
         */
        private String planConfigId;
        private String itemType;
        private String actionTitle;
        private String actionTitleImg;
        /**
         * Held apart from the button list, so closing has its own link rather than a ButtonData
         * entry.
         */
        private String closeUrl;
        /**
         * Step items in the order the reply gives them; null until set.
         */
        private List<ItemData> item;
        /**
         * Buttons in reply order; each one's name and URL travel together in one ButtonData.
         */
        private List<ButtonData> button;

        public String getPlanConfigId() {
            return planConfigId;
        }

        public void setPlanConfigId(String planConfigId) {
            this.planConfigId = planConfigId;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getActionTitle() {
            return actionTitle;
        }

        public void setActionTitle(String actionTitle) {
            this.actionTitle = actionTitle;
        }

        public String getActionTitleImg() {
            return actionTitleImg;
        }

        public void setActionTitleImg(String actionTitleImg) {
            this.actionTitleImg = actionTitleImg;
        }

        public String getCloseUrl() {
            return closeUrl;
        }

        public void setCloseUrl(String closeUrl) {
            this.closeUrl = closeUrl;
        }

        public List<ItemData> getItem() {
            return item;
        }

        public void setItem(List<ItemData> item) {
            this.item = item;
        }

        public List<ButtonData> getButton() {
            return button;
        }

        public void setButton(List<ButtonData> button) {
            this.button = button;
        }

        public static class ItemData {

            private String actionBigImg;
            private String actionDesc;
            private String actionSuggest;

            public String getActionBigImg() {
                return actionBigImg;
            }

            public void setActionBigImg(String actionBigImg) {
                this.actionBigImg = actionBigImg;
            }

            public String getActionDesc() {
                return actionDesc;
            }

            public void setActionDesc(String actionDesc) {
                this.actionDesc = actionDesc;
            }

            public String getActionSuggest() {
                return actionSuggest;
            }

            public void setActionSuggest(String actionSuggest) {
                this.actionSuggest = actionSuggest;
            }
        }

        public static class ButtonData {

            private String buttonName;
            /**
             * The link opened by this button, held as raw text with no validation here.
             */
            private String buttonUrl;

            public String getButtonName() {
                return buttonName;
            }

            public void setButtonName(String buttonName) {
                this.buttonName = buttonName;
            }

            public String getButtonUrl() {
                return buttonUrl;
            }

            public void setButtonUrl(String buttonUrl) {
                this.buttonUrl = buttonUrl;
            }
        }
    }
}
