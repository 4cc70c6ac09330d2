package com.welbebex.brazil.net.response;

/**
 * Usage problem reported; only the status matters.
 */
public class ReportUseResponse extends BaseResponse {
    private static final long serialVersionUID = -5650844314213870377L;
}
