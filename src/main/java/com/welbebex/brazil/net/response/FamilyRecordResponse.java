/*
 * Carries a Record with cost, remaining amount, order type, order number and a list of
 * CircleRecord entries. Three getters replace null with zero so callers can unbox them directly.
 * getOrderNo and getList return whatever was stored, null included.
 */
package com.welbebex.brazil.net.response;

import com.welbebex.brazil.entity.CircleRecord;

import java.util.List;

/**
 * Circle充值记录信息请求结果
 */
public class FamilyRecordResponse extends BaseResponse {

    private static final long serialVersionUID = -5872977548105366824L;
    /**
     * 记录返回
     */
    private Record data = null;

    /**
     * A non-static inner class, so creating it with new requires an enclosing
     * FamilyRecordResponse.
     */
    public class Record {
        /**
         * 消耗[仅主游]
         */
        private Double cost;
        /**
         * 剩余[主游]
         */
        private Double ramain;
        /**
         * 订单类型
         */
        private Integer orderType;
        /**
         * 订单号
         */
        private String orderNo;
        /**
         * 充值+消费记录列表
         */
        private List<CircleRecord> list = null;

        public Double getCost() {
            // A null cost reads as 0.0: the int 0 and the Double are promoted to double and the
            // result is boxed, so this getter never returns null.
            return cost == null?0:cost;
        }

        public List<CircleRecord> getList() {
            return list;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public Integer getOrderType() {
            // Maps null to 0, so through this getter an absent order type cannot be told apart
            // from an explicit 0.
            return orderType == null ? 0:orderType;
        }

        public Double getRamain() {
            // Same rule as getCost: a missing remaining amount reads as 0.0.
            return ramain == null? 0:ramain;
        }

        public void setCost(Double cost) {
            this.cost = cost;
        }

        public void setList(List<CircleRecord> list) {
            this.list = list;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderType(Integer orderType) {
            this.orderType = orderType;
        }

        public void setRamain(Double ramain) {
            this.ramain = ramain;
        }

        @Override
        public String toString() {
            // Prints the raw fields, so a missing cost shows as null here even though getCost
            // reports 0.0.
            return "Record{" +
                    "cost=" + cost +
                    ", ramain=" + ramain +
                    ", orderType=" + orderType +
                    ", orderNo='" + orderNo + '\'' +
                    ", list=" + list +
                    '}';
        }
    }

    public Record getData() {
        return data;
    }

    public void setData(Record data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints only the Record and omits the inherited status fields.
        return "FamilyRecordResponse{" +
                "data=" + data +
                '}';
    }
}
