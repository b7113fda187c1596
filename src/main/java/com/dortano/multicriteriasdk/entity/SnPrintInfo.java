/*
 * Carries the content of one printed receipt as plain fields: header data about the tested person
 * and a list of TestItem rows. Values are stored as given, and nothing here formats, validates or
 * sorts the rows, so the rows print in list order.
 */
package com.dortano.multicriteriasdk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 打印小票的内容：标题、受检人姓名/性别（1 男 2 女）/年龄、检测时间和各检测项目。
 */
public class SnPrintInfo implements Serializable {

    private String printTitle;
    private String name;
    /**
     * An int that defaults to 0 when never set, and 0 is neither of the two documented codes.
     */
    private int sex;
    /**
     * Kept as text, so a value like 35 or 35岁 passes through untouched.
     */
    private String age;
    private String testTime;
    /**
     * Stored by reference, not copied, and null when never set, so readers must handle a missing
     * list.
     */
    private List<TestItem> testItemList;

    public String getPrintTitle() {
        return printTitle;
    }

    public void setPrintTitle(String printTitle) {
        this.printTitle = printTitle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getTestTime() {
        return testTime;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public List<TestItem> getTestItemList() {
        return testItemList;
    }

    public void setTestItemList(List<TestItem> testItemList) {
        this.testItemList = testItemList;
    }


    /**
     * 一个检测项目：名称、代号、结果、单位；medicalStatus 1 偏低（↓）、2 偏高（↑），其余正常。
     */
    public static class TestItem implements Serializable {

        private String medicalName;
        private String medicalCode;
        private String medicalResult;
        private String medicalUnits;
        /**
         * Defaults to 0 when never set, and 0 falls among the values treated as normal, with no
         * arrow.
         */
        private int medicalStatus;

        public String getMedicalName() {
            return medicalName;
        }

        public void setMedicalName(String medicalName) {
            this.medicalName = medicalName;
        }

        public String getMedicalCode() {
            return medicalCode;
        }

        public void setMedicalCode(String medicalCode) {
            this.medicalCode = medicalCode;
        }

        public String getMedicalResult() {
            return medicalResult;
        }

        public void setMedicalResult(String medicalResult) {
            this.medicalResult = medicalResult;
        }

        public String getMedicalUnits() {
            return medicalUnits;
        }

        public void setMedicalUnits(String medicalUnits) {
            this.medicalUnits = medicalUnits;
        }

        public int getMedicalStatus() {
            return medicalStatus;
        }

        public void setMedicalStatus(int medicalStatus) {
            this.medicalStatus = medicalStatus;
        }
    }
}
