/*
 * Plain data holder for a response made of a string code, a success flag and a list of entries.
 * Each entry groups a knowledge record, a list of attribute values and two empty nested types.
 * Every class here only stores fields through getters and setters, with no validation, defaults or
 * conversion, so each reference field stays null until a setter assigns it. Lists are kept by
 * reference: a setter stores the list it is given and a getter returns that same list, so changes
 * made through either are shared with the bean.
 */
package com.welrevel.znzi.business.media.bean;

import java.util.List;

public class NewDetails {

    /**
     * Held as a String, so any numeric meaning has to be parsed by whoever reads it.
     */
    private String code;
    /**
     * A primitive boolean, so it reads false until set, while the reference fields read null.
     */
    private boolean success;
    /**
     * Null until set; readers must handle both a null and an empty list.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the data list; its four parts are independent fields and any of them is null
     * until set.
     */
    public static class DataBean {

        private TpKeyAndGroupBean tpKeyAndGroup;
        private GroupBean group;
        private KnowledgeBean knowledge;
        private List<AttrValueBean> attrValue;

        public TpKeyAndGroupBean getTpKeyAndGroup() {
            return tpKeyAndGroup;
        }

        public void setTpKeyAndGroup(TpKeyAndGroupBean tpKeyAndGroup) {
            this.tpKeyAndGroup = tpKeyAndGroup;
        }

        public GroupBean getGroup() {
            return group;
        }

        public void setGroup(GroupBean group) {
            this.group = group;
        }

        public KnowledgeBean getKnowledge() {
            return knowledge;
        }

        public void setKnowledge(KnowledgeBean knowledge) {
            this.knowledge = knowledge;
        }

        public List<AttrValueBean> getAttrValue() {
            return attrValue;
        }

        public void setAttrValue(List<AttrValueBean> attrValue) {
            this.attrValue = attrValue;
        }

        /**
         * Declares no fields or methods, so an instance carries no data beyond whether the parent
         * entry holds one.
         */
        public static class TpKeyAndGroupBean {
        }

        /**
         * Like TpKeyAndGroupBean, an empty type with no fields.
         */
        public static class GroupBean {
        }

        /**
         * Every scalar here is a String, including counts and times such as clickNum, praiseNum
         * and publishTime. Nothing is parsed or range-checked, so callers converting them must
         * handle null and non-numeric text.
         */
        public static class KnowledgeBean {

            private String mongoId;
            private String knowledgeId;
            private String lastVersionedId;
            private String templateId;
            private String templateName;
            private String templateDisplayName;
            private String templateScquence;
            private String name;
            private String status;
            private String isDeleted;
            private String creatorId;
            private String creationTime;
            private String lastUpdatedTime;
            private String belongDepartmentId;
            private String clickNum;
            private String pariseStar;
            private String responsibleEditor;
            private String loadEditor;
            private String publishTime;
            private String isPublished;
            private String lastOperatorId;
            private String knowledgeVersionedId;
            private String praiseNum;
            private String updateOperatorId;
            private String securityLevel;
            /**
             * Lists typed String hold text elements; the List<?> fields accept lists of any
             * element type and give their elements back only as Object.
             */
            private List<String> locationName;
            private List<String> vids;
            /**
             * Wildcard list: elements read through its getter are typed Object and must be cast
             * before use.
             */
            private List<?> authority;
            private String dencyNum;
            private String modifyNum;
            private List<String> operators;
            private String lastOperation;
            private String sysLocationId;
            private List<?> mutexRelationIds;
            private List<?> mutexRelationMongoIds;
            private List<String> byLabel;
            private List<?> biRelationIds;
            private List<?> biRelationMongoIds;
            private String locationId;
            private String locationLevel;
            private List<String> locIds;
            private String state;

            public String getMongoId() {
                return mongoId;
            }

            public void setMongoId(String mongoId) {
                this.mongoId = mongoId;
            }

            /**
             * The accessors below do not follow field order; each one only reads or writes its
             * matching field.
             */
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

            public String getTemplateId() {
                return templateId;
            }

            public void setTemplateId(String templateId) {
                this.templateId = templateId;
            }

            public String getKnowledgeId() {
                return knowledgeId;
            }

            public void setKnowledgeId(String knowledgeId) {
                this.knowledgeId = knowledgeId;
            }

            public String getTemplateScquence() {
                return templateScquence;
            }

            public void setTemplateScquence(String templateScquence) {
                this.templateScquence = templateScquence;
            }

            public String getLocationLevel() {
                return locationLevel;
            }

            public void setLocationLevel(String locationLevel) {
                this.locationLevel = locationLevel;
            }

            public String getSysLocationId() {
                return sysLocationId;
            }

            public void setSysLocationId(String sysLocationId) {
                this.sysLocationId = sysLocationId;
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

            public String getLoadEditor() {
                return loadEditor;
            }

            public void setLoadEditor(String loadEditor) {
                this.loadEditor = loadEditor;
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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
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

            public String getCreatorId() {
                return creatorId;
            }

            public void setCreatorId(String creatorId) {
                this.creatorId = creatorId;
            }

            public String getPraiseNum() {
                return praiseNum;
            }

            public void setPraiseNum(String praiseNum) {
                this.praiseNum = praiseNum;
            }

            public String getSecurityLevel() {
                return securityLevel;
            }

            public void setSecurityLevel(String securityLevel) {
                this.securityLevel = securityLevel;
            }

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

            public String getClickNum() {
                return clickNum;
            }

            public void setClickNum(String clickNum) {
                this.clickNum = clickNum;
            }

            public String getLastUpdatedTime() {
                return lastUpdatedTime;
            }

            public void setLastUpdatedTime(String lastUpdatedTime) {
                this.lastUpdatedTime = lastUpdatedTime;
            }

            public String getModifyNum() {
                return modifyNum;
            }

            public void setModifyNum(String modifyNum) {
                this.modifyNum = modifyNum;
            }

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

            public String getTemplateName() {
                return templateName;
            }

            public void setTemplateName(String templateName) {
                this.templateName = templateName;
            }

            /**
             * Wildcard setters accept any list unchanged, so a List<String> and a List<Integer>
             * are both accepted here.
             */
            public List<?> getMutexRelationIds() {
                return mutexRelationIds;
            }

            public void setMutexRelationIds(List<?> mutexRelationIds) {
                this.mutexRelationIds = mutexRelationIds;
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

            /**
             * Returns the stored list itself, not a copy, so the caller's edits change this bean.
             */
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

            public List<?> getAuthority() {
                return authority;
            }

            public void setAuthority(List<?> authority) {
                this.authority = authority;
            }

            public List<String> getLocIds() {
                return locIds;
            }

            public void setLocIds(List<String> locIds) {
                this.locIds = locIds;
            }


            /**
             * Returns the same list reference that setOperators stored.
             */
            public List<String> getOperators() {
                return operators;
            }

            /**
             * Stores the given list reference, so later edits to that list show through
             * getOperators.
             */
            public void setOperators(List<String> operators) {
                this.operators = operators;
            }

            public List<String> getLocationName() {
                return locationName;
            }

            public void setLocationName(List<String> locationName) {
                this.locationName = locationName;
            }


            /**
             * Like the other wildcard getters, its elements are only known as Object.
             */
            public List<?> getMutexRelationMongoIds() {
                return mutexRelationMongoIds;
            }

            public void setMutexRelationMongoIds(List<?> mutexRelationMongoIds) {
                this.mutexRelationMongoIds = mutexRelationMongoIds;
            }
        }

        /**
         * One attribute of an entry. Every field is a String, including dataType and
         * isDeletedAttr, so any type or flag meaning has to be worked out by the reader.
         */
        public static class AttrValueBean {

            private String keyId;
            private String name;
            private String displayName;
            private String value;
            private String dataType;
            private String expType;
            private String exceptionSceneName;
            private String isDeletedAttr;
            private String attachmentName;
            private String attachmentOriginalName;

            /**
             * As in KnowledgeBean, the accessors are out of field order and each maps to one field
             * with no logic.
             */
            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public String getIsDeletedAttr() {
                return isDeletedAttr;
            }

            public void setIsDeletedAttr(String isDeletedAttr) {
                this.isDeletedAttr = isDeletedAttr;
            }

            public String getDataType() {
                return dataType;
            }

            public void setDataType(String dataType) {
                this.dataType = dataType;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getKeyId() {
                return keyId;
            }

            public void setKeyId(String keyId) {
                this.keyId = keyId;
            }

            public String getExpType() {
                return expType;
            }

            public void setExpType(String expType) {
                this.expType = expType;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getExceptionSceneName() {
                return exceptionSceneName;
            }

            public void setExceptionSceneName(String exceptionSceneName) {
                this.exceptionSceneName = exceptionSceneName;
            }


            /**
             * The two attachment names are kept as separate fields; neither is derived from the
             * other here.
             */
            public String getAttachmentOriginalName() {
                return attachmentOriginalName;
            }

            public void setAttachmentOriginalName(String attachmentOriginalName) {
                this.attachmentOriginalName = attachmentOriginalName;
            }

            public String getAttachmentName() {
                return attachmentName;
            }

            /**
             * Overwrites the stored name with no check, so passing null clears it.
             */
            public void setAttachmentName(String attachmentName) {
                this.attachmentName = attachmentName;
            }
        }
    }
}
