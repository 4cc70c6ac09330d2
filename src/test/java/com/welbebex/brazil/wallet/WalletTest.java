/*
 * Robolectric tests of the wallet screens against an in-process test server whose State they seed
 * and check, always inside a lock on that State. Helpers sign a phone number in and keep the
 * config, bind cards through the app's API, open MainActivity on its Wallet tab, then tap views
 * and build the activity named by each started intent. Payment cases pay with the saved card on
 * RechargePayActivity and then compare the server's money, deposit, VIP fields and records. The
 * cases cover balance and card display, login redirects, top-up, a VIP plan during a rental,
 * paying and withdrawing the deposit, the add-card form, card deletion and paging of the bill.
 */
package com.welbebex.brazil.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.stripe.android.view.CardInputWidget;
import com.welbebex.brazil.AppTest;
import com.welbebex.brazil.R;
import com.welbebex.brazil.entity.OrderState;
import com.welbebex.brazil.net.RequestUtil;
import com.welbebex.brazil.net.http.ApiEngine;
import com.welbebex.brazil.net.request.CardAddRequest;
import com.welbebex.brazil.net.request.PayRequest;
import com.welbebex.brazil.ui.MainActivity;
import com.welbebex.brazil.ui.account.LoginActivity;
import com.welbebex.brazil.ui.pay.RechargePayActivity;
import com.welbebex.brazil.ui.wallet.CardAddActivity;
import com.welbebex.brazil.ui.wallet.ReChargeActivity;
import com.welbebex.brazil.ui.wallet.WalletRecordActivity;
import com.welbebex.brazil.ui.wallet.WithdrawActivity;
import com.welbebex.brazil.util.DataManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.State;

/** The wallet tab, top-up, VIP plans, deposit, withdrawal, cards and the bill. */
public class WalletTest extends AppTest {

    /** Signs in and keeps the system config, as the launcher does. */
    private static State.User user(String phone) {
        login(phone);
        // Fetches config 0 synchronously with blockingFirst and stores it, so later screens find
        // the system config without going through SplashActivity.
        DataManager.getInstance().saveSystemConfig(ApiEngine.getInstance().getApiService().getSystemConfig(0).blockingFirst().getData());
        // Every read or write of server state in these tests holds this lock, as here while
        // scanning the users.
        synchronized (server.getState()) {
            for (State.User u : server.getState().users.values()) {
                if (phone.equals(u.phone)) return u;
            }
        }
        // No user with this phone after login means sign-in failed, so the test stops here.
        throw new AssertionError(phone);
    }

    /** Saves a card through the app's API, as CardAddActivity sends it. */
    private static void bindCard(String last4, String brand) {
        CardAddRequest request = new CardAddRequest();
        // The token is built from the last four digits, for example "token-4242", so each bound
        // card gets its own token, while bank_no carries only those four digits.
        request.setBackToken("token-" + last4);
        request.setUser_name("Ana Souza");
        request.setBank_no(last4);
        request.setBank_expire("08/2031");
        request.setBank_name(brand);
        // blockingFirst waits for the reply, so the card exists on the server before the wallet is
        // queried.
        ApiEngine.getInstance().getApiService().bindBankCard(RequestUtil.parseData(request, CardAddRequest.class)).blockingFirst();
    }

    /** Main screen on the Wallet tab, waiting for queryWallet when signed in. */
    private static ActivityController<MainActivity> wallet(boolean signedIn) throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.wallet_tab));
        // The balance view exists only once the wallet tab's layout is in place.
        waitFor(() -> main.get().findViewById(R.id.wallet_tv_balance) != null);
        // When signed in, the card list is filled by the wallet query, so waiting for it also
        // means the balance has been loaded.
        if (signedIn) waitFor(() -> DataManager.getInstance().getCardList() != null);
        while (shadowOf(main.get()).getNextStartedActivity() != null) ;
        return main;
    }

    /** Taps the view and answers the screen that the tap started (null if none). */
    private static Intent startedByClick(Activity activity, int id) {
        click(activity, id);
        // Returns null when the tap started nothing; the VIP case relies on this to prove that a
        // dialog came first.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static View row(Activity activity, int listId, int position) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        // RecyclerView only binds rows that are laid out, so the row is scrolled into view and the
        // test waits until its view holder is no longer null.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails here if the tap opened a different screen, before any activity is built from the
        // intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Gives the new activity 200 ms of looper time to run work posted during setup.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        return activity;
    }

    private static void confirm(String message) {
        // Uses the newest dialog shown, checks its message text, then presses its positive button.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static void save(CardAddActivity add, int message) {
        // Each tap of save must show the given string as the latest toast; the add-card case uses
        // this to step through the validation messages one by one.
        click(add.findViewById(R.id.card_btn_save));
        assertEquals(add.getString(message), ShadowToast.getTextOfLatestToast());
    }

    /** Pays on RechargePayActivity with the first saved card and waits for the success toast. */
    private static void payWithSavedCard(RechargePayActivity pay) throws Exception {
        RecyclerView methods = pay.findViewById(R.id.pay_rcv_method);
        // Each caller binds exactly one card, and the list then holds four payment methods; the
        // row at position 3 is the one tapped.
        waitFor(() -> methods.getAdapter() != null && methods.getAdapter().getItemCount() == 4);
        click(row(pay, R.id.pay_rcv_method, 3));
        waitFor(() -> pay.getString(R.string.Pay_Alert_Success).equals(ShadowToast.getTextOfLatestToast()));
        // A successful payment also closes the pay screen.
        assertTrue(pay.isFinishing());
    }

    @Test
    public void walletShowsBalanceDepositAndCards() throws Exception {
        State.User u = user("1130000027");
        bindCard("4242", "Visa");
        bindCard("5100", "MasterCard");
        synchronized (server.getState()) {
            // The balance is set directly on the server user; the wallet then shows it with two
            // decimals, as "R$ 12.50".
            u.money = 12.5;
        }
        ActivityController<MainActivity> controller = wallet(true);
        MainActivity main = controller.get();
        waitFor(() -> text(main, R.id.wallet_tv_balance).equals("R$ 12.50"));
        assertEquals("R$ 0.00", text(main, R.id.wallet_tv_deposit));
        // With no deposit paid, the withdraw button is labelled as a top-up; after a deposit the
        // payAndWithdraw case expects the withdraw label.
        assertEquals(main.getString(R.string.Wallet_page_TopUp), text(main, R.id.wallet_btn_withdraw));
        ViewPager pager = main.findViewById(R.id.vp_wallet);
        // The card pager has one page per card plus one: two cards give 3 here, one card gives 2
        // later, and none gives 1 after the token change.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((android.view.ViewGroup) main.findViewById(R.id.ll_point)).getChildCount());
        assertEquals(2, DataManager.getInstance().getCardList().size());
        // The first page shows the first card bound, masked down to its last four digits.
        assertEquals("Card **** **** **** 4242", ((TextView) pager.getChildAt(0).findViewById(R.id.tv_cardNum)).getText().toString());
        Intent top = startedByClick(main, R.id.wallet_btn_top_up);
        // The top-up screen receives the current balance, 12.5, as the double extra "data".
        assertEquals(12.5, top.getDoubleExtra("data", 0), 0.001);
        assertEquals(ReChargeActivity.class.getName(), top.getComponent().getClassName());
        assertEquals(WalletRecordActivity.class.getName(), startedByClick(main, R.id.toolbar_record).getComponent().getClassName());

        // With this token, the pause and resume cycle queries the wallet again, and the test
        // expects the balance to drop to R$ 0.00, a single pager page and a login screen started.
        DataManager.getInstance().setToken("expired-1130000027");
        controller.pause().resume();
        waitFor(() -> text(main, R.id.wallet_tv_balance).equals("R$ 0.00") && pager.getAdapter().getCount() == 1);
        boolean login = false;
        // Reads every started intent, because the login screen need not be the first one started.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            login |= next.getComponent() != null && next.getComponent().getClassName().equals(LoginActivity.class.getName());
        }
        assertTrue(login);
    }

    @Test
    public void withoutLoginEveryButtonOpensLogin() throws Exception {
        MainActivity main = wallet(false).get();
        assertEquals("R$ 0.00", text(main, R.id.wallet_tv_balance));
        // Without sign-in, each of these four buttons (bill, top-up, withdraw, add card) must open
        // login instead of its own screen.
        for (int id : new int[]{R.id.toolbar_record, R.id.wallet_btn_top_up, R.id.wallet_btn_withdraw, R.id.bank_add}) {
            assertEquals(LoginActivity.class.getName(), startedByClick(main, id).getComponent().getClassName());
        }
    }

    @Test
    public void topUpWithSavedCard() throws Exception {
        State.User u = user("1130000028");
        bindCard("4000", "Visa");
        synchronized (server.getState()) {
            u.money = 5;
        }
        MainActivity main = wallet(true).get();
        waitFor(() -> text(main, R.id.wallet_tv_balance).equals("R$ 5.00"));
        ReChargeActivity recharge = open(ReChargeActivity.class, startedByClick(main, R.id.wallet_btn_top_up));
        // The recharge screen prints the amount without a space after R$, unlike the wallet tab.
        assertEquals("R$5.00", text(recharge, R.id.recharge_tv_money));
        RecyclerView list = recharge.findViewById(R.id.recharge_rcy_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7);
        // Picks the package at row 1 of the seven; the pay intent then carries type 1 and 20.0.
        click(row(recharge, R.id.recharge_rcy_list, 1).findViewById(R.id.item_cardview));
        Intent payIntent = startedByClick(recharge, R.id.recharge_btn_pay);
        assertEquals(1, payIntent.getIntExtra("type", 0));
        assertEquals(20.0, payIntent.getDoubleExtra("money", 0), 0.001);
        payWithSavedCard(open(RechargePayActivity.class, payIntent));
        synchronized (server.getState()) {
            // The balance goes from 5 to 27, so the server credits 22 for a charge of 20, and the
            // last record has type 0 with money 22.
            assertEquals(27.0, u.money, 0.001);
            State.Record last = server.getState().records.get(server.getState().records.size() - 1);
            assertEquals(u.uid, last.uid);
            assertEquals(0, last.type);
            assertEquals(22.0, last.money, 0.001);
        }
    }

    @Test
    public void buyVipPlanWarnsDuringRental() throws Exception {
        State.User u = user("1130000029");
        bindCard("4111", "Visa");
        // The returned controller is not used; the call waits until the wallet query has filled
        // the card list before the plan is bought.
        wallet(true);
        // Built directly with a zero balance in "data", rather than through the top-up button.
        ReChargeActivity recharge = Robolectric.buildActivity(ReChargeActivity.class,
                new Intent().putExtra("data", 0d)).setup().get();
        RecyclerView list = recharge.findViewById(R.id.recharge_rcy_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7);
        // Row 5 of the seven is the three-month plan.
        View vip = row(recharge, R.id.recharge_rcy_list, 5);
        assertEquals("3 " + recharge.getString(R.string.WalletTopUp_page_Months),
                ((TextView) vip.findViewById(R.id.tv_vip_name)).getText().toString());
        click(vip.findViewById(R.id.item_cardview));
        // With a current order of type 1 stored, tapping pay starts nothing and shows a warning
        // dialog; only after it is confirmed does the pay screen start.
        DataManager.getInstance().setCurrentOrder(new Gson().fromJson("{\"orderno\":\"V1130000029\",\"type\":1}", OrderState.class));
        assertNull(startedByClick(recharge, R.id.recharge_btn_pay));
        confirm(recharge.getString(R.string.WalletTopUp_Alert_VipHaveOrder));
        Intent payIntent = shadowOf(recharge).getNextStartedActivity();
        // A plan purchase uses type 2 and passes the plan code, here "VIP3", in "data".
        assertEquals(2, payIntent.getIntExtra("type", 0));
        assertEquals("VIP3", payIntent.getStringExtra("data"));
        long before = System.currentTimeMillis();
        payWithSavedCard(open(RechargePayActivity.class, payIntent));
        // The local user's VIP type reads 99, while the server's vipType for the same user is 1.
        assertEquals(99, (int) DataManager.getInstance().getUser().getVipType());
        synchronized (server.getState()) {
            assertEquals(1, u.vipType);
            // 80 * 86400000 ms is 80 days, so the new expiry must lie more than 80 days past the
            // test's start, which a three-month plan clears.
            assertTrue(u.vips > before + 80 * 86400000L);
            assertEquals(2, server.getState().records.get(server.getState().records.size() - 1).type);
        }
    }

    @Test
    public void payAndWithdrawDeposit() throws Exception {
        State.User u = user("1130000030");
        bindCard("4012", "Visa");
        MainActivity main = wallet(true).get();
        Intent payIntent = startedByClick(main, R.id.wallet_btn_withdraw);
        // The withdraw button, before any deposit, starts a payment of type 6 for the deposit
        // amount in the server config.
        assertEquals(6, payIntent.getIntExtra("type", 0));
        assertEquals(server.getState().config.get("deposit").getAsDouble(), payIntent.getDoubleExtra("money", 0), 0.001);
        payWithSavedCard(open(RechargePayActivity.class, payIntent));
        synchronized (server.getState()) {
            assertEquals(99.0, u.deposit, 0.001);
        }
        // A fresh main screen queries the wallet again, so it shows the paid deposit and the
        // withdraw label.
        MainActivity again = wallet(true).get();
        waitFor(() -> text(again, R.id.wallet_tv_deposit).equals("R$ 99.00"));
        assertEquals(again.getString(R.string.Wallet_page_Withdraw), text(again, R.id.wallet_btn_withdraw));
        WithdrawActivity withdraw = open(WithdrawActivity.class, startedByClick(again, R.id.wallet_btn_withdraw));
        assertEquals("R$ 99.00", text(withdraw, R.id.tv_deposit));
        // The withdraw screen shows the contact email and phone from the server config.
        assertEquals(server.getState().config.get("company_email").getAsString(), text(withdraw, R.id.tv_email));
        assertEquals(server.getState().config.get("contact").getAsString(), text(withdraw, R.id.tv_call));

        // Adds an order with status 2 for this user; while it exists, the withdrawal is refused
        // with a toast mentioning "rental" and the screen stays open.
        State.Order rental = new State.Order();
        rental.orderno = rental.id = "W1130000030";
        rental.uid = u.uid;
        rental.status = 2;
        synchronized (server.getState()) {
            server.getState().orders.put(rental.orderno, rental);
        }
        click(withdraw.findViewById(R.id.btn_upload));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("rental"));
        assertFalse(withdraw.isFinishing());
        synchronized (server.getState()) {
            // Once the order's status is set to 5, the same tap succeeds, closes the screen and
            // sets the server deposit back to 0.
            rental.status = 5;
        }
        click(withdraw.findViewById(R.id.btn_upload));
        waitFor(withdraw::isFinishing);
        assertEquals(withdraw.getString(R.string.WithdrawDeposit_Alert_Success), ShadowToast.getTextOfLatestToast());
        synchronized (server.getState()) {
            assertEquals(0.0, u.deposit, 0.001);
        }
    }

    @Test
    public void addCardFromWalletWithFormChecks() throws Exception {
        State.User u = user("1130000032");
        ActivityController<MainActivity> main = wallet(true);
        CardAddActivity add = open(CardAddActivity.class, startedByClick(main.get(), R.id.bank_add));
        CardInputWidget input = add.findViewById(R.id.card_input);
        EditText name = add.findViewById(R.id.edit_signature);
        EditText email = add.findViewById(R.id.edit_email);
        EditText cpf = add.findViewById(R.id.edit_customer);
        // Saving with an empty card widget gives the card error first.
        save(add, R.string.WalletAddCard_Alert_ErrorCard);
        input.setCardNumber("4242424242424242");
        input.setExpiryDate(12, 2031);
        input.setCvcCode("123");
        // The Stripe widget returns a card only after it accepts the number, expiry and CVC, so
        // the test waits for it.
        waitFor(() -> input.getCard() != null);
        save(add, R.string.WalletAddCard_page_enter_signature);
        name.setText("Ana Souza");
        save(add, R.string.WalletAddCard_page_enter_email);
        email.setText("ana.souza");
        // An email without a domain passes the empty-field check but fails the format check.
        save(add, R.string.MySelf_Alert_ErrorEmail);
        email.setText("ana@mail.example");
        // Ten digits are rejected as a CPF; eleven, set next, are accepted.
        cpf.setText("1234567890");
        save(add, R.string.WalletAddCard_page_enter_cpf);
        cpf.setText("12345678901");
        click(add.findViewById(R.id.card_btn_save));
        waitFor(add::isFinishing);
        assertEquals(add.getString(R.string.WalletAddCard_Alert_Success), ShadowToast.getTextOfLatestToast());
        synchronized (server.getState()) {
            State.Card card = server.getState().cards.get(server.getState().cards.size() - 1);
            assertEquals(u.uid, card.uid);
            // The server keeps the number masked to its last four digits, the brand and funding,
            // the expiry as MM/yyyy and the holder's name.
            assertEquals("**** **** **** 4242 Visa credit 12/2031 Ana Souza",
                    card.bankNo + " " + card.bankName + " " + card.funding + " " + card.bankExpire + " " + card.cardHolder);
        }
        // Pausing and resuming re-queries the wallet, so the pager picks up the new card and grows
        // to two pages.
        main.pause().resume();
        ViewPager pager = main.get().findViewById(R.id.vp_wallet);
        waitFor(() -> pager.getAdapter().getCount() == 2);
        assertEquals("Card **** **** **** 4242", ((TextView) pager.getChildAt(0).findViewById(R.id.tv_cardNum)).getText().toString());
    }

    @Test
    public void deleteSavedCard() throws Exception {
        State.User u = user("1130000033");
        bindCard("4929", "Visa");
        bindCard("5555", "MasterCard");
        MainActivity main = wallet(true).get();
        ViewPager pager = main.findViewById(R.id.vp_wallet);
        waitFor(() -> pager.getAdapter().getCount() == 3);
        // Deletes the card on the first page, 4929, and confirms the prompt; the pager then drops
        // from 3 pages to 2, leaving 5555.
        click(pager.getChildAt(0).findViewById(R.id.tv_delete));
        confirm(main.getString(R.string.Wallet_Alert_DeleteCard));
        waitFor(() -> main.getString(R.string.Wallet_Alert_DeleteSuccess).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, DataManager.getInstance().getCardList().size());
        assertEquals("**** **** **** 5555", DataManager.getInstance().getCardList().get(0).getBankNo());
        synchronized (server.getState()) {
            int left = 0;
            // Counts only this user's cards, as the server state holds the cards of every user in
            // the run.
            for (State.Card c : server.getState().cards) {
                if (u.uid.equals(c.uid)) left++;
            }
            assertEquals(1, left);
        }
    }

    @Test
    public void walletRecordPages() throws Exception {
        user("1130000034");
        bindCard("4024", "Visa");
        // Takes the id of the first card that the wallet query returns and uses it for every
        // charge below.
        String cardId = ApiEngine.getInstance().getApiService().queryWallet().blockingFirst().getData().getList().get(0).getCardId();
        PayRequest pay = new PayRequest();
        pay.setPayType(8);
        pay.setBankCardId(cardId);
        pay.setAmount(10);
        // Ten charges of 10, then one deposit charge and one withdrawal, make 12 records, which
        // fill a full page of 10 and a second page of 2.
        for (int i = 0; i < 10; i++) {
            ApiEngine.getInstance().getApiService().charge(RequestUtil.parseData(pay, PayRequest.class)).blockingFirst();
        }
        ApiEngine.getInstance().getApiService().chargeDeposit(RequestUtil.parseData(pay, PayRequest.class)).blockingFirst();
        ApiEngine.getInstance().getApiService().withdrawalDeposit().blockingFirst();
        MainActivity main = wallet(true).get();
        WalletRecordActivity record = open(WalletRecordActivity.class, startedByClick(main, R.id.toolbar_record));
        RecyclerView list = record.findViewById(R.id.record_rcy_list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Newest entries come first: the withdrawal shows -R$99.00 at row 0 and the deposit
        // +R$99.00 at row 1.
        View refund = row(record, R.id.record_rcy_list, 0);
        assertEquals(record.getString(R.string.WalletList_Withdrawal), ((TextView) refund.findViewById(R.id.record_item_type)).getText().toString());
        assertEquals("-R$99.00", ((TextView) refund.findViewById(R.id.record_item_money)).getText().toString());
        View deposit = row(record, R.id.record_rcy_list, 1);
        assertEquals("+R$99.00", ((TextView) deposit.findViewById(R.id.record_item_money)).getText().toString());
        // Loading the next page appends the 2 remaining records, and the last row, 11, is the
        // oldest top-up of +R$10.00.
        record.onLoading();
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        View topUp = row(record, R.id.record_rcy_list, 11);
        assertEquals(record.getString(R.string.WalletList_TopUp), ((TextView) topUp.findViewById(R.id.record_item_type)).getText().toString());
        assertEquals("+R$10.00", ((TextView) topUp.findViewById(R.id.record_item_money)).getText().toString());
        // A third page has nothing, so a "no more data" toast appears and the count stays at 12.
        record.onLoading();
        waitFor(() -> record.getString(R.string.error_Alert_Not_more_data).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
