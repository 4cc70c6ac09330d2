/*
 * Carries the base status fields plus a Report with a big-cabinet flag and a returnable capacity.
 * Both getters replace null: the flag falls back to 1 and the capacity to 0, so callers can unbox
 * the results directly.
 */
package com.welbebex.brazil.net.response;

/**
 * 大柜信息返回
 */
public class VerBigResponse extends BaseResponse {
    private static final long serialVersionUID = -5382881280857284390L;
    /**
     * 大柜信息
     */
    private Report data = null;


    public Report getData() {
        return data;
    }

    public void setData(Report data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "VerBigResponse{" +
                super.toString()+
                ";data=" + data +
                '}';
    }

    /**
     * A non-static inner class, so creating one with new requires an enclosing VerBigResponse.
     * toString shows the raw boxed fields, so a missing value prints as null there.
     */
    public class Report {
        /**
         * 0.无大柜  1.有大柜
         *
         */
        private Integer         bigCabinet;
        /**
         * 可归还容量
         */
        private Integer         num;

        public Integer getBigCabinet() {
            // A missing flag reads as 1, the has-big-cabinet case in the field note, not as 0.
            return bigCabinet == null ? 1:bigCabinet;
        }

        public Integer getNum() {
            // A missing capacity reads as 0.
            return num == null? 0:num;
        }

        public void setBigCabinet(Integer bigCabinet) {
            this.bigCabinet = bigCabinet;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        @Override
        public String toString() {
            return "Report{" +
                    "bigCabinet=" + bigCabinet +
                    ", num=" + num +
                    '}';
        }
    }
}
