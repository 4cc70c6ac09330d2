/*
 * Carries the base status fields plus a list of RecordInfo entries. The field has no initializer,
 * so it stays null until setData is called.
 */
package com.welbebex.brazil.net.response;

import com.welbebex.brazil.entity.RecordInfo;

import java.util.List;

/**
 * 领取记录
 */
public class ChangeRcResponse extends BaseResponse {

    private static final long serialVersionUID = 6933765601046206418L;
    /**
     * 领取记录查询
     */
    private List<RecordInfo> data;

    public List<RecordInfo> getData() {
        return data;
    }

    public void setData(List<RecordInfo> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints only the list and omits the inherited status, message and row count.
        return "ChangeRcResponse{" +
                "data=" + data +
                '}';
    }
}
