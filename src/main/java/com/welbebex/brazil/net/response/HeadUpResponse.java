/*
 * Carries the base status fields plus a Head object whose single string field holds the uploaded
 * avatar location. The Head reads as null until setData is called.
 */
package com.welbebex.brazil.net.response;

/**
 * 上传文件返回
 */
public class HeadUpResponse extends BaseResponse {
    private static final long serialVersionUID = 8948410673959845131L;
    /**
     * 上传的头像
     */
    private Head data;

    public Head getData() {
        return data;
    }

    public void setData(Head data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HeadUpResponse{" +
                "data=" + data +
                '}';
    }

    /**
     * A non-static inner class, so creating one with new requires an enclosing HeadUpResponse. Its
     * only field, the avatar address, is returned as stored.
     */
    public class Head{
        /**
         * 头像地址
         */
        private String head;

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        @Override
        public String toString() {
            return "Head{" +
                    "head='" + head + '\'' +
                    '}';
        }
    }


}
