/*
 * Carries the base status fields plus a SystemConfig. It stays null until setData is called.
 */
package com.welbebex.brazil.net.response;

import com.welbebex.brazil.entity.SystemConfig;

/**
 * 系统配置返回
 */
public class SystemResponse extends BaseResponse {
    private static final long serialVersionUID = 6364642650343160847L;
    /**
     * 系统配置
     */
    private SystemConfig data;

    public SystemConfig getData() {
        return data;
    }

    public void setData(SystemConfig data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints only the configuration, not the inherited status fields.
        return "SystemResponse{" +
                "data=" + data +
                '}';
    }
}
