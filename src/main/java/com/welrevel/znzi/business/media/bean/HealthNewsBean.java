/*
 * Getter/setter holder for the news-search response, nested three levels deep: data, then
 * searchRespose, then list and pagination. Each level is null until set, so reading the total
 * means checking data, searchRespose and pagination in turn.
 */
package com.welrevel.znzi.business.media.bean;

import java.util.List;

/**
 * Response of the news search: code "0" means success; data.searchRespose holds one page of news
 * and the pagination with the total count.
 */
public class HealthNewsBean {

    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private SearchResposeBean searchRespose;

        public SearchResposeBean getSearchRespose() {
            return searchRespose;
        }

        public void setSearchRespose(SearchResposeBean searchRespose) {
            this.searchRespose = searchRespose;
        }

        public static class SearchResposeBean {

            /**
             * One page of results, null until set; it is not defaulted to an empty list, so check
             * before iterating.
             */
            private List<NewsItem> list;
            private PaginationBean pagination;

            public List<NewsItem> getList() {
                return list;
            }

            public void setList(List<NewsItem> list) {
                this.list = list;
            }

            public PaginationBean getPagination() {
                return pagination;
            }

            public void setPagination(PaginationBean pagination) {
                this.pagination = pagination;
            }

            public static class PaginationBean {

                /**
                 * Total count as text, null when none is set; parse it before comparing with the
                 * number of items already loaded.
                 */
                private String total;

                public String getTotal() {
                    return total;
                }

                public void setTotal(String total) {
                    this.total = total;
                }
            }
        }
    }
}
