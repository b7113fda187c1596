/*
 * Holds the user-info reply (code, message, DataBean) and, through DataBean, each person in a
 * follow list. DataBean can be put in an Intent or Bundle: writeToParcel writes it as one
 * Gson-made JSON string and CREATOR rebuilds it by parsing that string. The parcel format is
 * therefore whatever Gson produces for the fields below. deviceId is the only field with a setter;
 * all other values are read-only strings.
 */
package com.welrevel.znzi.business.loginAndRegister.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * 用户信息（getUserInfo）与关注列表中每个人的信息。
 */
public class PersonInfoBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * 用户资料、绑定设备、服务期限、时区与第三方账号；关注列表里还带关注关系（id、state、remarks、acceptMessage）。
     */
    public static class DataBean implements Parcelable {
        /** Passed between screens (PageJumpManager → UserInfoActivity) as its JSON form. */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            // Must read exactly what writeToParcel wrote, a single string. Gson returns null for a
            // null string, so an empty slot yields a null bean.
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new Gson().fromJson(in.readString(), DataBean.class);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Gson serialises every non-static field, so a field added below travels with no
            // parcel code; the static CREATOR is left out. By default Gson skips null fields, and
            // those come back null.
            dest.writeString(new Gson().toJson(this));
        }

        private String id;
        private String userId;
        private String deviceId;
        private String loginName;
        private String userName;
        /** The teacher's post (edu version). */
        private String position;
        private String nickName;
        private String mobile;
        private String sex;
        private String headImg;
        private String remarks;
        private String state;
        private String acceptMessage;
        private String timeZone;
        private String timeZoneName;
        private String virtual;
        private String virtualTime;
        private String wxName;
        private String wbName;
        private String qqName;
        private String validendday;
        private String aistartday;
        private String aiendday;
        private String isOffice;
        private String age;
        private String height;
        private String weight;
        private String waistline;
        private String bmi;
        private String bodyFat;
        private String blood;
        private String birthDay;
        private String attention;
        private String message;
        private String createDate;
        private String healthScore;
        private String healthScoreColorStatus;
        private String healthScoreTrend;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        /**
         * Because this is the only setter, deviceId is the only field changed after the bean is
         * built; later parcels carry the new value, since writeToParcel serialises current state.
         */
        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getUserName() {
            return userName;
        }

        public String getPosition() {
            return position;
        }

        public String getNickName() {
            return nickName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSex() {
            return sex;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getState() {
            return state;
        }

        public String getAcceptMessage() {
            return acceptMessage;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public String getTimeZoneName() {
            return timeZoneName;
        }

        public String getVirtual() {
            return virtual;
        }

        public String getVirtualTime() {
            return virtualTime;
        }

        public String getWxName() {
            return wxName;
        }

        public String getWbName() {
            return wbName;
        }

        public String getQqName() {
            return qqName;
        }

        public String getValidendday() {
            return validendday;
        }

        public String getAistartday() {
            return aistartday;
        }

        public String getAiendday() {
            return aiendday;
        }

        public String getIsOffice() {
            return isOffice;
        }

        public String getAge() {
            return age;
        }

        public String getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }

        public String getWaistline() {
            return waistline;
        }

        public String getBmi() {
            return bmi;
        }

        public String getBodyFat() {
            return bodyFat;
        }

        public String getBlood() {
            return blood;
        }

        public String getBirthDay() {
            return birthDay;
        }

        public String getAttention() {
            return attention;
        }

        public String getMessage() {
            return message;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getHealthScore() {
            return healthScore;
        }

        public String getHealthScoreColorStatus() {
            return healthScoreColorStatus;
        }

        public String getHealthScoreTrend() {
            return healthScoreTrend;
        }
    }
}
