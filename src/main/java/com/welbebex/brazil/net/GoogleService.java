package com.welbebex.brazil.net;

import com.welbebex.brazil.entity.cielo.TokenReq;
import com.welbebex.brazil.entity.cielo.TokenRes;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 3-D Secure MPI token request (Basic credentials, JSON body of the establishment fields).
 */
public interface GoogleService {

    @POST("v2/auth/token")
    Observable<TokenRes> getRequestToken(@Header("Authorization") String authorization, @Body TokenReq tokenReq);

}
