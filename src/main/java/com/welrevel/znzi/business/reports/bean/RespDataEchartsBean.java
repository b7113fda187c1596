/*
 * Wraps an int code, a message and a list of five-minute points. Each point holds timePoint,
 * respVal1 and snoreVal3 as strings. Unlike most sibling beans, the list sits directly on the
 * wrapper rather than under a data object.
 */
package com.welrevel.znzi.business.reports.bean;

import java.util.List;

public class RespDataEchartsBean {
    private int code;
    private String msg;
    private List<Resp5MinutesListBean> resp5MinutesList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Resp5MinutesListBean> getResp5MinutesList() {
        return resp5MinutesList;
    }

    /**
     * The only bean type here with setters on all fields. A caller can rewrite a point in place,
     * for example after reformatting its timePoint, and every holder of the same list sees the
     * change.
     */
    public static class Resp5MinutesListBean {
        private String timePoint;
        private String respVal1;
        private String snoreVal3;

        public String getTimePoint() {
            return timePoint;
        }

        public void setTimePoint(String timePoint) {
            this.timePoint = timePoint;
        }

        public String getRespVal1() {
            return respVal1;
        }

        public void setRespVal1(String respVal1) {
            this.respVal1 = respVal1;
        }

        public String getSnoreVal3() {
            return snoreVal3;
        }

        public void setSnoreVal3(String snoreVal3) {
            this.snoreVal3 = snoreVal3;
        }
    }
}
