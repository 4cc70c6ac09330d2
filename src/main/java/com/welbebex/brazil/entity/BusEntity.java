/*
 * Event message holding an int code and an optional payload object. The constants name three
 * codes, and msg stays null unless setMsg is called.
 */
package com.welbebex.brazil.entity;

public class BusEntity {
    public static final int CODE_ORDER = 101;
    //订单结束
    public static final int CODE_ORDER_FINISH = 110;
    public static final int CODE_ORDER_USED = 111;

    private int code;
    private Object msg;

    public BusEntity(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public Object getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }
}
