/*
 * Holds one news record as plain fields with a getter and setter for each, and tells a multi-type
 * list adapter which row layout it needs. Nearly every scalar is kept as a String, counts and
 * flags included, and the collections are Lists, some typed List<?> with no element type. The only
 * logic is getItemType, which maps the size of pictures to one of the NewsType constants. That
 * means pictures must be set, even to an empty list, before the item is shown. Getters hand back
 * the stored references, so a caller that changes a returned list changes this item.
 */
package com.welrevel.znzi.business.media.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrevel.znzi.business.media.other.NewsType;

import java.util.List;

/**
 * Implementing MultiItemEntity lets an adapter from the same library ask each item for its view
 * type, instead of using one layout for every row.
 */
public class NewsItem implements MultiItemEntity {

    /**
     * All the fields from here down are Strings, even when they hold numbers, times or yes/no
     * flags. Callers must parse them and handle null, since nothing here converts them or supplies
     * a default.
     */
    private String loadEditor;
    private String esIndexName;
    private String responsibleEditor;
    private String securityLevel;
    private String creationTime;
    /**
     * The only field any logic reads. Its size alone picks the layout in getItemType, and a null
     * value makes that method throw NullPointerException.
     */
    private List<String> pictures;
    private String ori;
    private String pariseStar;
    private String templateId;
    /**
     * Kept as text, like praiseNum and modifyNum, so comparing or summing these values needs
     * parsing first.
     */
    private String clickNum;
    private String lastOperation;
    private String name;
    private String dencyNum;
    private String content;
    private String knowledgeId;
    private String creatorId;
    private String templateDisplayName;
    private String lastVersionedId;
    private String knowledgeVersionedId;
    private String publishTime;
    /**
     * A flag held as a String, like isDeleted, so any test of it must compare text rather than a
     * boolean.
     */
    private String isPublished;
    private String modifyNum;
    private String templateScquence;
    private String lastOperatorId;
    private String belongDepartmentId;
    private String state;
    private String updateOperatorId;
    private String locationLevel;
    private String isDeleted;
    private String praiseNum;
    private String sysLocationId;
    private String status;
    private String locationId;
    private String mongoId;
    private String lastUpdatedTime;
    private String templateName;

    /**
     * These lists are declared List<?>, so their elements come out as Object and must be cast by
     * whoever reads them.
     */
    private List<?> biRelationIds;
    private List<?> mutexRelationIds;
    private List<?> mutexRelationMongoIds;
    private List<?> biRelationMongoIds;
    private List<?> authority;
    /**
     * Unlike the fields around it, this one is a single String, not a list.
     */
    private String allValue;
    /**
     * String lists. Each getter returns the field itself and each setter stores the caller's list,
     * so both sides share one instance.
     */
    private List<String> operators;
    private List<String> locationName;
    private List<String> byLabel;
    private List<String> vids;
    private List<String> locIds;

    /**
     * Like every accessor below, this is a plain read of the field with no default, so an unset
     * field comes back null.
     */
    public String getOri() {
        return ori;
    }

    public void setOri(String ori) {
        this.ori = ori;
    }

    /**
     * Returns the live list, so adding or removing pictures through it changes what getItemType
     * reports on its next call.
     */
    public List<String> getPictures() {
        return pictures;
    }

    /**
     * Replacing the list changes the layout that getItemType picks, and passing null makes its
     * next call throw. The adapter only sees the change when it asks again.
     */
    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public String getMongoId() {
        return mongoId;
    }

    public void setMongoId(String mongoId) {
        this.mongoId = mongoId;
    }

    public String getResponsibleEditor() {
        return responsibleEditor;
    }

    public void setResponsibleEditor(String responsibleEditor) {
        this.responsibleEditor = responsibleEditor;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getLastVersionedId() {
        return lastVersionedId;
    }

    public void setLastVersionedId(String lastVersionedId) {
        this.lastVersionedId = lastVersionedId;
    }

    public String getBelongDepartmentId() {
        return belongDepartmentId;
    }

    public void setBelongDepartmentId(String belongDepartmentId) {
        this.belongDepartmentId = belongDepartmentId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    /**
     * The count comes back as the stored text, not as a number.
     */
    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public String getSecurityLevel() {
        return securityLevel;
    }

    public void setSecurityLevel(String securityLevel) {
        this.securityLevel = securityLevel;
    }

    public String getTemplateScquence() {
        return templateScquence;
    }

    public void setTemplateScquence(String templateScquence) {
        this.templateScquence = templateScquence;
    }

    /**
     * Returned as stored text; there is no boolean view of this flag.
     */
    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getLastOperation() {
        return lastOperation;
    }

    public void setLastOperation(String lastOperation) {
        this.lastOperation = lastOperation;
    }

    public String getLocationLevel() {
        return locationLevel;
    }

    public void setLocationLevel(String locationLevel) {
        this.locationLevel = locationLevel;
    }

    public String getClickNum() {
        return clickNum;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public String getSysLocationId() {
        return sysLocationId;
    }

    public void setSysLocationId(String sysLocationId) {
        this.sysLocationId = sysLocationId;
    }

    public String getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public void setLastUpdatedTime(String lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPariseStar() {
        return pariseStar;
    }

    public void setPariseStar(String pariseStar) {
        this.pariseStar = pariseStar;
    }

    public String getModifyNum() {
        return modifyNum;
    }

    public void setModifyNum(String modifyNum) {
        this.modifyNum = modifyNum;
    }

    public String getTemplateDisplayName() {
        return templateDisplayName;
    }

    public void setTemplateDisplayName(String templateDisplayName) {
        this.templateDisplayName = templateDisplayName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * A text flag. Nothing in this class checks it, and getItemType ignores it, so an unpublished
     * item still gets a layout.
     */
    public String getIsPublished() {
        return isPublished;
    }

    public void setIsPublished(String isPublished) {
        this.isPublished = isPublished;
    }

    public String getDencyNum() {
        return dencyNum;
    }

    public void setDencyNum(String dencyNum) {
        this.dencyNum = dencyNum;
    }

    public String getLoadEditor() {
        return loadEditor;
    }

    public void setLoadEditor(String loadEditor) {
        this.loadEditor = loadEditor;
    }

    public String getEsIndexName() {
        return esIndexName;
    }

    public void setEsIndexName(String esIndexName) {
        this.esIndexName = esIndexName;
    }

    public String getLastOperatorId() {
        return lastOperatorId;
    }

    public void setLastOperatorId(String lastOperatorId) {
        this.lastOperatorId = lastOperatorId;
    }

    public String getKnowledgeVersionedId() {
        return knowledgeVersionedId;
    }

    public void setKnowledgeVersionedId(String knowledgeVersionedId) {
        this.knowledgeVersionedId = knowledgeVersionedId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getUpdateOperatorId() {
        return updateOperatorId;
    }

    public void setUpdateOperatorId(String updateOperatorId) {
        this.updateOperatorId = updateOperatorId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAllValue() {
        return allValue;
    }

    public void setAllValue(String allValue) {
        this.allValue = allValue;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Callers do not know the element type; the list is returned uncast and uncopied.
     */
    public List<?> getMutexRelationIds() {
        return mutexRelationIds;
    }

    public void setMutexRelationIds(List<?> mutexRelationIds) {
        this.mutexRelationIds = mutexRelationIds;
    }

    public List<String> getLocIds() {
        return locIds;
    }

    public void setLocIds(List<String> locIds) {
        this.locIds = locIds;
    }

    public List<?> getBiRelationMongoIds() {
        return biRelationMongoIds;
    }

    public void setBiRelationMongoIds(List<?> biRelationMongoIds) {
        this.biRelationMongoIds = biRelationMongoIds;
    }

    public List<?> getBiRelationIds() {
        return biRelationIds;
    }

    public void setBiRelationIds(List<?> biRelationIds) {
        this.biRelationIds = biRelationIds;
    }

    public List<String> getOperators() {
        return operators;
    }

    public void setOperators(List<String> operators) {
        this.operators = operators;
    }

    public List<String> getLocationName() {
        return locationName;
    }

    public void setLocationName(List<String> locationName) {
        this.locationName = locationName;
    }

    public List<String> getByLabel() {
        return byLabel;
    }

    public void setByLabel(List<String> byLabel) {
        this.byLabel = byLabel;
    }

    public List<String> getVids() {
        return vids;
    }

    public void setVids(List<String> vids) {
        this.vids = vids;
    }

    /**
     * Returned as List<?>; this bean places no rule on what its elements are.
     */
    public List<?> getAuthority() {
        return authority;
    }

    public void setAuthority(List<?> authority) {
        this.authority = authority;
    }

    public List<?> getMutexRelationMongoIds() {
        return mutexRelationMongoIds;
    }

    public void setMutexRelationMongoIds(List<?> mutexRelationMongoIds) {
        this.mutexRelationMongoIds = mutexRelationMongoIds;
    }

    /**
     * Maps the picture count to a layout constant. A count of 0 gives NewsType.TEXT and 1 gives
     * TEXT_SINGLE_IMG. Any larger count, 2 or 7 alike, gives TEXT_THREE_IMG, so the three-image
     * layout must cope with two pictures or with more than three.
     */
    @Override
    public int getItemType() {
        // no picture: text only; one picture: single image; otherwise: three images
        int size = pictures.size();
        // A size of zero falls straight through to the text-only result.
        if (size != 0) {
            // Every count of two or more lands here, not only exactly three.
            if (size != 1) {
                return NewsType.TEXT_THREE_IMG;
            }
            return NewsType.TEXT_SINGLE_IMG;
        }
        // Reached only for an empty, non-null list.
        return NewsType.TEXT;
    }

}
