/*
 * Shows a card-entry screen that collects card details, holder name, email and an 11-character
 * customer number, then checks them and encrypts the card as RSA-encrypted JSON before asking the
 * presenter for a 3-D Secure verification. The presenter answers through onCielo3DToken, which
 * runs authentication with Cielo3dsHelper and then asks the presenter to pay with a Base64-encoded
 * JSON result. After payment, onPaymentResult either binds the card or reports success. Intent
 * extras read in initToolBar set the payment type, amount, order and countdown. initData uses
 * those fields, so the timer is created only if initToolBar has already run.
 */
package com.welbebex.brazil.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import br.com.evtavia.data.AuthenticationResponse;
import br.com.evtavia.data.AuthenticationResponseStatus;
import br.com.evtavia.data.CardData;
import br.com.evtavia.data.OrderData;
import br.com.evtavia.data.PaymentMethod;
import br.com.evtavia.data.ProductCode;
import br.com.evtavia.data.TransactionMode;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbebex.brazil.Config;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.control.DialogSelectListener;
import com.welbebex.brazil.control.pay.Cielo3dsHelper;
import com.welbebex.brazil.control.pay.ICieloAuthenticateResponse;
import com.welbebex.brazil.entity.CardRsa;
import com.welbebex.brazil.entity.cielo.VerifyEntity;
import com.welbebex.brazil.entity.cielo.VerifyResultParam;
import com.welbebex.brazil.net.GsonUtil;
import com.welbebex.brazil.net.request.CardAddRequest;
import com.welbebex.brazil.ui.home.ReportLossActivity;
import com.welbebex.brazil.ui.pay.contract.PayViewContract;
import com.welbebex.brazil.ui.pay.presenter.AddPayPresenter;
import com.welbebex.brazil.util.ActivityCacheManager;
import com.welbebex.brazil.util.Base64Util;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DateUtil;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.RSAUtil;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;
import com.stripe.android.model.Card;
import com.stripe.android.view.CardInputWidget;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

public class AddCardPayActivity extends BaseActivity<AddPayPresenter> implements PayViewContract.IAddPayView {

    private static final String TAG = AddCardPayActivity.class.getSimpleName();
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.card_pay_check_text)
    TextView checkText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.card_input)
    CardInputWidget cardInput;
    @BindView(R.id.card_scan)
    ImageView cardScan;
    @BindView(R.id.btn_pay)
    Button btn_pay;
    @BindView(R.id.card_pay_bind_card)
    CheckBox cardPayCheck;
    @BindView(R.id.isBindCardLayout)
    LinearLayout isBindCardLayout;
    @BindView(R.id.edit_signature)
    EditText signatureEditText;
    @BindView(R.id.edit_email)
    EditText emailEditText;
    @BindView(R.id.edit_customer)
    EditText customerEditText;
    @BindView(R.id.countdown_time_layout)
    LinearLayout countdownTimeLayout;
    @BindView(R.id.countdown_time)
    TextView tvCountdownTime;

    private String title = "";
    /**
     * Payment type taken from the "type" extra. 1 and 2 are recharge, 3 is pay, 5 is report-loss
     * payment and 6 is withdraw. Type 5 is the only one that shows the countdown and starts the
     * timer.
     */
    private int bType = 1;
    private double currentMoney = 0;
    /**
     * Opaque "data" extra; it is passed unchanged to the presenter's verify and pay calls.
     */
    private String payContentData;
    /**
     * Makes the save-card prompt in checkAndSave appear at most once per screen instance, so the
     * next tap on pay goes on to payment.
     */
    private boolean isShowBindingDialog = true;
    private String orderNo;
    /**
     * Encrypted card JSON stored by checkAndSave; onPaymentResult sends it to bind the card once
     * payment succeeds.
     */
    private String saveCardToken = null;
    /**
     * 倒计时初始时长
     */
    private long countDownTimeInit;
    /**
     * 剩余倒计时时间
     */
    private long countDownTime;
    /**
     * 是否显示倒计时
     */
    private boolean isShowTime;
    /**
     * Stays null unless the "isShowTime" extra was true.
     */
    private CountDownTimer timer;

    public String getSaveCardToken() {
        return saveCardToken;
    }

    public void setSaveCardToken(String saveCardToken) {
        this.saveCardToken = saveCardToken;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_pay_add;
    }

    @Override
    protected AddPayPresenter bindPresenter() {
        return new AddPayPresenter(this);
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Only number, expiry and CVC are collected, which matches the card scan that does not ask
        // for a postal code.
        cardInput.setPostalCodeEnabled(false);
        // Any text in the number field enables the pay button and an empty field disables it
        // again. Full card validation waits until checkAndSave.
        cardInput.setCardNumberTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String numberString = editable.toString();
                try {
                    if (numberString.length() > 0) {
                        btn_pay.setBackground(getDrawable(R.drawable.selector_bt_blue));
                        btn_pay.setClickable(true);
                    } else {
                        btn_pay.setBackground(getDrawable(R.drawable.shape_round_black));
                        btn_pay.setClickable(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Highlights the save-card label while the box is ticked and turns it black otherwise.
        cardPayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkText.setTextColor(getResources().getColor(R.color.color_blue_light));
                } else {
                    checkText.setTextColor(Color.BLACK);
                }
            }
        });

        if (isShowTime) {
            // Counts down countDownTimeInit ms in 1000 ms steps; for example, 90000 gives about 90
            // ticks. Each tick stores the remaining time so that finish() can return it.
            timer = new CountDownTimer(countDownTimeInit, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    countDownTime = millisUntilFinished;
                    tvCountdownTime.setText(DateUtil.stringForTime(countDownTime));
                }

                @Override
                public void onFinish() {
                    ToastUtil.showToast(AddCardPayActivity.this, getResources().getString(R.string.OrderPay_Alert_TimeOut));
                    finish();
                    ReportLossActivity.startAction(AddCardPayActivity.this, orderNo, currentMoney, true);
                }
            };
        }

        // 挂失支付时开始倒计时
        if (bType == 5) {
            if (timer != null)
                timer.start();
        }
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();

        // Registers the screen in the shared cache; onDestroy removes it.
        ActivityCacheManager.addActivity(this);

        cardPayCheck.setChecked(false);
        checkText.setTextColor(Color.BLACK);

        if (getIntent() != null) {
            // A missing "type" extra gives 0. That matches no case below, so the title stays "".
            bType = getIntent().getIntExtra("type", 0);
            currentMoney = getIntent().getDoubleExtra("money", 0);
            payContentData = getIntent().getStringExtra("data");
            orderNo = getIntent().getStringExtra("order");
            countDownTimeInit = getIntent().getLongExtra("countdownTime", 0);
            isShowTime = getIntent().getBooleanExtra("isShowTime", false);
        }
        // Hidden by default and made visible only for type 5 with isShowTime.
        countdownTimeLayout.setVisibility(View.GONE);
        /*
         * 根据类型设置标题
         */
        switch (bType) {
            case 1:
            case 2:
                title = getString(R.string.title_wallet_recharge);
                break;
            case 6:
                title = getString(R.string.title_wallet_withdraw);
                break;
            case 5:
                // The save-card option is shown only for types 5 and 3.
                isBindCardLayout.setVisibility(View.VISIBLE);
                title = getString(R.string.title_report_loss);
                if (isShowTime) {
                    countdownTimeLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                title = getResources().getString(R.string.Pay_page_payTx);
                isBindCardLayout.setVisibility(View.VISIBLE);
                break;
        }
        setBlueTitle(toolbar, toolbarTitle, title, true);

        // Starts disabled until the card-number watcher sees text.
        btn_pay.setBackgroundResource(R.drawable.shape_round_black);
        btn_pay.setClickable(false);
    }

    @OnClick({R.id.toolbar_back, R.id.btn_pay, R.id.card_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                // finish() sets result 101 with the remaining countdown in ms (0 if the timer
                // never ticked).
                finish();
                break;
            case R.id.btn_pay:
                checkAndSave();
                break;
            case R.id.card_scan:
                checkAndScan();
                break;
        }
    }

    /**
     * Starts the screen without countdown extras, so isShowTime reads false and no timer is built.
     * No result is awaited.
     */
    public static void startAction(Activity activity, int type, double money, String payData, String tradeNo) {
        Intent intent = new Intent(activity, AddCardPayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", type);
        intent.putExtra("money", money);
        intent.putExtra("data", payData);
        intent.putExtra("order", tradeNo);
        activity.startActivity(intent);
    }

    /**
     * The caller gets its result under ORDER_ADDCARD, and the "countdownTime" extra holds the time
     * left when this screen closed.
     */
    public static void startActionForResult(Activity activity, int type, double money, String payData, String tradeNo
            , long countdownTime, boolean isShowTime) {
        Intent intent = new Intent(activity, AddCardPayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", type);
        intent.putExtra("money", money);
        intent.putExtra("data", payData);
        intent.putExtra("order", tradeNo);
        intent.putExtra("countdownTime", countdownTime);
        intent.putExtra("isShowTime", isShowTime);
        activity.startActivityForResult(intent, Config.IntentRequestCode.ORDER_ADDCARD);
    }

    /**
     * Checks run in order: the card parses, the holder name is non-empty, the email is non-empty
     * and well formed, and the customer field is exactly 11 characters. Next comes the one-time
     * save-card prompt, then card validation. The first check that fails shows a toast and stops.
     */
    private void checkAndSave() {
        final Card card = cardInput.getCard();
        if (card == null) {
            ToastUtil.showToast(AddCardPayActivity.this, getString(R.string.WalletAddCard_Alert_ErrorCard));
            return;
        }
        String signature = getSignature();
        String signature_token = "";
        if (signature.equals("") || getSignature() == null) {
            ToastUtil.showToast(AddCardPayActivity.this, getString(R.string.WalletAddCard_page_enter_signature));
            return;
        }

        if (getEmail().equals("") || getEmail() == null) {
            ToastUtil.showToast(AddCardPayActivity.this, getString(R.string.WalletAddCard_page_enter_email));
            return;
        }

        if (!StrUtil.emailFormat(getEmail())) {
            ToastUtil.showToast(AddCardPayActivity.this, getString(R.string.MySelf_Alert_ErrorEmail));
            return;
        }

        if (StrUtil.isEmpty(getCustomer())) {
            ToastUtil.showToast(AddCardPayActivity.this, getString(R.string.WalletAddCard_page_enter_cpf));
            return;
        }

        if (getCustomer().length() != 11) {
            ToastUtil.showToast(AddCardPayActivity.this, getString(R.string.WalletAddCard_page_enter_cpf));
            return;
        }

        // On the first tap, a user with no saved cards who has not ticked save gets a prompt and
        // the method returns. "Save now" ticks the box. Either way a second tap is needed, and it
        // skips the prompt because the flag is now false.
        if (DataManager.getInstance().getCardList().size() <= 0
                && isShowBindingDialog
                && !cardPayCheck.isChecked()) {
            isShowBindingDialog = false;
            DialogUtil.getInstance().showNotifyDialog(this,
                    getString(R.string.WithdrawDeposit_Alert_Notice),
                    getString(R.string.WithdrawDeposit_Alert_NoCard),
                    getString(R.string.WithdrawDeposit_Alert_Save_Now),
                    getString(R.string.WithdrawDeposit_Alert_Later),
                    new DialogSelectListener() {
                        @Override
                        public void onDefine() {
                            cardPayCheck.setChecked(true);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
            return;
        }

        if (card.validateCard()) {

            // The loading dialog stays up until onLoadingFinish dismisses it.
            DialogUtil.getInstance().showLoading(this);
            CardRsa rsa = new CardRsa();
            int month = card.getExpMonth();
            // Pads single-digit months: month 3 with year 2027 gives "03/2027", while month 11
            // stays "11".
            String expMonth = month < 10 ? ("0" + card.getExpMonth()) : ("" + card.getExpMonth());
            String expYear = "" + card.getExpYear();
            rsa.setCard_id(card.getNumber());
            rsa.setBank_expire(expMonth + "/" + expYear);
            rsa.setBank_cvv(card.getCvc());
            rsa.setCard_holder(getSignature());
            rsa.setCpf(getCustomer());
            rsa.setEmail(getEmail());
            // The whole CardRsa record, including number, CVV, holder, customer number and email,
            // is serialized and encrypted with Config.PUBLIC_RSA.
            String cardJson = GsonUtil.createGson().toJson(rsa, CardRsa.class);
            try {
                signature_token = RSAUtil.encrypt(cardJson, Config.PUBLIC_RSA);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stored so that onPaymentResult can reuse it when binding the card.
            setSaveCardToken(signature_token);
            // The presenter's answer arrives in onCielo3DToken.
            getPresenter().getCielo3DVerify(bType, signature_token, currentMoney, orderNo, payContentData);
        }
    }

    /**
     * Trimmed, so an email made only of spaces counts as empty.
     */
    String getEmail() {
        return emailEditText.getText().toString().trim();
    }

    /**
     * Trimmed before the 11-character check, so spaces around the number are ignored.
     */
    String getCustomer() {
        return customerEditText.getText().toString().trim();
    }

    private String getSignature() {
        return signatureEditText.getText().toString().trim();
    }

    /**
     * Asks the scanner to require expiry and CVV but not a postal code. The result arrives in
     * onActivityResult under REQUEST_SCAN_CARD.
     */
    private void checkAndScan() {
        Intent i = new Intent(this, CardIOActivity.class);
        i.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
        i.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, true);
        i.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
        startActivityForResult(i, Config.Request.REQUEST_SCAN_CARD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scan request with a scan result is handled. Each field is copied on its own, so
        // a scanned number is still filled in when the expiry is invalid or the CVV is missing.
        if (requestCode == Config.Request.REQUEST_SCAN_CARD && data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
            if (scanResult != null)
                cardInput.setCardNumber(scanResult.cardNumber);
            if (scanResult != null && scanResult.isExpiryValid())
                cardInput.setExpiryDate(scanResult.expiryMonth, scanResult.expiryYear);
            if (scanResult != null && scanResult.cvv != null)
                cardInput.setCvcCode(scanResult.cvv);
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(AddCardPayActivity.this, msg);
    }


    /**
     * Lets the presenter read whether the user chose to save the card.
     */
    @Override
    public boolean getIsChecked() {
        return cardPayCheck.isChecked();
    }


    @Override
    public void showSuccessNotify(String msg) {
        ToastUtil.showToast(AddCardPayActivity.this, msg);
    }

    /**
     * Called after payment succeeds. With save ticked, the card is bound using the stored
     * encrypted token and the holder name; otherwise the presenter reports success directly.
     */
    @Override
    public void onPaymentResult() {
        if (getIsChecked()) {
            CardAddRequest addRequest = new CardAddRequest();
            addRequest.setBackToken(getSaveCardToken());
            addRequest.setUser_name(getSignature());
            getPresenter().bindCard(addRequest);
        } else {
            getPresenter().onBindPaySuccess();
        }
    }

    @Override
    public void onCielo3DToken(final String token, final String cardSignatureToken, final VerifyEntity entity) {
        String orderNumber = entity.getOrderNumber();
        long totalAmount = entity.getTotalAmount();
        PaymentMethod type = entity.getCardType().toLowerCase().contains("debit") ? PaymentMethod.debit : PaymentMethod.credit;
        Integer installments = entity.getInstallments();
        Boolean savePaymentMethod = false;
        Boolean recurrent = false;
        ProductCode productCode = ProductCode.services;
        TransactionMode mode = TransactionMode.eCommerce;
        String merchantUrl = entity.getMerchantUrl();
        OrderData orderData = new OrderData(orderNumber, "986", totalAmount, type, installments, savePaymentMethod, productCode, null, null, null, null, null, null, mode, merchantUrl);

        String cardNumber = entity.getCardNumber();
        String expirationMonth = entity.getCardExpireMonth();
        String expirationYear = entity.getCardExpireYear();
        CardData cardData = new CardData(cardNumber, expirationMonth, expirationYear, null, recurrent);
        Cielo3dsHelper.cielo3DAuthenticate(this, token, true, orderData, cardData, new ICieloAuthenticateResponse() {
            @Override
            public void onAuthSuccess(AuthenticationResponse response) {
                // Missing authentication values become "" before the entity's fields are merged.
                // The result is then serialized, Base64-encoded and sent with the payment request.
                VerifyResultParam resultParam = new VerifyResultParam();
                resultParam.setCavv(StrUtil.isEmpty(response.getCavv()) ? "" : response.getCavv());
                resultParam.setXid(StrUtil.isEmpty(response.getXId()) ? "" : response.getXId());
                resultParam.setEci(StrUtil.isEmpty(response.getEci()) ? "" : response.getEci());
                resultParam.parseVerifyEntity(entity);
                String json = GsonUtil.createGson().toJson(resultParam);
                String result = Base64Util.encode(json.getBytes());
                getPresenter().payWithCreditCard(bType, currentMoney, orderNo, payContentData,
                        cardSignatureToken, entity.getCardType(), result);
            }

            @Override
            public void onAuthFailed(AuthenticationResponseStatus status, String msg) {
                onLoadingFinish();
                if (!StrUtil.isEmpty(msg)) {
                    ToastUtil.showToast(AddCardPayActivity.this, msg, true);
                }
                // 卡未注册3DS时直接支付
                if (status.equals(AuthenticationResponseStatus.UNENROLLED)) {
                    VerifyResultParam resultParam = new VerifyResultParam();
                    resultParam.parseVerifyEntity(entity);
                    String json = GsonUtil.createGson().toJson(resultParam);
                    String result = Base64Util.encode(json.getBytes());
                    getPresenter().payWithCreditCard(bType, currentMoney, orderNo, payContentData,
                            cardSignatureToken, entity.getCardType(), result);
                }
            }
        });
    }

    @Override
    public void onLoadingFinish() {
        DialogUtil.getInstance().dismissLoading();
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("countdownTime", countDownTime);
        // However the screen is left, result 101 carries the last remaining time.
        // Set here, before finishing, so that the caller receives it.
        setResult(Config.IntentResultCode.ORDER_ADDCARD,intent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        ActivityCacheManager.removeActivity(this);
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
