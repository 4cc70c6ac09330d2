/*
 * Holds a maintenance notice as three strings, a title, a content text and an end value, with
 * getters, setters and a toString for logging.
 */
package com.welbebex.brazil.entity;

public class Maintain {
    private String title;
    private String content;
    /**
     * end is kept as raw text; this class neither parses nor checks it, so callers must convert it
     * to a time themselves.
     */
    private String end; //维护结束时间

    public String getContent() {
        return content;
    }

    public String getEnd() {
        return end;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "Maintain{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", end='" + end + '\'' +
                '}';
    }
}
