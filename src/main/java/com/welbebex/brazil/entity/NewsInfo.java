/*
 * Holds one message with getters and setters: a message id, a separate id, a nullable creation
 * time, content text, and int type, from and status codes. The creation time is stored in the
 * field creaTime but accessed through getCreateTime and setCreateTime, and the status field is
 * named Status.
 */
package com.welbebex.brazil.entity;

/**
 * @describe：消息实体
 */

public class NewsInfo {

    private String msgId; // 消息Id
    private String id;
    /**
     * Boxed, so getCreateTime returns null when no time was set.
     */
    private Long creaTime;
    private String content;
    /**
     * type, from and Status are primitives and read as 0 until set.
     */
    private int type;
    private int from;
    private int Status; //消息状态

    public String getContent() {
        return content;
    }

    public Long getCreateTime() {
        return creaTime;
    }

    public int getFrom() {
        return from;
    }

    public String getId() {
        return id;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getStatus() {
        return Status;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(Long creaTime) {
        this.creaTime = creaTime;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * Assigns the capitalised field directly; the parameter name differs from it only in case, so
     * no this qualifier is needed.
     */
    public void setStatus(int status) {
        Status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Labels use the field names creaTime and Status, not the accessor names.
     */
    @Override
    public String toString() {
        return "NewsInfo{" +
                "msgId='" + msgId + '\'' +
                ", id='" + id + '\'' +
                ", creaTime=" + creaTime +
                ", content='" + content + '\'' +
                ", type=" + type +
                ", from=" + from +
                ", Status=" + Status +
                '}';
    }
}
