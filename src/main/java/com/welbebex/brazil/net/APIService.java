/*
 * Declares the app's server endpoints for Retrofit, which builds the implementation at runtime.
 * Each method maps one relative path, resolved against the Retrofit base URL, to an RxJava
 * Observable of a typed response. Most calls are form-encoded POSTs whose fields come from @Field
 * parameters or a whole @FieldMap. Some send no body at all, two upload multipart files, and
 * testSignIn posts a LoginRequest through the configured converter. The returned Observable is
 * cold: no request is sent until something subscribes, and each new subscription sends the request
 * again.
 */
package com.welbebex.brazil.net;

import com.welbebex.brazil.net.request.LoginRequest;
import com.welbebex.brazil.net.response.BannerResponse;
import com.welbebex.brazil.net.response.BindPhoneResponse;
import com.welbebex.brazil.net.response.BindResponse;
import com.welbebex.brazil.net.response.BoxResponse;
import com.welbebex.brazil.net.response.CancelResponse;
import com.welbebex.brazil.net.response.CardAddResponse;
import com.welbebex.brazil.net.response.CardDeResponse;
import com.welbebex.brazil.net.response.ChangeRcResponse;
import com.welbebex.brazil.net.response.ChargeGoodResponse;
import com.welbebex.brazil.net.response.CheckLostResponse;
import com.welbebex.brazil.net.response.CodeResponse;
import com.welbebex.brazil.net.response.CountryResponse;
import com.welbebex.brazil.net.response.CpListResponse;
import com.welbebex.brazil.net.response.FamilyAddResponse;
import com.welbebex.brazil.net.response.FamilyLimitResponse;
import com.welbebex.brazil.net.response.FamilyListResponse;
import com.welbebex.brazil.net.response.FamilyRecordResponse;
import com.welbebex.brazil.net.response.FamilyStateResponse;
import com.welbebex.brazil.net.response.FileUpResponse;
import com.welbebex.brazil.net.response.GlobalResponse;
import com.welbebex.brazil.net.response.HeadUpResponse;
import com.welbebex.brazil.net.response.LoginResponse;
import com.welbebex.brazil.net.response.MDetailResponse;
import com.welbebex.brazil.net.response.MerchantResponse;
import com.welbebex.brazil.net.response.NewsResponse;
import com.welbebex.brazil.net.response.PayBackResponse;
import com.welbebex.brazil.net.response.PayChargeResponse;
import com.welbebex.brazil.net.response.PayCircleResponse;
import com.welbebex.brazil.net.response.PayOrderResponse;
import com.welbebex.brazil.net.response.ProfileEditResponse;
import com.welbebex.brazil.net.response.ProfileResponse;
import com.welbebex.brazil.net.response.PromoEventResponse;
import com.welbebex.brazil.net.response.PromoFindResponse;
import com.welbebex.brazil.net.response.PromptExpireCardsResponse;
import com.welbebex.brazil.net.response.RentDetailResponse;
import com.welbebex.brazil.net.response.RentListResponse;
import com.welbebex.brazil.net.response.RentPollStateResponse;
import com.welbebex.brazil.net.response.RentResponse;
import com.welbebex.brazil.net.response.RentRuleResponse;
import com.welbebex.brazil.net.response.RentStateResponse;
import com.welbebex.brazil.net.response.ReportOrderCostResponse;
import com.welbebex.brazil.net.response.ReportUseResponse;
import com.welbebex.brazil.net.response.SystemResponse;
import com.welbebex.brazil.net.response.VerBigResponse;
import com.welbebex.brazil.net.response.VerifyResponse;
import com.welbebex.brazil.net.response.VersionResponse;
import com.welbebex.brazil.net.response.VideoEndResponse;
import com.welbebex.brazil.net.response.VideoGetResponse;
import com.welbebex.brazil.net.response.VipCardDetailRes;
import com.welbebex.brazil.net.response.VipCardResponse;
import com.welbebex.brazil.net.response.WalletResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 服务器接口: every call is a form POST under the base URL of ApiEngine; maps come from RequestUtil.parseData.
 */
public interface APIService {

    /*--------------------------账号--------------------------*/

    @FormUrlEncoded
    @POST("login")
    Observable<LoginResponse> signIn(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("signInPlatform")
    Observable<LoginResponse> signInPlatform(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("signInPlatformNew")
    Observable<LoginResponse> signInPlatformNew(@FieldMap Map<String, String> map);

    /**
     * This call is not form-encoded. The LoginRequest is serialized as the whole request body by
     * whichever converter factory the Retrofit instance was built with.
     */
    @POST("testSignIn")
    Observable<LoginResponse> testSignIn(@Body LoginRequest request);

    @FormUrlEncoded
    @POST("bindPhone")
    Observable<BindResponse> bindPhone(@Field("code") String code, @Field("phone") String phone, @Field("optCode") String optCode);

    @FormUrlEncoded
    @POST("bindPhoneNewLogin")
    Observable<BindPhoneResponse> bindPhoneNewLogin(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("phoneCode")
    Observable<CodeResponse> getVerificationCode(@FieldMap Map<String, String> map);

    @POST("getCountry")
    Observable<CountryResponse> getCountryCode();

    /*--------------------------个人资料--------------------------*/

    @POST("getProfileInfo")
    Observable<ProfileResponse> getProfileInfo();

    /**
     * This is the map-based profile update; its keys and values must both be non-null, or Retrofit
     * fails before sending.
     */
    @FormUrlEncoded
    @POST("updateProfit")
    Observable<ProfileEditResponse> updateProfit(@FieldMap Map<String, String> map);

    @Multipart
    @POST("uploadHeadFile")
    Observable<HeadUpResponse> uploadHeadFile(@Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("bindPlatform")
    Observable<BindResponse> bindPlatform(@Field("type") String type, @Field("openId") String openId);

    @POST("logOut")
    Observable<GlobalResponse> logOut();

    @POST("cancelAccount")
    Observable<CancelResponse> cancelAccount();

    /**
     * The int signType is sent as its decimal text, so 2 goes out as "2". A null phoneModel or
     * uuid is dropped from the form.
     */
    @FormUrlEncoded
    @POST("downTyp")
    Observable<GlobalResponse> downTyp(@Field("signType") int signType, @Field("phoneModel") String phoneModel, @Field("uuid") String uuid);

    @POST("reportLowBattery")
    Observable<GlobalResponse> reportLowBattery();

    /*--------------------------配置/首页--------------------------*/

    @FormUrlEncoded
    @POST("getSystemConfig")
    Observable<SystemResponse> getSystemConfig(@Field("signType") int signType);

    /**
     * This uses the same signType field as getSystemConfig; only the path differs.
     */
    @FormUrlEncoded
    @POST("findForceVersion")
    Observable<VersionResponse> findForceVersion(@Field("signType") int signType);

    @FormUrlEncoded
    @POST("findPromos")
    Observable<PromoFindResponse> findPromos(@Field("id") String id);

    @POST("findPromptExpireCards")
    Observable<PromptExpireCardsResponse> findPromptExpireCards();

    @FormUrlEncoded
    @POST("checkLostBank")
    Observable<CheckLostResponse> checkLostBank(@Field("orderNo") String orderNo);

    /*--------------------------商户--------------------------*/

    @FormUrlEncoded
    @POST("getShopList")
    Observable<MerchantResponse> getMerchantList(@Field("lng") double lng, @Field("lat") double lat, @Field("distance") double distance);

    @FormUrlEncoded
    @POST("getMerchantDetail")
    Observable<MDetailResponse> getMerchantDetail(@Field("merchantId") String merchantId);

    @FormUrlEncoded
    @POST("findAdImgs")
    Observable<BannerResponse> findAddImg(@Field("merchantId") String merchantId);

    /*--------------------------租借--------------------------*/

    @FormUrlEncoded
    @POST("getRentRule")
    Observable<RentRuleResponse> getRentRule(@Field("sno") String sno, @Field("merchantId") String merchantId, @Field("qrCode") String qrCode);

    /**
     * The reply is a GlobalResponse whose data is an untyped Object, so callers must cast it or
     * re-parse it themselves.
     */
    @POST("queryBorrow")
    Observable<GlobalResponse> queryBorrow();

    @FormUrlEncoded
    @POST("borrowOne")
    Observable<RentResponse> borrowOne(@Field("sno") String sno);

    @POST("queryOrderStatus")
    Observable<RentStateResponse> queryOrderStatus();

    /**
     * Each subscription sends a fresh request, so repeated checks mean subscribing again rather
     * than reusing one emission.
     */
    @POST("queryPollingOrderState")
    Observable<RentPollStateResponse> queryPollingOrderState();

    /*--------------------------订单/报告--------------------------*/

    @FormUrlEncoded
    @POST("getRentRecord")
    Observable<RentListResponse> getRentRecord(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("getRecordDetail")
    Observable<RentDetailResponse> getRecordDetail(@Field("orderNo") String orderNo);

    @FormUrlEncoded
    @POST("verBigCabinet")
    Observable<VerBigResponse> verBigCabinet(@Field("sno") String sno);

    /**
     * Each element of the list becomes one part of a single multipart request. At least one part
     * is needed, because OkHttp refuses to build a multipart body with no parts.
     */
    @Multipart
    @POST("uploadImageFiles")
    Observable<FileUpResponse> uploadImageFiles(@Part List<MultipartBody.Part> files);

    @FormUrlEncoded
    @POST("reportOrder")
    Observable<GlobalResponse> reportOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("reportPowerBank")
    Observable<GlobalResponse> reportPowerBank(@FieldMap Map<String, String> map);

    /**
     * isFail travels as an int, so a flag of 1 is sent as "1".
     */
    @FormUrlEncoded
    @POST("reportUse")
    Observable<ReportUseResponse> reportUse(@Field("orderNo") String orderNo, @Field("isFail") int isFail);

    @FormUrlEncoded
    @POST("getLostDevicePrice")
    Observable<ReportOrderCostResponse> getLostDevicePrice(@Field("orderNo") String orderNo);

    /*--------------------------钱包/支付--------------------------*/

    @POST("queryWallet")
    Observable<WalletResponse> queryWallet();

    @FormUrlEncoded
    @POST("bindBankCard")
    Observable<CardAddResponse> bindBankCard(@FieldMap Map<String, String> map);

    /**
     * The form key is card_id, in snake case unlike the other keys here; the server matches on
     * this exact string.
     */
    @FormUrlEncoded
    @POST("unBindCard")
    Observable<CardDeResponse> unBindCard(@Field("card_id") String cardId);

    @POST("getCharge")
    Observable<ChargeGoodResponse> getChargeList();

    @FormUrlEncoded
    @POST("queryWalletRecord")
    Observable<ChangeRcResponse> queryWalletRecord(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * charge and chargeDeposit take the same kind of map and return the same response type. Only
     * the path tells the server which operation is meant.
     */
    @FormUrlEncoded
    @POST("charge")
    Observable<PayChargeResponse> charge(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("chargeDeposit")
    Observable<PayChargeResponse> chargeDeposit(@FieldMap Map<String, String> map);

    /**
     * lostDevice and payRentOrder both yield a PayOrderResponse, so callers read the reply the
     * same way for either.
     */
    @FormUrlEncoded
    @POST("lostDevice")
    Observable<PayOrderResponse> lostDevice(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("payRentOrder")
    Observable<PayOrderResponse> payRentOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("payCallBack")
    Observable<PayBackResponse> payCallBack(@FieldMap Map<String, String> map);

    @POST("withdrawalDeposit")
    Observable<GlobalResponse> withdrawalDeposit();

    /**
     * The map follows the same rules as the other payment calls: a null value in it fails with
     * IllegalArgumentException before anything is sent.
     */
    @FormUrlEncoded
    @POST("cielo3DVerify")
    Observable<VerifyResponse> cielo3DVerify(@FieldMap Map<String, String> map);

    /**
     * This shares CpListResponse with findPromoList. Pages are requested by pageNo and pageSize,
     * here scoped to one order.
     */
    @FormUrlEncoded
    @POST("findValidPromos")
    Observable<CpListResponse> findValidPromos(@Field("orderNo") String orderNo, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /*--------------------------优惠/会员卡/视频--------------------------*/

    @FormUrlEncoded
    @POST("findPromoList")
    Observable<CpListResponse> findPromoList(@Field("type") int type, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    @POST("findCardCoupons")
    Observable<BoxResponse> findCardCoupons();

    /**
     * Both arguments are Strings, so type is sent as given and dropped when null. In
     * findPromoList, by contrast, type is an int that is always sent.
     */
    @FormUrlEncoded
    @POST("findEventDetail")
    Observable<PromoEventResponse> findEventDetail(@Field("eventId") String eventId, @Field("type") String type);

    @FormUrlEncoded
    @POST("receiveMerchantCoupon")
    Observable<GlobalResponse> receiveMerchantCoupon(@Field("promoId") String promoId);

    @FormUrlEncoded
    @POST("receiveVipCard")
    Observable<GlobalResponse> receiveVipCard(@Field("id") String id);

    @POST("findMemCards")
    Observable<VipCardResponse> findMemCards();

    @FormUrlEncoded
    @POST("findMemCardDetail")
    Observable<VipCardDetailRes> findMemCardDetail(@Field("memberId") String memberId);

    @POST("findAdVideo")
    Observable<VideoGetResponse> findAdVideo();

    @FormUrlEncoded
    @POST("reportVideoEnd")
    Observable<VideoEndResponse> reportVideoEnd(@Field("videoId") String videoId);

    /*--------------------------家庭圈--------------------------*/

    @POST("getFamilyCircle")
    Observable<FamilyListResponse> getFamilyCircle();

    @POST("checkAddCircle")
    Observable<FamilyStateResponse> checkAddCircle();

    @FormUrlEncoded
    @POST("addFamilyMember")
    Observable<FamilyAddResponse> addFamilyMember(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("deleteFamilyNumber")
    Observable<GlobalResponse> deleteFamilyNumber(@Field("memberId") String memberId);

    @POST("getFamilyLimit")
    Observable<FamilyLimitResponse> getFamilyLimit();

    /**
     * This form has five fields. memberId and uid are Strings, so a null one is left out, while
     * the three ints are always sent.
     */
    @FormUrlEncoded
    @POST("getFamilyRecord")
    Observable<FamilyRecordResponse> getFamilyRecord(@Field("memberId") String memberId, @Field("uid") String uid, @Field("type") int type,
                                                     @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * balance is a double and is sent as Double.toString text, so 10 goes out as "10.0".
     */
    @FormUrlEncoded
    @POST("changeFamilyNumber")
    Observable<GlobalResponse> changeFamilyNumber(@Field("memberId") String memberId, @Field("balance") double balance, @Field("relat") String relat);

    /**
     * Both values are Strings; a null payUid leaves that field out of the form.
     */
    @FormUrlEncoded
    @POST("payCircleOrder")
    Observable<PayCircleResponse> payCircleOrder(@Field("orderNo") String orderNo, @Field("payUid") String payUid);

    /*--------------------------消息--------------------------*/

    @FormUrlEncoded
    @POST("getNews")
    Observable<NewsResponse> getNews(@Field("type") int type, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

}
