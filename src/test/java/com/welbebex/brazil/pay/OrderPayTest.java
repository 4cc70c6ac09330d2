/*
 * Tests order history, order detail and paying a returned rental under Robolectric, calling the
 * server API and editing its state directly. payer signs a user in with a deposit and a wallet
 * balance and stores the system config. borrow and rental create orders through the API and age
 * them by moving create_time back, so a 125-minute rental yields an order to pay. row waits for a
 * list position to be bound, and payScreen reaches OrderPayActivity through the detail screen.
 * Tests click pay rows by position, then check the success screen, the toasts and the server's
 * order, user, coupon, circle and payment records.
 */
package com.welbebex.brazil.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.stripe.android.view.CardInputWidget;
import com.welbebex.brazil.AppTest;
import com.welbebex.brazil.R;
import com.welbebex.brazil.net.RequestUtil;
import com.welbebex.brazil.net.http.ApiEngine;
import com.welbebex.brazil.net.request.CardAddRequest;
import com.welbebex.brazil.net.request.MemberRequest;
import com.welbebex.brazil.ui.home.ReportLossActivity;
import com.welbebex.brazil.ui.market.CouponSelectActivity;
import com.welbebex.brazil.ui.mine.OrderDetailActivity;
import com.welbebex.brazil.ui.mine.OrderRecordActivity;
import com.welbebex.brazil.ui.pay.AddCardPayActivity;
import com.welbebex.brazil.ui.pay.OrderPayActivity;
import com.welbebex.brazil.ui.pay.PaySuccessActivity;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.StrUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;
import server.State;

/** Order history and detail, paying an order by wallet, family, coupon, new or saved card, platforms. */
public class OrderPayTest extends AppTest {

    /** A signed-in user with a deposit (so the stand-in lets them rent), money in the wallet and the system config. */
    private static State.User payer(String phone, double money) {
        // Sets deposit and money on the server user under the lock, then signs in again; the
        // returned record is the live server object, so later checks see what payments did to it.
        String uid = login(phone).getUid();
        synchronized (state()) {
            state().users.get(uid).deposit = 99;
            state().users.get(uid).money = money;
        }
        login(phone);
        // Fetches the system config with a blocking call and saves it locally before any screen is
        // built.
        DataManager.getInstance().saveSystemConfig(ApiEngine.getInstance().getApiService().getSystemConfig(0).blockingFirst().getData());
        return state().users.get(uid);
    }

    /** Rents a power bank from a station that has one and moves the start the given minutes back. */
    private static String borrow(long minutes) {
        // Scans every station and slot and keeps the first station with an empty operator and a
        // non-null bank that is not faulty; the sno == null check stops later matches from
        // replacing it.
        String sno = null;
        synchronized (state()) {
            for (State.Station s : state().stations.values()) {
                for (String bank : s.slots) {
                    if (sno == null && s.operator.isEmpty() && bank != null && !state().banks.get(bank).faulty) sno = s.sno;
                }
            }
        }
        String orderNo = ApiEngine.getInstance().getApiService().borrowOne(sno).blockingFirst().getData().getOrderno();
        synchronized (state()) {
            // Minutes become milliseconds: 125 minutes moves create_time back by 7,500,000 ms, so
            // the order looks 125 minutes old.
            state().orders.get(orderNo).create_time -= minutes * 60000;
        }
        return orderNo;
    }

    /** A rental kept the given minutes and returned: an order to pay when charged. */
    private static State.Order rental(long minutes) {
        String orderNo = borrow(minutes);
        // Returning right after the aged start makes the rental last about the given minutes; the
        // live order record is returned.
        state().returnPowerBank(orderNo);
        return state().orders.get(orderNo);
    }

    /**
     * Waits until the list has an adapter with more than position items and the holder at that
     * position is bound, then returns its item view.
     */
    private static View row(Activity activity, int listId, int position) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static OrderDetailActivity detail(String orderNo) throws Exception {
        // A plain Activity gives startAction a context to start the detail from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OrderDetailActivity.startAction(host, orderNo);
        OrderDetailActivity detail = next(host, OrderDetailActivity.class);
        // Returns only once the detail shows this order number, that is, once its data has loaded.
        waitFor(() -> orderNo.equals(text(detail, R.id.order_orderno)));
        return detail;
    }

    /** The order's pay screen as its detail opens it, with the pay methods loaded (the saved cards last). */
    private static OrderPayActivity payScreen(String orderNo) throws Exception {
        OrderDetailActivity detail = detail(orderNo);
        click(detail.findViewById(R.id.btn_function));
        OrderPayActivity pay = next(detail, OrderPayActivity.class);
        // Waiting on row 4 makes sure the method list is filled before tests click rows 0 to 5.
        row(pay, R.id.orderPay_rcv_method, 4);
        return pay;
    }

    private static String money(double value) {
        // Amounts are compared as text formatted by StrUtil.doubleFormatTow.
        return StrUtil.doubleFormatTow(value);
    }

    /**
     * Ten zero-minute rentals and one aged 125 minutes: the first page holds 10 with the charged
     * order first, and a second load adds the 11th.
     */
    @Test
    public void historyPagesAndOpensDetail() throws Exception {
        payer("1120000020", 0);
        for (int i = 0; i < 10; i++) rental(0);
        State.Order charged = rental(125);
        OrderRecordActivity records = Robolectric.buildActivity(OrderRecordActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView list = records.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        View first = row(records, R.id.rv_list, 0);
        // The charged order, created last, heads the list with state Pay, its cost and its rent
        // address.
        assertEquals(charged.orderno, text(first, R.id.order_orderno));
        assertEquals(records.getString(R.string.RentRecord_state_Pay), text(first, R.id.order_item_state));
        assertEquals("R$ " + money(charged.cost), text(first, R.id.order_item_cost));
        assertEquals(charged.rentAddress, text(first, R.id.order_item_address));
        // The next row is a zero-minute rental, shown as Returned.
        assertEquals(records.getString(R.string.RentRecord_state_Returned), text(row(records, R.id.rv_list, 1), R.id.order_item_state));
        records.onLoading();
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        records.onLoading();
        toast(records, R.string.error_Alert_Not_more_data);
        assertEquals(11, list.getAdapter().getItemCount());
        row(records, R.id.rv_list, 0).performClick();
        Intent open = shadowOf(records).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail is opened with the order number in the "data" extra.
        assertEquals(charged.orderno, open.getStringExtra("data"));
    }

    /**
     * A charged order's detail offers Pay with the amounts in the extras; an overdue rental that
     * is not returned offers Report loss instead.
     */
    @Test
    public void detailOffersPayOrReportLoss() throws Exception {
        payer("1120000021", 0);
        State.Order charged = rental(125);
        OrderDetailActivity detail = detail(charged.orderno);
        assertEquals("R$ " + money(charged.cost), text(detail, R.id.order_order_money));
        assertEquals("R$ " + money(charged.SalesTax), text(detail, R.id.order_sales_tax));
        assertTrue(state().stations.containsKey(text(detail, R.id.order_device_id)));
        assertTrue(state().banks.containsKey(text(detail, R.id.order_power_id)));
        assertEquals(detail.getString(R.string.RentDetail_page_btnPay), text(detail, R.id.btn_function));
        click(detail.findViewById(R.id.btn_function));
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay intent carries type 3 and the cost and sales tax as doubles.
        assertEquals(3, pay.getIntExtra("type", 0));
        assertEquals(charged.cost, pay.getDoubleExtra("money", 0), 0.001);
        assertEquals(charged.SalesTax, pay.getDoubleExtra("sales", 0), 0.001);

        // An overdue rental (kept past the rule's days) is one to report lost.
        payer("1120000022", 0);
        // 6 * 1440 minutes moves the start six days back, and the rental is not returned, so there
        // is no return time.
        String overdue = borrow(6 * 1440);
        detail = detail(overdue);
        assertEquals(detail.getString(R.string.RentDetail_page_btnLoss), text(detail, R.id.btn_function));
        assertEquals("N/A", text(detail, R.id.order_return_time));
        click(detail.findViewById(R.id.btn_function));
        assertEquals(ReportLossActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Returns the overdue bank at the end so the station holds it again.
        state().returnPowerBank(overdue);
    }

    /**
     * With 20 in the wallet, row 0 pays the whole amount due, cost plus sales tax, from the
     * wallet.
     */
    @Test
    public void walletPaysOrderWithSalesTax() throws Exception {
        State.User user = payer("1120000030", 20);
        State.Order order = rental(125);
        // For example, a cost of 3.00 and a tax of 0.30 must show 3.30 due and leave 16.70 in the
        // wallet.
        double due = order.cost + order.SalesTax;
        assertTrue(order.SalesTax > 0);
        OrderPayActivity pay = payScreen(order.orderno);
        assertEquals(money(order.cost), text(pay, R.id.orderPay_tv_rentalMoney));
        assertEquals(money(order.SalesTax), text(pay, R.id.orderPay_tv_salesTax));
        assertEquals(money(due), text(pay, R.id.orderPay_tv_money));
        row(pay, R.id.orderPay_rcv_method, 0).performClick();
        PaySuccessActivity success = next(pay, PaySuccessActivity.class);
        assertEquals(success.getString(R.string.OrderPay_orderNo, order.orderno), text(success, R.id.success_tv_orderNo));
        assertEquals(money(due), text(success, R.id.orderPay_tv_money));
        synchronized (state()) {
            // After payment the order status must read 5, charge_way "0", and the wallet must be
            // lower by exactly the amount due.
            assertEquals(5, order.status);
            assertEquals("0", order.charge_way);
            assertEquals(20 - due, user.money, 0.001);
        }
    }

    /**
     * An empty wallet is refused and family pay needs a circle; once the owner adds this user with
     * a balance of 30, the circle pays.
     */
    @Test
    public void walletNeedsBalanceAndFamilyNeedsCircle() throws Exception {
        // The circle owner signs up first, with 50 in the wallet.
        payer("1120000041", 50);
        // The member request names the paying user's phone with code "55" and a balance of 30.
        MemberRequest member = new MemberRequest();
        member.setType(0);
        member.setpCode("55");
        member.setPhone("1120000040");
        member.setRelat("Son");
        member.setBalance(30.0);
        State.User user = payer("1120000040", 0);
        State.Order order = rental(125);
        OrderPayActivity pay = payScreen(order.orderno);
        row(pay, R.id.orderPay_rcv_method, 0).performClick();
        toast(pay, R.string.Pay_Alert_UnableWallet);
        row(pay, R.id.orderPay_rcv_method, 1).performClick();
        waitFor(() -> "You are not in a family circle".equals(ShadowToast.getTextOfLatestToast()));
        // Both refusals leave the order at status 2.
        assertEquals(2, order.status);

        // Once in a family circle, the circle pays within its limit.
        login("1120000041");
        // addFamilyMember runs in the owner's session; the payer is signed in again before the
        // next pay tap.
        ApiEngine.getInstance().getApiService().addFamilyMember(RequestUtil.parseData(member, MemberRequest.class)).blockingFirst();
        login("1120000040");
        row(pay, R.id.orderPay_rcv_method, 1).performClick();
        next(pay, PaySuccessActivity.class);
        synchronized (state()) {
            assertEquals(5, order.status);
            assertEquals(0, user.money, 0.001);
            State.Member circle = state().members.values().stream().filter(m -> m.uid.equals(user.uid)).findFirst().get();
            // For example, a cost of 3.00 and a tax of 0.30 bring the circle's ramain from 30 down
            // to 26.70, while the payer's own wallet stays at 0.
            assertEquals(30 - order.cost - order.SalesTax, circle.ramain, 0.001);
        }
    }

    /**
     * After P002 is received the coupon count must read 2; the second coupon is worth 5, lowers
     * the amount due, can be cleared, and is marked used after a wallet payment.
     */
    @Test
    public void couponLowersAmountDueAndIsUsed() throws Exception {
        State.User user = payer("1120000050", 20);
        ApiEngine.getInstance().getApiService().receiveMerchantCoupon("P002").blockingFirst();
        State.Order order = rental(125);
        OrderPayActivity pay = payScreen(order.orderno);
        waitFor(() -> pay.getString(R.string.OrderPay_CouponNum, 2).equals(text(pay, R.id.orderPay_tx_coupon)));
        click(pay.findViewById(R.id.orderPay_tv_coupon));
        // peek leaves the request in the queue, so the select screen can still be built from it.
        Intent request = shadowOf(pay).peekNextStartedActivity();
        CouponSelectActivity select = next(pay, CouponSelectActivity.class);
        assertEquals(order.orderno, request.getStringExtra("order"));
        View second = row(select, R.id.rcv_select, 1);
        assertEquals(2, ((RecyclerView) select.findViewById(R.id.rcv_select)).getAdapter().getItemCount());
        second.performClick();
        assertTrue(select.isFinishing());
        Intent picked = shadowOf(select).getResultIntent();
        assertEquals(5.0, picked.getDoubleExtra("money", 0), 0.001);
        shadowOf(pay).receiveResult(request, Activity.RESULT_OK, picked);
        assertEquals("-R$ 5.00", text(pay, R.id.orderPay_tv_redeem));
        // The coupon comes off the rental only, floored at zero, and tax is added afterwards: cost
        // 3.00 and tax 0.30 give 0 + 0.30 = 0.30, while cost 8.00 gives 3.30.
        assertEquals(money(Math.max(0, order.cost - 5) + order.SalesTax), text(pay, R.id.orderPay_tv_money));
        // The clean icon drops the coupon, and the result is fed in again before paying.
        click(pay.findViewById(R.id.orderPay_iv_clean));
        assertEquals("R$ 0.00", text(pay, R.id.orderPay_tv_redeem));
        assertEquals(money(order.cost + order.SalesTax), text(pay, R.id.orderPay_tv_money));
        shadowOf(pay).receiveResult(request, Activity.RESULT_OK, picked);
        row(pay, R.id.orderPay_rcv_method, 0).performClick();
        next(pay, PaySuccessActivity.class);
        synchronized (state()) {
            State.Coupon coupon = state().coupons.stream().filter(c -> c.promoId.equals(picked.getStringExtra("id"))).findFirst().get();
            // The used coupon's promoStatue becomes 1, and the order records 5 as promo_money.
            assertEquals(1, coupon.promoStatue);
            assertEquals(5.0, order.promo_money, 0.001);
            assertEquals(20 - Math.max(0, order.cost - 5) - order.SalesTax, user.money, 0.001);
        }
    }

    /** The order's new-card screen as its pay screen opens it. */
    private static AddCardPayActivity newCardScreen(String orderNo) throws Exception {
        OrderPayActivity pay = payScreen(orderNo);
        assertEquals(pay.getString(R.string.tx_add_card), text(row(pay, R.id.orderPay_rcv_method, 4), R.id.pay_item_content));
        row(pay, R.id.orderPay_rcv_method, 4).performClick();
        return next(pay, AddCardPayActivity.class);
    }

    /**
     * Fills the holder name, the e-mail and the customer field, which the checks below treat as
     * the CPF.
     */
    private static void fill(Activity activity, String name, String email, String cpf) {
        ((EditText) activity.findViewById(R.id.edit_signature)).setText(name);
        ((EditText) activity.findViewById(R.id.edit_email)).setText(email);
        ((EditText) activity.findViewById(R.id.edit_customer)).setText(cpf);
    }

    /**
     * Scanning a card, filling the form and ticking the bind box pays the order and saves the card
     * for the user.
     */
    @Test
    public void newCardPaysAndIsSaved() throws Exception {
        State.User user = payer("1120000060", 0);
        State.Order order = rental(125);
        AddCardPayActivity card = newCardScreen(order.orderno);
        click(card.findViewById(R.id.card_scan));
        Intent scan = shadowOf(card).getNextStartedActivity();
        assertEquals(CardIOActivity.class.getName(), scan.getComponent().getClassName());
        // The scan result is built by hand as a card.io CreditCard and returned with
        // RESULT_CARD_INFO.
        Intent scanned = new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT, new CreditCard("4242424242424242", 12, 2031, "123", null, null));
        shadowOf(card).receiveResult(scan, CardIOActivity.RESULT_CARD_INFO, scanned);
        fill(card, "Ana Souza", "ana@mail.example", "12345678901");
        ((CheckBox) card.findViewById(R.id.card_pay_bind_card)).setChecked(true);
        click(card.findViewById(R.id.btn_pay));
        PaySuccessActivity success = next(card, PaySuccessActivity.class);
        assertEquals(money(order.cost + order.SalesTax), text(success, R.id.orderPay_tv_money));
        toast(card, R.string.WalletAddCard_Alert_Success);
        synchronized (state()) {
            assertEquals(5, order.status);
            assertEquals("8", order.charge_way);
            State.Card saved = state().cards.stream().filter(c -> c.uid.equals(user.uid)).findFirst().get();
            assertEquals("Ana Souza", saved.cardHolder);
            // The saved card keeps the holder, while bank number, bank name and expiry must all be
            // empty, checked as one joined string.
            assertEquals("", saved.bankNo + saved.bankName + saved.bankExpire);
        }
    }

    /**
     * Each pay tap with one field missing or wrong gives its own toast, in a fixed order: card,
     * holder, e-mail, e-mail format, CPF.
     */
    @Test
    public void cardFormChecksInOrder() throws Exception {
        payer("1120000061", 0);
        State.Order order = rental(125);
        AddCardPayActivity card = newCardScreen(order.orderno);
        CardInputWidget input = card.findViewById(R.id.card_input);
        input.setCardNumber("4242");
        click(card.findViewById(R.id.btn_pay));
        toast(card, R.string.WalletAddCard_Alert_ErrorCard);
        input.setCardNumber("4242424242424242");
        input.setExpiryDate(12, 2031);
        input.setCvcCode("123");
        // steps[i] holds holder, e-mail and CPF for pass i, each pass adding one more field, and
        // messages[i] is the toast it expects; pass 2, for example, sends "ana@" and expects the
        // e-mail format error.
        String[][] steps = {{"", "", ""}, {"Ana Souza", "", ""}, {"Ana Souza", "ana@", ""}, {"Ana Souza", "ana@mail.example", "123"}};
        int[] messages = {R.string.WalletAddCard_page_enter_signature, R.string.WalletAddCard_page_enter_email,
                R.string.MySelf_Alert_ErrorEmail, R.string.WalletAddCard_page_enter_cpf};
        for (int i = 0; i < steps.length; i++) {
            fill(card, steps[i][0], steps[i][1], steps[i][2]);
            click(card.findViewById(R.id.btn_pay));
            toast(card, messages[i]);
        }
        // No saved card and no tick: the first pay offers to save the card, once.
        fill(card, "Ana Souza", "ana@mail.example", "12345678901");
        click(card.findViewById(R.id.btn_pay));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(card.getString(R.string.WithdrawDeposit_Alert_NoCard), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Accepting the offer only ticks the bind box; the order stays at status 2, unpaid.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(((CheckBox) card.findViewById(R.id.card_pay_bind_card)).isChecked());
        assertEquals(2, order.status);
    }

    /**
     * A card bound beforehand through the API shows as row 5 with its last four digits visible and
     * pays the order.
     */
    @Test
    public void savedCardPaysOrder() throws Exception {
        State.User user = payer("1120000070", 0);
        CardAddRequest saved = new CardAddRequest();
        // The card is bound with a token, a holder and "4444" as bank_no, which the row then shows
        // after twelve stars.
        saved.setBackToken("token-1120000070");
        saved.setUser_name("Ana Souza");
        saved.setBank_no("4444");
        ApiEngine.getInstance().getApiService().bindBankCard(RequestUtil.parseData(saved, CardAddRequest.class)).blockingFirst();
        State.Order order = rental(125);
        OrderPayActivity pay = payScreen(order.orderno);
        View cardRow = row(pay, R.id.orderPay_rcv_method, 5);
        assertEquals(pay.getString(R.string.Wallet_page_Card, "**** **** **** 4444"), text(cardRow, R.id.pay_item_content));
        cardRow.performClick();
        PaySuccessActivity success = next(pay, PaySuccessActivity.class);
        assertEquals(money(order.cost + order.SalesTax), text(success, R.id.orderPay_tv_money));
        synchronized (state()) {
            assertEquals(5, order.status);
            assertEquals("8", order.charge_way);
            assertEquals(0, user.money, 0.001);
        }
    }

    /**
     * The two platform rows leave the order unpaid and the wallet untouched, but the server must
     * hold two pending payments for this order.
     */
    @Test
    public void platformsLeaveOrderUnpaid() throws Exception {
        State.User user = payer("1120000080", 50);
        State.Order order = rental(125);
        OrderPayActivity pay = payScreen(order.orderno);
        row(pay, R.id.orderPay_rcv_method, 2).performClick();
        // Row 2 fails at once with the text_pay_alipay_6001 toast.
        toast(pay, R.string.text_pay_alipay_6001);
        row(pay, R.id.orderPay_rcv_method, 3).performClick();
        // Row 3 is judged done through the server, once this user has two payment records.
        waitFor(() -> {
            synchronized (state()) {
                return state().payments.values().stream().filter(p -> p.uid.equals(user.uid)).count() == 2;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Neither platform row may start a screen.
        assertEquals(null, shadowOf(pay).getNextStartedActivity());
        synchronized (state()) {
            assertEquals(2, order.status);
            assertEquals(50, user.money, 0.001);
            assertTrue(state().payments.values().stream().filter(p -> p.uid.equals(user.uid))
                    .allMatch(p -> "pending".equals(p.status) && p.ref.equals(order.orderno)));
        }
    }
}
