/*
 * Holds a paged chat reply. The top level has an int code and a message, and its PageBean wraps a
 * sizeCount string and a list of DataBean rows. Each DataBean is a MultiItemEntity, so a
 * multi-type list adapter asks its getItemType for the row layout. The choice depends only on the
 * msgType and contentType strings. DataBean also carries two transient local-only fields, a
 * TypewriterEffect and a position, and getShowReportStr formats report dates for display.
 */
package com.welrevel.znzi.business.phy.bean;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrevel.znzi.business.Home.bean.QuestionBean;
import com.welrevel.znzi.view.TypewriterEffect;
import java.util.List;

public class ChatMessage {
    /**
     * An int here, unlike the String code in the other reply beans.
     */
    private int code;
    private String msg;
    private PageBean data;
    public static class PageBean {
        /**
         * Kept as a String; callers parse it if they need a number.
         */
        private String sizeCount;
        private List<DataBean> data;
        public String getSizeCount() {
            return sizeCount;
        }

        public void setSizeCount(String sizeCount) {
            this.sizeCount = sizeCount;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

    }
    public static class DataBean implements MultiItemEntity {
        private String id;
        private String userName;
        private String msgType;
        private String contentType;
        private String content;
        private String duration;
        /**
         * Nested object holding the time as a string rather than a plain string field.
         */
        private TimeInfo createTime;
        private String formatDate;
        private String createBy;
        private String delFlag;
        private String isView;
        /**
         * List of QuestionBean entries carried with the message; null when absent.
         */
        private List<QuestionBean> questionBean;
        /**
         * A flag stored as text, not a boolean.
         */
        private String isFinishDisplay;
        private String realDisplayText;
        /** 打字机效果（仅本地显示用，不参与解析） */
        private transient TypewriterEffect effect;
        /**
         * Transient like effect, so serializers that honour the modifier skip it.
         */
        private transient int position;

        public TypewriterEffect getEffect() {
            return effect;
        }

        public void setEffect(TypewriterEffect effect) {
            this.effect = effect;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * 日报消息的 content 为 yyyyMMdd 日期，显示为 "yyyy.MM.dd 健康日报"；其他内容原样返回。
         */
        public String getShowReportStr() {
            // Only exactly eight digits qualify; they split 4/2/2 with dots and get the suffix.
            // Seven or nine digits, any non-digit, or null return content unchanged.
            if (content != null && content.matches("\\d{8}")) {
                return content.substring(0, 4) + "." + content.substring(4, 6) + "." + content.substring(6, 8) + " 健康日报";
            }
            return content;
        }

        /**
         * msgType "1" 为对方(左)，"2" 为自己(右)；contentType 决定音频、加载更多、问卷、气泡、饮水等行。
         */
        @Override
        public int getItemType() {
            // The checks run in order, so contentType "4" wins: with msgType "2" it gives 2,
            // otherwise 3, even when msgType is "6". Type 5 comes only from contentType. Types 6,
            // 7 and 8 match on either field. Otherwise msgType "2" gives 1, and any other msgType,
            // including null, gives 0. The value 4 is never returned.
            boolean right = "2".equals(msgType);
            if ("4".equals(contentType)) {
                return right ? 2 : 3;
            }
            if ("5".equals(contentType)) {
                return 5;
            }
            if ("6".equals(contentType) || "6".equals(msgType)) {
                return 6;
            }
            if ("7".equals(contentType) || "7".equals(msgType)) {
                return 7;
            }
            if ("8".equals(contentType) || "8".equals(msgType)) {
                return 8;
            }
            return right ? 1 : 0;
        }

        public static class TimeInfo {
            private String time;
            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

        }
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public TimeInfo getCreateTime() {
            return createTime;
        }

        public void setCreateTime(TimeInfo createTime) {
            this.createTime = createTime;
        }

        public String getFormatDate() {
            return formatDate;
        }

        public void setFormatDate(String formatDate) {
            this.formatDate = formatDate;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public String getIsView() {
            return isView;
        }

        public void setIsView(String isView) {
            this.isView = isView;
        }

        public List<QuestionBean> getQuestionBean() {
            return questionBean;
        }

        public void setQuestionBean(List<QuestionBean> questionBean) {
            this.questionBean = questionBean;
        }

        public String getIsFinishDisplay() {
            return isFinishDisplay;
        }

        public void setIsFinishDisplay(String isFinishDisplay) {
            this.isFinishDisplay = isFinishDisplay;
        }

        public String getRealDisplayText() {
            return realDisplayText;
        }

        public void setRealDisplayText(String realDisplayText) {
            this.realDisplayText = realDisplayText;
        }

    }
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public PageBean getData() {
        return data;
    }

    public void setData(PageBean data) {
        this.data = data;
    }

}
