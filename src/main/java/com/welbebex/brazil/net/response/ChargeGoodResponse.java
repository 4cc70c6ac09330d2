/*
 * Wraps the base status fields around a DataBean that carries two lists: ChargeGood items for
 * top-up and ChargeVip membership options. Either list, and the DataBean itself, reads as null
 * until a setter assigns it.
 */
package com.welbebex.brazil.net.response;

import com.welbebex.brazil.entity.ChargeGood;
import com.welbebex.brazil.entity.ChargeVip;

import java.util.List;

/**
 * 获取商品
 */
public class ChargeGoodResponse extends BaseResponse {

    private static final long serialVersionUID = 8436686495561455584L;
    /**
     * 商品数据
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing ChargeGoodResponse
     * instance. Its toString prints both lists by their own toString.
     */
    public class DataBean {
        /**
         * 商品列表
         */
        private List<ChargeGood> topuplist;
        /**
         * 会员列表信息
         */
        private List<ChargeVip> Viplist;

        public List<ChargeGood> getTopuplist() {
            return topuplist;
        }

        public List<ChargeVip> getViplist() {
            return Viplist;
        }

        public void setTopuplist(List<ChargeGood> topuplist) {
            this.topuplist = topuplist;
        }

        /**
         * Assigns without this because the field name Viplist, with a capital V, differs from the
         * lowercase parameter viplist.
         */
        public void setViplist(List<ChargeVip> viplist) {
            Viplist = viplist;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "topuplist=" + topuplist +
                    ", Viplist=" + Viplist +
                    '}';
        }
    }
}
