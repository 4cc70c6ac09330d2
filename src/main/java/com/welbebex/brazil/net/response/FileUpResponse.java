/*
 * Carries the base status fields plus an ImgBean holding the list of strings returned for uploaded
 * images. Both the ImgBean and its list start as null.
 */
package com.welbebex.brazil.net.response;

import java.util.List;

/**
 * 上传文件返回
 */
public class FileUpResponse extends BaseResponse {
    private static final long serialVersionUID = 8948410673959845131L;
    /**
     * 上传结果
     */
    private ImgBean data = null;


    public ImgBean getData() {
        return data;
    }

    public void setData(ImgBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Puts the inherited status text first, then the ImgBean wrapped in single quotes.
        return "FileUpResponse{" +
                super.toString()+
                ";data='" + data + '\'' +
                '}';
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing FileUpResponse. A
     * missing list stays null rather than empty.
     */
    public class ImgBean {
        private List<String> img = null;

        public List<String> getImg() {
            return img;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }

        @Override
        public String toString() {
            return "ImgBean{" +
                    "img=" + img +
                    '}';
        }
    }
}
