/*
 * Holds the profile reply. Its DataBean keeps the person's fields and three numbered contact
 * pairs, each a name (contactsN) and a phone (contactsPhoneN) that share the same digit.
 */
package com.welrevel.znzi.business.Home.bean;

/**
 * Reply of getUserInfo2: the basic profile with the three emergency contacts; isReport is the
 * number ("1".."3") of the default contact. code "0" is success.
 */
public class UserBaseInfo {
    /**
     * The code is a String; test success with "0".equals(code).
     */
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * Spelled headimg with a lower-case i, unlike headImg in HealthyRecordBean, so the two
         * classes don't share field names.
         */
        private String headimg;
        private String name;
        private String gender;
        private String mobile;
        /**
         * birthDate is a plain string; this class fixes no format for it.
         */
        private String birthDate;
        private String profession;
        private String usercompany;
        /**
         * The contacts are three fixed pairs rather than a list, so code that handles them has to
         * touch each pair by name.
         */
        private String contacts1;
        private String contactsPhone1;
        private String contacts2;
        private String contactsPhone2;
        private String contacts3;
        private String contactsPhone3;
        /**
         * Chooses a pair by its digit: isReport "2" means contacts2 with contactsPhone2 is the
         * default contact.
         */
        private String isReport;

        public String getHeadimg() { return headimg; }
        public void setHeadimg(String headimg) { this.headimg = headimg; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getGender() { return gender; }
        public void setGender(String gender) { this.gender = gender; }
        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
        public String getBirthDate() { return birthDate; }
        public void setBirthDate(String birthDate) { this.birthDate = birthDate; }
        public String getProfession() { return profession; }
        public void setProfession(String profession) { this.profession = profession; }
        public String getUsercompany() { return usercompany; }
        public void setUsercompany(String usercompany) { this.usercompany = usercompany; }
        public String getContacts1() { return contacts1; }
        public void setContacts1(String contacts1) { this.contacts1 = contacts1; }
        public String getContactsPhone1() { return contactsPhone1; }
        public void setContactsPhone1(String contactsPhone1) { this.contactsPhone1 = contactsPhone1; }
        public String getContacts2() { return contacts2; }
        public void setContacts2(String contacts2) { this.contacts2 = contacts2; }
        public String getContactsPhone2() { return contactsPhone2; }
        public void setContactsPhone2(String contactsPhone2) { this.contactsPhone2 = contactsPhone2; }
        public String getContacts3() { return contacts3; }
        public void setContacts3(String contacts3) { this.contacts3 = contacts3; }
        public String getContactsPhone3() { return contactsPhone3; }
        public void setContactsPhone3(String contactsPhone3) { this.contactsPhone3 = contactsPhone3; }
        /**
         * Returns the raw string; a value outside "1" to "3" matches no pair.
         */
        public String getIsReport() { return isReport; }
        public void setIsReport(String isReport) { this.isReport = isReport; }
    }
}
