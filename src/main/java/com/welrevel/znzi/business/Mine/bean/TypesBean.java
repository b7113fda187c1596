package com.welrevel.znzi.business.Mine.bean;

import java.util.List;

import cn.qqtheme.framework.entity.WheelItem;

/**
 * Reply of getDictList: the entries of one dictionary (label shown, value sent).
 */
public class TypesBean {
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements WheelItem {
        private String id;
        private String label;
        private String value;
        private String remarks;
        /** Local selection state of the entry; not sent by the server. */
        private boolean choose;

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        /** The picker shows the label. */
        @Override
        public String getName() {
            return label;
        }

        public String getValue() {
            return value;
        }

        public String getRemarks() {
            return remarks;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
