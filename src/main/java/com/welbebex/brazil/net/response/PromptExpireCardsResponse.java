package com.welbebex.brazil.net.response;

/**
 * The user has bank cards about to expire; only the status matters.
 */
public class PromptExpireCardsResponse extends BaseResponse {
    private static final long serialVersionUID = 6238215579461644062L;
}
