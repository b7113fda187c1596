/*
 * Holds one archive record, fetched by its description id. Compared with the rows of
 * UserArchivesRecordBean, it has no descId, and its pictures are plain ImgListBean objects holding
 * only a relative imgPath. No full picture URL is built here.
 */
package com.welrevel.znzi.business.Mine.bean;

import java.util.List;

/**
 * Reply of getArchivesByDescId: one archive record with its types, pictures and text.
 */
public class ReportRecordBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** yyyy.MM.dd... (at least 10 characters). */
        private String inspectionDate;
        private String description;
        private List<String> typeList;
        /**
         * Each entry holds only the path; adding a base URL is left to whoever shows the picture.
         */
        private List<ImgListBean> imgList;

        public String getInspectionDate() {
            return inspectionDate;
        }

        public String getDescription() {
            return description;
        }

        public List<String> getTypeList() {
            return typeList;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public static class ImgListBean {
            private String imgPath;

            public String getImgPath() {
                return imgPath;
            }
        }
    }
}
