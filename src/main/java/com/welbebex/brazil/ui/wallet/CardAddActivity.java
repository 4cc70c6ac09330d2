/*
 * Collects a new bank card and the holder's details, checks them, and sends a CardAddRequest
 * through AddCardPresenter. checkAndSave builds a CardRsa with the full number, expiry, CVC,
 * holder, CPF and e-mail, and encrypts its JSON with Config.PUBLIC_RSA into the request token. The
 * plain request fields carry only the last four digits, expiry, brand, holder and e-mail. A
 * card.io scan fills the input widget through onActivityResult, and the screen closes on
 * addCardSuccess.
 */
package com.welbebex.brazil.ui.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbebex.brazil.Config;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.entity.CardRsa;
import com.welbebex.brazil.net.GsonUtil;
import com.welbebex.brazil.net.request.CardAddRequest;
import com.welbebex.brazil.ui.wallet.contract.WalletContract;
import com.welbebex.brazil.ui.wallet.presenter.AddCardPresenter;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.RSAUtil;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;
import com.stripe.android.model.Card;
import com.stripe.android.view.CardInputWidget;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

/**
 * Adds a bank card to the wallet. The card is read from the Stripe input widget (or a card.io
 * scan) and sent RSA-encrypted together with the cardholder, e-mail and CPF, as in
 * AddCardPayActivity.
 */
public class CardAddActivity extends BaseActivity<AddCardPresenter> implements WalletContract.IAddCardView {

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.card_input)
    CardInputWidget cardInput;
    @BindView(R.id.card_scan)
    ImageView cardScan;
    @BindView(R.id.edit_signature)
    EditText signatureEditText;
    @BindView(R.id.edit_email)
    EditText emailEditText;
    @BindView(R.id.edit_customer)
    EditText customerEditText;
    @BindView(R.id.card_btn_save)
    Button btn_save;

    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, CardAddActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if this screen already runs in the task, the activities
        // above it are finished instead of another copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_card_add;
    }

    @Override
    protected AddCardPresenter bindPresenter() {
        return new AddCardPresenter(this);
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        setBlueTitle(toolbar, toolbarTitle, getString(R.string.tx_add_card), true);
        // The widget asks for no postal code, and the scan below does not require one either.
        cardInput.setPostalCodeEnabled(false);
    }

    @OnClick({R.id.toolbar_back, R.id.card_btn_save, R.id.card_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.card_btn_save:
                checkAndSave();
                break;
            case R.id.card_scan:
                Intent intent = new Intent(this, CardIOActivity.class);
                // card.io must read expiry and CVV, the same data the widget needs for
                // checkAndSave.
                intent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
                intent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, true);
                intent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
                startActivityForResult(intent, Config.Request.REQUEST_SCAN_CARD);
                break;
        }
    }

    /**
     * Same checks and order as AddCardPayActivity: card, cardholder, e-mail, e-mail format, CPF of
     * 11 characters; then the card itself must be valid.
     */
    private void checkAndSave() {
        Card card = cardInput.getCard();
        String signature = signatureEditText.getText().toString().trim();
        String email = emailEditText.getText().toString().trim();
        String customer = customerEditText.getText().toString().trim();
        // A null card is reported as a card error before any other field is checked.
        if (card == null) {
            showMsg(getString(R.string.WalletAddCard_Alert_ErrorCard));
        } else if (signature.isEmpty()) {
            showMsg(getString(R.string.WalletAddCard_page_enter_signature));
        } else if (email.isEmpty()) {
            showMsg(getString(R.string.WalletAddCard_page_enter_email));
        } else if (!StrUtil.emailFormat(email)) {
            showMsg(getString(R.string.MySelf_Alert_ErrorEmail));
        } else if (customer.length() != 11) {
            showMsg(getString(R.string.WalletAddCard_page_enter_cpf));
        } else if (!card.validateCard()) {
            showMsg(getString(R.string.WalletAddCard_Alert_ErrorCard));
        } else {
            // Expiry is the month padded to two digits, a slash and getExpYear; month 3 and year
            // 2027 give "03/2027".
            String month = card.getExpMonth() < 10 ? "0" + card.getExpMonth() : "" + card.getExpMonth();
            String expire = month + "/" + card.getExpYear();
            CardRsa rsa = new CardRsa();
            rsa.setCard_id(card.getNumber());
            rsa.setBank_expire(expire);
            rsa.setBank_cvv(card.getCvc());
            rsa.setCard_holder(signature);
            rsa.setCpf(customer);
            rsa.setEmail(email);
            String token = "";
            try {
                // The token is the whole CardRsa as JSON encrypted with Config.PUBLIC_RSA; an
                // encryption error is only logged.
                token = RSAUtil.encrypt(GsonUtil.createGson().toJson(rsa, CardRsa.class), Config.PUBLIC_RSA);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The full number travels only inside the encrypted token; the rest is for display.
            CardAddRequest request = new CardAddRequest();
            request.setBackToken(token);
            request.setUser_name(signature);
            request.setEmail(email);
            request.setBank_no(card.getLast4());
            request.setBank_expire(expire);
            request.setBank_name(card.getBrand().getDisplayName());
            // The dialog is closed again in onLoadingFinish.
            DialogUtil.getInstance().showLoading(this);
            getPresenter().addBankCard(request);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs the scan request code and a scan-result extra; a cancelled scan changes nothing.
        if (requestCode == Config.Request.REQUEST_SCAN_CARD && data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
            if (scanResult == null) return;
            cardInput.setCardNumber(scanResult.cardNumber);
            // Expiry is copied only when card.io marks it valid and CVV only when present; the
            // number is always copied.
            if (scanResult.isExpiryValid())
                cardInput.setExpiryDate(scanResult.expiryMonth, scanResult.expiryYear);
            if (scanResult.cvv != null)
                cardInput.setCvcCode(scanResult.cvv);
        }
    }

    /**
     * The presenter has already shown WalletAddCard_Alert_Success.
     */
    @Override
    public void addCardSuccess() {
        finish();
    }

    @Override
    public void showMsg(String msg) {
        if (!StrUtil.isEmpty(msg)) ToastUtil.showToast(this, msg);
    }

    @Override
    public void onLoadingFinish() {
        DialogUtil.getInstance().dismissLoading();
    }
}
