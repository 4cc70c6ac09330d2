/*
 * Carries the base status fields plus a WalletInfo. It stays null until setData is called.
 */
package com.welbebex.brazil.net.response;

import com.welbebex.brazil.entity.WalletInfo;

/**
 * 钱包返回
 */
public class WalletResponse extends BaseResponse {
    private static final long serialVersionUID = 8302587446401563797L;
    /**
     * 钱包
     */
    private WalletInfo          data;


    public WalletInfo getData() {
        return data;
    }

    public void setData(WalletInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints only the wallet, not the inherited status fields.
        return "WalletResponse{" +
                "data=" + data +
                '}';
    }
}
