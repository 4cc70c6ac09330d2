package com.welbebex.brazil.net.response;

/**
 * A member may be added to the family circle; only the status matters.
 */
public class FamilyStateResponse extends BaseResponse {
    private static final long serialVersionUID = -759236174914619102L;
}
