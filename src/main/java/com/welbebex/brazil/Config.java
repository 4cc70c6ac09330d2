/*
 * App-wide constants, grouped into nested static classes. They cover key material, keys for
 * passing values between components, integer request and result codes, server error codes,
 * language tags, and small integer codes for orders, wallet entries, rewards and payment methods,
 * plus card type and brand strings. The payment groups number the same method differently. So a
 * code only has meaning together with the group it came from: for example, 0 is the wallet in
 * PayMethod and PayOrder but another bank card in PayReportLoss and PayCharge.
 */
package com.welbebex.brazil;

public class Config {


    // 待测试公钥
    public static final String PUBLIC_KEYTEST = "-----BEGIN PUBLIC KEY-----\n" +
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkmh52NqjYURfz+i1yLhA\n" +
            "0vfIpRsFWQp1ckba/H9zv/uleybYOB7kzT/g9GUMliMCertadn+Nf7weGh3vsEfu\n" +
            "xKIxcBcPwW5Qx+EjKZAV+gHzclJ7x6rQzp0wSGUqLGqy0Y/KdMTrjmSetii98Mfu\n" +
            "laXpOSOh6cO754IOHNOJkYc1aZ0rrHD77vAfysEVSwmFfvKI41W1PW9xuiDBREb1\n" +
            "rzElLp5dhbECTm/H7734bmZXwAH2NtlnZ0kWU1G7kA9BdEUpC3aOrKtyLuogmN/v\n" +
            "Mua4c3ROfOcM5DaO733lMhbj3vXmtrjKz1zJ2LHztCE1Q0gU8DxDvNCSAHq4iQqm\n" +
            " OwIDAQAB\n" +
            "-----END PUBLIC KEY-----";
    /**
     * A full PEM block, with header, footer and newline-separated lines. PUBLIC_RSA, by contrast,
     * is a bare base64 body. Code that loads either one has to expect the matching format.
     */
    public static final String PUBLIC_KEY = "-----BEGIN PUBLIC KEY-----\n" +
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAoVWVKjbp9ftKPiJqYoCH\n" +
            "GYOnIEkq9tQZh9uxBsY1FxSOoFt+mPCBDWlwHgojCp7IsEIGhUjdA1WbeF+eVStd\n" +
            "BUELh+ViuNnS1l+6eEqt2wy+MYHhrXq0uHduJ0uds4KBZ4YzFLvuH8EA9lzP3vn/\n" +
            "gAPI6wxdCNNvIovpOWRcCRRtxZ+n6oZ9GfaMlr+DvZbD7LyCut3r3tDkHbrmM81H\n" +
            "LFM4xqku4yTTPoQXmXygdCHw5d5By0hAjK/lmt7CJo7yQus+9/mCSqtepejA51+v\n" +
            "mqrUYK7XmTgrOaW5Bs9d1TTF5kJyddhf+pUSZGLkFGgJL+nCrgnfGD2uUeQDKsJH\n" +
            "+QIDAQAB\n" +
            "-----END PUBLIC KEY-----";

    // Stripe 测试环境公钥
    public static final String publicStripeKey = "pk_test_";

    /**
     * Bare base64 key body with no PEM header, footer or line breaks.
     */
    public static final String PUBLIC_RSA = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAieuB4uMbKwxmmoMt5dJ7uYI4kgj0J3bniRio9Jhrpviyof2ZNPi+1uR7rauNsR3EeUjkA7w5XCEnQo4Hnsr9GgguiWmfJ4TIfDBQU0l/RLrfqMEOxvJb/GJwUZJsMUajkny7cJfkUIgBGuKBwk7Xfk3cpJeDsllOWN/wUWWbJSrcGbKitumdu0wgOG5fPt+VPrS/OFnxutP0Dnqf0F+tzRcx3okY/jyyI0OBrKIHnhBNrUCJ0mz6TSjpoYOLZ657/e2NG2Op0LmasOTmdCwynOKakRM9lBI6M/9YJsdSAuNcY3s/7Dkmn0Yh/QZm+aDVwqYh96bFoGe5pcmVdu6WYwIDAQAB";

    public static class EditMaxLength{
        /**
         * Length limit of 20 for the login phone input.
         */
        public static final int LOGINPHONELENGTH = 20;
    }

    /**
     * Evaluated left to right. 30 * 24 * 60 * 60 is computed in int as 2,592,000, which fits.
     * Multiplying by 1000L then gives 2,592,000,000 ms as a long, a value that would overflow an
     * int.
     */
    public static final long offerTime = 30 * 24 * 60 * 60 * 1000L;  // 30 天（毫秒）

    public static final int maxCount = 15;


    /**
     * These codes differ from one another and from IntentRequestCode.ORDER_ADDCARD (100). A
     * handler that switches on request codes depends on that.
     */
    public static class Request {
        public static final int REQUEST_SYSTEM = 99;       // 请求码
        public static final int REQUEST_SET = 1080;           // 设置
        public static final int REQUEST_SCAN_CARD = 560;
        public static final int REQUEST_COUPON = 72;          // 优惠券
    }

    /**
     * String keys shared by the writer and the reader of a passed value. Both sides look the value
     * up by these exact strings, so changing one changes both ends.
     */
    public static class Extra {
        public static final String IT_DATA = "data";
        public static final String IT_ID = "id";               // id
        public static final String IT_COUNTDOWN_TIME = "countdownTime";
        public static final String IT_PHONE = "phone";
        public static final String IT_NOTIFY = "notify";
        public static final String IT_STATE = "state";         //订单状态
        public static final String IT_NEW_LOGIN = "new_login";
        public static final String IT_HEAD_URL = "head";
        public static final String IT_MONEY = "money";  // 金额
        public static final String IT_ORDER = "order";  // 订单id
        public static final String IT_RESTART = "restart";
        public static final String IT_URL = "url"; // URL
        public static final String IT_NAME = "name"; // Name
        public static final String IT_TYPE = "type"; //种类
        public static final String IT_SALES = "sales"; //销量
        public static final String IT_ISGOTOHOME = "isGoToHome"; //是否跳转首页
        public static final String IT_ISSHOWTIME = "isShowTime";
    }

    /**
     * These codes sit in the same 600000 range as ReportErrorCode.ORDER_END (600037). Keeping the
     * values unique across both groups lets a single comparison identify one case.
     */
    public static class CardErrorCode {
        public static final int CRAD_IS_EXIT = 600401;   // 该卡已添加
        public static final int REQUEST_FAILURE = 600016;   // 接口请求失败
        public static final int ERROR_CARD_INFO = 600402;   // 卡信息有误
    }

    /**
     * The member name is the same as in IntentResultCode but the value is 100, not 101, so the
     * owning class has to be written out wherever both are used.
     */
    public static class IntentRequestCode {
        public static final int ORDER_ADDCARD = 100;      // 选择银行卡
    }

    public static class IntentResultCode {
        public static final int ORDER_ADDCARD = 101;      // 选择银行卡
    }

    public static class ReportErrorCode {
        public static final int ORDER_END = 600037;
    }

    public static class WebView {
        /**
         * The value ends with the query parameter name and its equals sign, so callers append only
         * the user id.
         */
        public static final String MARKET_IV_INVITE = "http://www.invite.example/app/login.html?userid=";    // 市场中心邀请页面链接

    }

    /**
     * Language tags are lowercase two-letter codes. PT together with PT_INFO.BR gives the language
     * and region parts of a pt-BR locale.
     */
    public static class Language {
        public static final String ZH = "zh";
        public static final String PT = "pt";  // 巴葡

        public static class PT_INFO {
            public static final String BR = "BR";
        }

        public static final String EN = "en";  // 英文
    }

    /**
     * Values rise with the size of the unit, from 0 for seconds to 3 for days.
     */
    public static class TimeType {
        public static final int SECONDS = 0x0;
        public static final int MINUTES = 0x1;
        public static final int HOURS = 0x2;
        public static final int DAYS = 0x3;

    }

    /**
     * Integer ids that tell event types apart; each value is unique within this group.
     */
    public static class BusEventType {
        public static final int Login_Out = 13;             // 登录页面跳转退出
        public static final int Order_End = 88;             // 订单结束回调首页手动刷新
        public static final int Check_Home = 99;
        public static final int Refresh_Wallet = 98;          // 我的钱包修改更新

    }

    /**
     * Contiguous codes 0 to 5.
     */
    public static class WalletType {   // 钱包账单类型
        public static final int TYPE_TOPUP = 0;          // 钱包充值
        public static final int TYPE_REFUND = 1;        // 钱包退款
        public static final int TYPE_VIP = 2;
        public static final int TYPE_RENTAL = 3;
        public static final int TYPE_LOSS = 4;          // 报损到账
        public static final int TYPE_DEPOSIT = 5;   // 预扣冻结
    }

    public static class ChargeType {  // 充值类型
        public static final int TYPE_WALLET = 0;   // 钱包充值
        public static final int TYPE_VIP = 1;      // 开通会员
    }

    /**
     * Not aligned with OrderState. TYPE_LOSS_FAILED is 3 here, while STATE_LOSS_FAILED is 4 there,
     * and OrderState's 3 is STATE_LOSS. Converting between the two therefore needs an explicit
     * mapping rather than reusing the number.
     */
    public static class OrderType {  // 订单列表订单状态
        public static final int TYPE_NULL = 0x0;
        public static final int TYPE_RUN = 0x1;
        public static final int TYPE_PAY = 0x2;
        public static final int TYPE_LOSS_FAILED = 0x3;
    }

    /**
     * Codes 0 to 5 in increasing order. STATE_LOSS and STATE_FINISH have no counterpart in
     * OrderType.
     */
    public static class OrderState {  // 订单状态

        public static final int STATE_NULL = 0x0;

        public static final int STATE_RUN = 0x1;

        public static final int STATE_PAY = 0x2;

        public static final int STATE_LOSS = 0x3;

        public static final int STATE_LOSS_FAILED = 0x4;

        public static final int STATE_FINISH = 0x5;
    }

    /**
     * The same methods carry different numbers in each payment group. For example, 7 is a credit
     * card here but another bank card in PayOrder, and the wallet is 0 here but 6 in
     * PayReportLoss. Translate through the group of the target call.
     */
    public static class PayMethod {   // 付款方式类型
        public static final int PAY_WALLET = 0;          // 电子钱包账户余额
        public static final int PAY_ALIPAY = 1;          // 支付宝支付
        public static final int PAY_WECHAT = 2;         // 微信支付
        public static final int PAY_FAMILIAR = 3;
        public static final int PAY_APPLE = 4;     // 苹果支付
        public static final int PAY_GOOGLE = 5;     // 谷歌支付
        public static final int PAY_PAYPAL = 6;      // paypal支付
        public static final int PAY_CREDIT_CARD = 7;     // 信用卡
        public static final int PAY_DEBIT_CARD = 8;     // 借贷卡
        public static final int PAY_ADD_CARD = 9;      // 新增银行卡
    }

    /**
     * Codes 0 to 5 match PayCharge exactly, with the wallet added as 6.
     */
    public static class PayReportLoss {  // 使用报损接口付款支付类型
        public static final int PAY_BANK_CARD = 0;      // 其他银行卡支付
        public static final int PAY_ALIPAY = 1;         // 支付宝支付
        public static final int PAY_GOOGLE = 2;         // 谷歌支付
        public static final int PAY_APPLE = 3;          // 苹果支付
        public static final int PAY_FAMILIAR = 4;       // 熟人支付
        public static final int PAY_PAYPAL = 5;          // paypal支付
        public static final int PAY_WALLET = 6;       // 电子钱包账户余额
    }

    /**
     * Has no wallet code, unlike PayReportLoss, and no card-specific codes, unlike PayMethod.
     */
    public static class PayCharge {  // 充值支付类型
        public static final int PAY_BANK_CARD = 0;      // 其他银行卡支付
        public static final int PAY_ALIPAY = 1;         // 支付宝支付
        public static final int PAY_GOOGLE = 2;         // 谷歌支付
        public static final int PAY_APPLE = 3;          // 苹果支付
        public static final int PAY_FAMILIAR = 4;       // 熟人支付
        public static final int PAY_PAYPAL = 5;          // paypal支付
    }

    /**
     * The only payment group with a coupon code (6). Codes 0 to 5 match PayMethod, but from 7
     * onward the two groups diverge.
     */
    public static class PayOrder {  // 订单支付类型

        public static final int PAY_WALLET = 0;          // 电子钱包账户余额
        public static final int PAY_ALIPAY = 1;          // 支付宝支付
        public static final int PAY_WECHAT = 2;         // 微信支付
        public static final int PAY_FAMILIAR = 3;
        public static final int PAY_APPLE = 4;     // 苹果支付
        public static final int PAY_GOOGLE = 5;     // 谷歌支付
        public static final int PAY_COUPONS = 6;        // 优惠券支付
        public static final int PAY_BANK_CARD = 7;      // 其他银行卡支付
        public static final int PAY_PAYPAL = 8;      // paypal支付
    }

    public static class TimerSetting {
        /**
         * Evaluates to 480. offerTime, by contrast, is already in milliseconds, so each user must
         * know which unit a constant is in.
         */
        public static final long REPORT_LOSS_TIME = 8 * 60;
    }

    public static class RewardType {    // 奖励类型
        public static final int Merchant = 0x0;    // 商家
        public static final int Platform = 0x1;    // 平台
        public static final int VipCard = 0x2;    // 会员卡
    }
    /**
     * Case-sensitive strings. A comparison with equals matches only the exact spelling, such as
     * "Credit".
     */
    public static class CardFunding {    // 卡类型
        public static final String Credit = "Credit";    // 信用卡
        public static final String Debit = "Debit";    // Debit卡
        public static final String Multiplo = "Multiplo";    // 多功能卡
    }
    /**
     * HIPER and HIPERCARD are separate values ("Hiper" and "Hipercard"), so a check for one does
     * not match the other.
     */
    public static class CardBrand {  // 卡品牌类型
        public static final String AMEX = "Amex";
        public static final String AURA = "Aura";
        public static final String DINERS = "Diners";
        public static final String Discover = "Discover";
        public static final String ELO = "Elo";
        public static final String HIPER = "Hiper";
        public static final String HIPERCARD = "Hipercard";
        public static final String JCB = "JCB";
        public static final String MASTER = "Master";
        public static final String VISA = "Visa";
    }
}
