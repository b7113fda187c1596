/*
 * Holds the general detail of a plan as flat String fields with plain getters and setters and no
 * logic. The fields fall into groups: tip text with yes and no labels; effect title, descriptions
 * and current color; share title, content and URL; plan identifiers and type; and display text,
 * images, author and counts. Nothing is derived or checked, so every field stays null until set.
 * Values that look numeric or boolean stay as text.
 */
package com.welrevel.znzi.business.Behavior.bean.plandetail;

public class GeneralPlanDetailData {

    /**
     * description : 运动减肥是一种由科学的运动处方指导的个性化、系统化的运动方式，目的是最终达到减重、改善内分泌和新陈代谢。
     * iconUrl : https://203.0.113.10:8080/s/31f34c8f4bf716b6d1140eaf69ad67881.png
     * completePersonCount : 1236
     * other : true
     * planSource : xx支付
     * planName : 运动减肥
     * author : 美国运动医学会(ACSM)
     * simpleDesc : 运动减肥是一种由科学的运动处方指导的个性化、系统化的运动方式，目的是最终达到减重、改善内分泌和新陈代谢。
     * coverImgUrl : https://203.0.113.10:8080/s/2f77f058c6851d5502d320afacbd4ddf.png
     * planId : 49630645818638557
     */
    private String tipType;
    /**
     * tipContent, tipNoDesc and tipYesDesc are separate strings. This class does not link them to
     * tipType, so any rule that pairs them belongs to the code that reads them.
     */
    private String tipContent;
    private String tipNoDesc;
    private String tipYesDesc;
    /**
     * Stored as text with no boolean accessor, so any yes or no meaning has to be read by
     * comparing strings.
     */
    private String effectShow;
    private String effectTitle;
    private String effectDes;
    private String currentEffectDes;
    private String currentEffectColor;
    private String shareTitle;
    private String shareContent;
    /**
     * The share title, content and URL are independent fields. None of them is built from the plan
     * ids, so each one has to be set from the source data.
     */
    private String shareUrl;

    /**
     * planCode and planType are stored exactly as given, and this class places no fixed set of
     * allowed values on either.
     */
    private String planCode;
    private String planType;

    private String description;
    private String iconUrl;
    private String imgUrl;// 饮食运动详情背景图
    /**
     * Count kept as text, "1236" in the sample above. Arithmetic needs Integer.parseInt, which
     * throws NumberFormatException on null or non-digit input.
     */
    private String completePersonCount;
    /**
     * The sample value is the text "true", so compare it with equals instead of treating the field
     * as a boolean.
     */
    private String other;
    private String planSource;

    private String planName;
    private String author;
    private String simpleDesc;
    private String coverImgUrl;
    /**
     * Ids are strings, so values too long for an int pass through unchanged. Comparing ids needs
     * equals, not ==.
     */
    private String planId;
    /**
     * Kept apart from planId. Nothing here keeps the two in step, so setting one leaves the other
     * as it was.
     */
    private String userPlanId;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getUserPlanId() {
        return userPlanId;
    }

    public void setUserPlanId(String userPlanId) {
        this.userPlanId = userPlanId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getSimpleDesc() {
        return simpleDesc;
    }

    public void setSimpleDesc(String simpleDesc) {
        this.simpleDesc = simpleDesc;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public String getCompletePersonCount() {
        return completePersonCount;
    }

    public void setCompletePersonCount(String completePersonCount) {
        this.completePersonCount = completePersonCount;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getPlanSource() {
        return planSource;
    }

    public void setPlanSource(String planSource) {
        this.planSource = planSource;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPlanCode() {
        return planCode;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTipType() {
        return tipType;
    }

    public void setTipType(String tipType) {
        this.tipType = tipType;
    }

    public String getTipContent() {
        return tipContent;
    }

    public void setTipContent(String tipContent) {
        this.tipContent = tipContent;
    }

    public String getTipNoDesc() {
        return tipNoDesc;
    }

    public void setTipNoDesc(String tipNoDesc) {
        this.tipNoDesc = tipNoDesc;
    }

    public String getTipYesDesc() {
        return tipYesDesc;
    }

    public void setTipYesDesc(String tipYesDesc) {
        this.tipYesDesc = tipYesDesc;
    }

    public String getEffectShow() {
        return effectShow;
    }

    public void setEffectShow(String effectShow) {
        this.effectShow = effectShow;
    }

    public String getEffectTitle() {
        return effectTitle;
    }

    public void setEffectTitle(String effectTitle) {
        this.effectTitle = effectTitle;
    }

    public String getEffectDes() {
        return effectDes;
    }

    public void setEffectDes(String effectDes) {
        this.effectDes = effectDes;
    }

    public String getCurrentEffectDes() {
        return currentEffectDes;
    }

    public void setCurrentEffectDes(String currentEffectDes) {
        this.currentEffectDes = currentEffectDes;
    }

    public String getCurrentEffectColor() {
        return currentEffectColor;
    }

    public void setCurrentEffectColor(String currentEffectColor) {
        this.currentEffectColor = currentEffectColor;
    }
}
