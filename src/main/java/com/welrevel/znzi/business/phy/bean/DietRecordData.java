/*
 * Serves as one row of a grouped card list, either a group header or a diet record; isHeader,
 * declared by CardGroupSectionEntity, reports which. The one-argument constructor builds a header
 * that carries only its title, and the long constructor builds a record from its arguments.
 * groupId and imgUrlPath are set by neither constructor, so they read null until their setters
 * run. Apart from that split, the class only stores and returns values, with no parsing or checks.
 */
package com.welrevel.znzi.business.phy.bean;
import com.welrevel.znzi.view.comment.data.Comment;
import com.welrevel.znzi.widget.adapter.CardGroupSectionEntity;
import java.util.ArrayList;
import java.util.List;

public class DietRecordData implements CardGroupSectionEntity {
    private String id;
    private String userId;
    private String dietitianId;
    private String date;
    private String time;
    private String remarks;
    private String imgUrls;
    /**
     * The only list the long constructor sets; the caller's ArrayList is stored as is, not copied,
     * and may be null.
     */
    private ArrayList<Comment> dietMessage;
    private String type;
    private String aiContent;
    private String jcdx;
    private String zrl;
    private String ydxh;
    private String foodType;
    private String describe;
    private String dbz;
    private String zf;
    private String ts;
    private String aiScore;
    private String pffx;
    private String aiAnalysis;
    private String aiHealthDesc;
    private String suggest;
    private String zhfx;
    private String createTime;
    private String drinkRecord;
    /**
     * imgUrls is a single string taken from the constructor, while imgUrlPath is a separate list
     * filled only through setImgUrlPath; nothing here derives one from the other.
     */
    private List<String> imgUrlPath;
    /**
     * Part of the CardGroupSectionEntity contract; it starts null on both kinds of row and changes
     * only through setGroupId.
     */
    private String groupId;
    /** 分组头的标题，格式 "日期@类型"；非分组头为 null */
    private String headerTitle;
    /**
     * Has no setter, so a row's kind is fixed at construction: true only through the title
     * constructor, and false by default for records.
     */
    private boolean header;

    /**
     * 分组头。
     */
    public DietRecordData(String headerTitle) {
        // A header row leaves every record field null, so check isHeader before reading the record
        // getters.
        this.headerTitle = headerTitle;
        this.header = true;
    }

    /**
     * Takes twenty-five strings and one comment list in the order the fields are declared; because
     * almost every parameter is a String, swapping two of them still compiles and puts values in
     * the wrong fields. header stays false and headerTitle stays null.
     */
    public DietRecordData(String id, String userId, String dietitianId, String date, String time, String remarks,
                          String imgUrls, ArrayList<Comment> dietMessage, String type, String aiContent, String jcdx,
                          String zrl, String ydxh, String foodType, String describe, String dbz, String zf, String ts,
                          String aiScore, String pffx, String aiAnalysis, String aiHealthDesc, String suggest,
                          String zhfx, String createTime, String drinkRecord) {
        this.id = id;
        this.userId = userId;
        this.dietitianId = dietitianId;
        this.date = date;
        this.time = time;
        this.remarks = remarks;
        this.imgUrls = imgUrls;
        this.dietMessage = dietMessage;
        this.type = type;
        this.aiContent = aiContent;
        this.jcdx = jcdx;
        this.zrl = zrl;
        this.ydxh = ydxh;
        this.foodType = foodType;
        this.describe = describe;
        this.dbz = dbz;
        this.zf = zf;
        this.ts = ts;
        this.aiScore = aiScore;
        this.pffx = pffx;
        this.aiAnalysis = aiAnalysis;
        this.aiHealthDesc = aiHealthDesc;
        this.suggest = suggest;
        this.zhfx = zhfx;
        this.createTime = createTime;
        this.drinkRecord = drinkRecord;
    }

    /**
     * Returns the flag fixed by the chosen constructor: new DietRecordData("title") answers true,
     * while a row built with the long constructor answers false.
     */
    @Override
    public boolean isHeader() {
        return header;
    }

    /**
     * Null for record rows; for header rows it returns the constructor argument unchanged, with no
     * splitting of its parts.
     */
    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDietitianId() {
        return dietitianId;
    }

    public void setDietitianId(String dietitianId) {
        this.dietitianId = dietitianId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes comments changes this row's
     * list directly.
     */
    public ArrayList<Comment> getDietMessage() {
        return dietMessage;
    }

    public void setDietMessage(ArrayList<Comment> dietMessage) {
        this.dietMessage = dietMessage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAiContent() {
        return aiContent;
    }

    public void setAiContent(String aiContent) {
        this.aiContent = aiContent;
    }

    public String getJcdx() {
        return jcdx;
    }

    public void setJcdx(String jcdx) {
        this.jcdx = jcdx;
    }

    public String getZrl() {
        return zrl;
    }

    public void setZrl(String zrl) {
        this.zrl = zrl;
    }

    public String getYdxh() {
        return ydxh;
    }

    public void setYdxh(String ydxh) {
        this.ydxh = ydxh;
    }

    public String getFoodType() {
        return foodType;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getDbz() {
        return dbz;
    }

    public void setDbz(String dbz) {
        this.dbz = dbz;
    }

    public String getZf() {
        return zf;
    }

    public void setZf(String zf) {
        this.zf = zf;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getAiScore() {
        return aiScore;
    }

    public void setAiScore(String aiScore) {
        this.aiScore = aiScore;
    }

    public String getPffx() {
        return pffx;
    }

    public void setPffx(String pffx) {
        this.pffx = pffx;
    }

    public String getAiAnalysis() {
        return aiAnalysis;
    }

    public void setAiAnalysis(String aiAnalysis) {
        this.aiAnalysis = aiAnalysis;
    }

    public String getAiHealthDesc() {
        return aiHealthDesc;
    }

    public void setAiHealthDesc(String aiHealthDesc) {
        this.aiHealthDesc = aiHealthDesc;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public String getZhfx() {
        return zhfx;
    }

    public void setZhfx(String zhfx) {
        this.zhfx = zhfx;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDrinkRecord() {
        return drinkRecord;
    }

    public void setDrinkRecord(String drinkRecord) {
        this.drinkRecord = drinkRecord;
    }

    public List<String> getImgUrlPath() {
        return imgUrlPath;
    }

    public void setImgUrlPath(List<String> imgUrlPath) {
        this.imgUrlPath = imgUrlPath;
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    /**
     * Works the same on header and record rows; nothing ties the group id to headerTitle.
     */
    @Override
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

}
