/*
 * Holds the summary of a teacher's single-day report together with the per-student rows, as a
 * Gson-mapped bean. The counts and averages arrive as strings, and userList in the JSON becomes
 * studentReportList, with each element a StudentDayReportItemData parsed by that class's own key
 * mapping.
 */
package com.welrevel.znzi.business.edu.teacher.reports.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 老师单日报告首页数据
 */
public class TeacherDayReportsData {
    private String studentCount;//学生总人数
    private String reportCount;//提交人次
    @SerializedName("sleepLessCount")
    private String timeShortCount;//时长短于历史均值

    /**
     * The averages come from keys ending in both Avg and Ave; each annotation must match the
     * payload's spelling exactly, or Gson leaves the field null without error.
     */
    @SerializedName("sleepTimeOperAvg")
    private String sleepTimeCostAvg;
    @SerializedName("inSleepTimeAve")
    private String sleepFallCostAvg;
    @SerializedName("onBedTimeAve")
    private String bedTimeAvg;
    @SerializedName("offBedTimeAve")
    private String getUpTimeAvg;
    /**
     * A missing userList key leaves this field null rather than empty, so readers must check it
     * before iterating.
     */
    @SerializedName("userList")
    private List<StudentDayReportItemData> studentReportList;

    public String getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(String studentCount) {
        this.studentCount = studentCount;
    }

    public String getReportCount() {
        return reportCount;
    }

    public void setReportCount(String reportCount) {
        this.reportCount = reportCount;
    }

    public String getTimeShortCount() {
        return timeShortCount;
    }

    public void setTimeShortCount(String timeShortCount) {
        this.timeShortCount = timeShortCount;
    }

    public String getSleepTimeCostAvg() {
        return sleepTimeCostAvg;
    }

    public void setSleepTimeCostAvg(String sleepTimeCostAvg) {
        this.sleepTimeCostAvg = sleepTimeCostAvg;
    }

    public String getSleepFallCostAvg() {
        return sleepFallCostAvg;
    }

    public void setSleepFallCostAvg(String sleepFallCostAvg) {
        this.sleepFallCostAvg = sleepFallCostAvg;
    }

    public String getBedTimeAvg() {
        return bedTimeAvg;
    }

    public void setBedTimeAvg(String bedTimeAvg) {
        this.bedTimeAvg = bedTimeAvg;
    }

    public String getGetUpTimeAvg() {
        return getUpTimeAvg;
    }

    public void setGetUpTimeAvg(String getUpTimeAvg) {
        this.getUpTimeAvg = getUpTimeAvg;
    }

    /**
     * Returns the parsed list itself, not a copy.
     */
    public List<StudentDayReportItemData> getStudentReportList() {
        return studentReportList;
    }

    public void setStudentReportList(List<StudentDayReportItemData> studentReportList) {
        this.studentReportList = studentReportList;
    }
}
