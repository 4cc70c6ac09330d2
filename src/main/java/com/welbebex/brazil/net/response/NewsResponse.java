package com.welbebex.brazil.net.response;

import com.welbebex.brazil.entity.NewsInfo;

import java.util.List;

/**
 * One page of messages; totalrow holds the total count.
 */
public class NewsResponse extends BaseResponse {
    private static final long serialVersionUID = 4420365374345083672L;

    private List<NewsInfo> data;

    public List<NewsInfo> getData() {
        return data;
    }
}
