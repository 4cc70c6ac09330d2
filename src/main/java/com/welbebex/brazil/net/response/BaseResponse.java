/*
 * Holds the status code, status message and total row count shared by every response type in this
 * package, and subclasses add a typed data field beside them. It is a mutable holder with paired
 * getters and setters and no checks, so unset values read as 0 for the two ints and null for the
 * message.
 */
package com.welbebex.brazil.net.response;

import java.io.Serializable;

/**
 * 单纯返回操作状态的基类
 */
public class BaseResponse implements Serializable {
    private static final long serialVersionUID = -4976417816326090006L;
    /**
     * 结果状态码
     */
    private int     status;
    /**
     * 结果状态码 消息
     */
    private String  resmsg;

    /**
     * 总条数
     */
    private int     totalrow;

    /**
     * Renders all three fields. Subclasses that call super.toString() place this text ahead of
     * their own data.
     */
    @Override
    public String toString() {
        return "BaseResponse{" +
                "status=" + status +
                ", resmsg='" + resmsg + '\'' +
                ", totalrow='" + totalrow + '\'' +
                '}';
    }

    public String getResmsg() {
        return resmsg;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalrow() {
        return totalrow;
    }

    public void setResmsg(String resmsg) {
        this.resmsg = resmsg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalrow(int totalrow) {
        this.totalrow = totalrow;
    }
}
