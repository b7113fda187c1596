/*
 * Wraps an int code and a message around one DataBean of six string fields: an id, a nick name,
 * two image fields, and the wecharImg and wechartNum fields. Every accessor only reads or writes
 * its field.
 */
package com.welrevel.znzi.business.phy.bean;

public class UserAssitantInfo {
    /**
     * Unlike the String codes in the sibling beans, code is an int, and it reads 0 until set.
     */
    private int code;
    private String msg;
    private DataBean data;
    public static class DataBean {
        private String id;
        private String nickName;
        /**
         * headImg and userHeadImg are separate fields; setting one leaves the other untouched.
         */
        private String headImg;
        private String userHeadImg;
        /**
         * Spelled wecharImg and wechartNum; renaming either changes the accessor names that every
         * caller uses.
         */
        private String wecharImg;
        private String wechartNum;
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public void setUserHeadImg(String userHeadImg) {
            this.userHeadImg = userHeadImg;
        }

        public String getWecharImg() {
            return wecharImg;
        }

        public void setWecharImg(String wecharImg) {
            this.wecharImg = wecharImg;
        }

        public String getWechartNum() {
            return wechartNum;
        }

        public void setWechartNum(String wechartNum) {
            this.wechartNum = wechartNum;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

}
