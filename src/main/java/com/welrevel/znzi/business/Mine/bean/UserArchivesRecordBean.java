/*
 * Holds one page of archive records. count is the server's total over all pages, so comparing it
 * with the rows loaded so far tells whether more pages remain. Each row keeps the descId that
 * fetches that record alone as a ReportRecordBean. Its pictures plug into the grid picture widget
 * through GridPictureBean.getImgUrl.
 */
package com.welrevel.znzi.business.Mine.bean;

import com.welrevel.znzi.base.BaseUrl;
import com.welrevel.znzi.widget.gridpictureview.GridPictureBean;

import java.util.List;

/**
 * Reply of getArchivesList: one page of the user's archive records and the total count.
 */
public class UserArchivesRecordBean {
    private String code;
    private String msg;
    /**
     * Total over all pages, not the size of data. For example, a count of 25 with 10 rows loaded
     * so far leaves 15 to fetch.
     */
    private int count;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String descId;
        private String inspectionDate;
        private String description;
        private List<String> typeList;
        private List<ImgListBean> imgList;

        public String getDescId() {
            return descId;
        }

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

        /** A picture of the record; imgPath is relative to BaseUrl.imgBaseUrl. */
        public static class ImgListBean extends GridPictureBean {
            private String imgPath;

            public String getImgPath() {
                return imgPath;
            }

            @Override
            public String getImgUrl() {
                // Plain concatenation: imgPath "a/b.jpg" becomes imgBaseUrl followed by "a/b.jpg".
                // A null imgPath yields the base URL followed by "null".
                return BaseUrl.imgBaseUrl + imgPath;
            }
        }
    }
}
