/*
 * Receives the 3DS result: the whole response object on success, or a status plus a message on
 * failure.
 */
package com.welbebex.brazil.control.pay;

import br.com.evtavia.data.AuthenticationResponse;
import br.com.evtavia.data.AuthenticationResponseStatus;

public interface ICieloAuthenticateResponse {
    void onAuthSuccess(AuthenticationResponse authenticationResponse);

    void onAuthFailed(AuthenticationResponseStatus authenticationResponseStatus, String failedMessage);
}
