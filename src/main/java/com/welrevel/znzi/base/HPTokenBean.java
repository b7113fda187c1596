/*
 * A read-only token reply whose data object holds an authorization value and two base URLs. There
 * are no setters, so the fields come only from deserialization, and each stays null when the reply
 * lacks it.
 */
package com.welrevel.znzi.base;

/**
 * 健康资讯接口（HP_API_BASE_URL）获取 token 的返回。
 */
public class HPTokenBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String authorization;
        private String shareUrl;
        private String imgBaseUrl;

        public String getAuthorization() {
            return authorization;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getImgBaseUrl() {
            return imgBaseUrl;
        }
    }
}
