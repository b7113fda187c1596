/*
 * Holds the annual-report pop-up reply: an int code and a message, and a DataBean with an image, a
 * title, body text, two button labels, and the title and URL of the report page.
 */
package com.welrevel.znzi.business.Home.bean;

/**
 * Reply of getUserReportYear: the annual report pop-up (image, texts, buttons and report page).
 */
public class UserReportBean {
    /**
     * An int code, so compare with ==; it reads 0 until set.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String contentImg;
        private String title;
        private String content;
        /**
         * Only the two labels are carried here; what each button does is up to the code that shows
         * the pop-up.
         */
        private String btnText1;
        private String btnText2;
        private String webTitle;
        /**
         * The page address, paired with webTitle for the page's heading.
         */
        private String yearReportUrl;

        public String getContentImg() { return contentImg; }
        public void setContentImg(String contentImg) { this.contentImg = contentImg; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getBtnText1() { return btnText1; }
        public void setBtnText1(String btnText1) { this.btnText1 = btnText1; }
        public String getBtnText2() { return btnText2; }
        public void setBtnText2(String btnText2) { this.btnText2 = btnText2; }
        public String getWebTitle() { return webTitle; }
        public void setWebTitle(String webTitle) { this.webTitle = webTitle; }
        public String getYearReportUrl() { return yearReportUrl; }
        public void setYearReportUrl(String yearReportUrl) { this.yearReportUrl = yearReportUrl; }
    }
}
