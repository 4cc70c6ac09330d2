/*
 * Event message holding an int code plus an optional payload and title, both null until set; it
 * defines no code constants.
 */
package com.welbebex.brazil.entity;

public class BusMain {

    public BusMain(int code) {
        this.code = code;
    }

    private int code;
    private Object msg;
    private String title;

    public int getCode() {
        return code;
    }

    public Object getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
