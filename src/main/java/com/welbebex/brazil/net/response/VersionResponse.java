/*
 * Carries the base status fields plus a Version with a version name, a numeric version code and a
 * comment text. Version starts as null, and toString includes the inherited status fields.
 */
package com.welbebex.brazil.net.response;

/**
 * 版本号返回
 */
public class VersionResponse extends BaseResponse {
    private static final long serialVersionUID = -4243260307338321432L;
    /**
     * 版本信息
     */
    private Version data = null;


    public Version getData() {
        return data;
    }

    public void setData(Version data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Appends the data text directly after the inherited text, with no separator.
        return "VersionResponse{" +
                super.toString()+
                "data=" + data +
                '}';
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing VersionResponse. The
     * name and comment getters return null when missing, and only the code getter supplies a
     * default.
     */
    public class Version {
        private String appVersion;
        private Integer appVersionCode;
        private String appComment;

        public String getAppComment() {
            return appComment;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public Integer getAppVersionCode() {
            // A missing version code reads as 1. For example, a Version whose appVersionCode was
            // never set returns 1 here, while toString prints appVersionCode=null.
            return appVersionCode == null ? 1:appVersionCode;
        }

        public void setAppComment(String appComment) {
            this.appComment = appComment;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setAppVersionCode(Integer appVersionCode) {
            this.appVersionCode = appVersionCode;
        }

        @Override
        public String toString() {
            return "Version{" +
                    "appVersion='" + appVersion + '\'' +
                    ", appVersionCode=" + appVersionCode +
                    ", appComment='" + appComment + '\'' +
                    '}';
        }
    }
}
