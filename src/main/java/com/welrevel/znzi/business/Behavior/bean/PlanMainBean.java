/*
 * Holds a plan summary response: a code and message, a completed-plans count and three lists of
 * ongoing, recommended and latest-activity entries, each exposed through a plain getter and setter
 * without checks.
 */
package com.welrevel.znzi.business.Behavior.bean;

import java.util.List;

public class PlanMainBean {

    /**
     * Kept as a String here, while PlanDetailBean keeps its code as an int, so comparing the two
     * needs conversion.
     */
    private String code;
    private String message;

    /**
     * A plain int that starts at 0; no method derives it from the lists.
     */
    private int completedPlansCount;

    private List<OnGoingPlansBean> onGoingPlans;
    private List<RecommendedPlanBean> recommendedPlan;
    private List<LatestActivityBean> latestActivity;

    public int getCompletedPlansCount() {
        return completedPlansCount;
    }

    public void setCompletedPlansCount(int completedPlansCount) {
        this.completedPlansCount = completedPlansCount;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<OnGoingPlansBean> getOnGoingPlans() {
        return onGoingPlans;
    }

    public void setOnGoingPlans(List<OnGoingPlansBean> onGoingPlans) {
        this.onGoingPlans = onGoingPlans;
    }

    public List<RecommendedPlanBean> getRecommendedPlan() {
        return recommendedPlan;
    }

    public void setRecommendedPlan(List<RecommendedPlanBean> recommendedPlan) {
        this.recommendedPlan = recommendedPlan;
    }

    public List<LatestActivityBean> getLatestActivity() {
        return latestActivity;
    }

    public void setLatestActivity(List<LatestActivityBean> latestActivity) {
        this.latestActivity = latestActivity;
    }
}
