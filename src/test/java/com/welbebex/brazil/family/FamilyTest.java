/*
 * Drives the family-circle screens under Robolectric while reading and editing the test server's
 * State directly. Fixtures are built through the real API service: circle() registers member
 * phones and adds them to an owner's circle, and rental() opens and returns a one-hour rental,
 * paying it from the circle or leaving it unpaid. Every read or edit of State is made inside a
 * synchronized block on that object. Screens are reached as a user would reach them, with open()
 * taking the intent the previous activity started. Each test then checks both what the screen
 * shows and what the server recorded.
 */
package com.welbebex.brazil.family;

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

import com.welbebex.brazil.AppTest;
import com.welbebex.brazil.R;
import com.welbebex.brazil.entity.CircleMember;
import com.welbebex.brazil.entity.UserInfo;
import com.welbebex.brazil.net.APIService;
import com.welbebex.brazil.net.RequestUtil;
import com.welbebex.brazil.net.http.ApiEngine;
import com.welbebex.brazil.net.request.MemberRequest;
import com.welbebex.brazil.ui.MainActivity;
import com.welbebex.brazil.ui.account.PhoneCodeActivity;
import com.welbebex.brazil.ui.mine.FamilyAddActivity;
import com.welbebex.brazil.ui.mine.FamilyDetailActivity;
import com.welbebex.brazil.ui.mine.FamilyLimitActivity;
import com.welbebex.brazil.ui.mine.FamilyListActivity;
import com.welbebex.brazil.util.DataManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import server.State;

/** The family circle's members, adding, removing, bills, relation and limit, paying a member's order. */
public class FamilyTest extends AppTest {

    /** No dialog of an earlier test's window; ButterKnife's clicks on (an earlier test may have dropped their re-enabling). */
    private static APIService api() {
        // Looked up from the ApiEngine singleton on each call, so the helpers hold no service
        // instance of their own.
        return ApiEngine.getInstance().getApiService();
    }

    /** Registers each member phone, then signs the owner in and adds them to the owner's circle with the limit. */
    private static UserInfo circle(String owner, double limit, String... phones) {
        // Each member phone is logged in first so the server has a user for it; the owner signs in
        // last, so the add requests below go out in the owner's session, with the owner's uid as
        // circle id.
        for (String phone : phones) {
            login(phone);
        }
        UserInfo user = login(owner);
        for (String phone : phones) {
            MemberRequest request = new MemberRequest();
            // Every member gets type 0, country code 55 and the same limit as balance; members are
            // added in argument order, the order in which the list test expects its rows.
            request.setType(0);
            request.setCircleId(user.getUid());
            request.setpCode("55");
            request.setPhone(phone);
            // The relation is "Kid" plus the phone from index 6: "1160000102".substring(6) is
            // "0102", giving the "Kid0102" that the list and detail tests assert.
            request.setRelat("Kid" + phone.substring(6));
            request.setBalance(limit);
            // blockingFirst waits for the first response, so each member is stored on the server
            // before the next request is sent or any screen starts.
            api().addFamilyMember(RequestUtil.parseData(request, MemberRequest.class)).blockingFirst();
        }
        return user;
    }

    /** The member rents for an hour and returns; paid from the circle (payType 3) or left unpaid. */
    private static String rental(String phone, boolean payFromCircle) {
        login(phone);
        // The borrow is made as the member just logged in; its order number is the key into the
        // server's orders map.
        String orderNo = api().borrowOne("BZ1002").blockingFirst().getData().getOrderno();
        synchronized (server.getState()) {
            // Moving create_time back 3600000 ms (60 × 60 × 1000) makes the return bill one hour
            // of use; the shift and the return happen under one lock, so nothing sees the order in
            // between.
            server.getState().orders.get(orderNo).create_time -= 3600000L;
            server.getState().returnPowerBank(orderNo);
        }
        // Without payment the order stays open, which marks the member in the list, blocks removal
        // and leaves the owner's pay button clickable in the tests below.
        if (payFromCircle) {
            Map<String, String> pay = new HashMap<>();
            pay.put("orderno", orderNo);
            pay.put("payType", "3");
            api().payRentOrder(pay).blockingFirst();
        }
        return orderNo;
    }

    /**
     * Scans the server's members for this uid; null means the user is in no circle, which the
     * removal test asserts. The object returned is the live server entry, so later reads of its
     * fields see later changes.
     */
    private static State.Member member(String uid) {
        synchronized (server.getState()) {
            for (State.Member m : server.getState().members.values()) {
                if (m.uid.equals(uid)) {
                    return m;
                }
            }
            return null;
        }
    }

    /**
     * Finds the server uid for a phone; calling equals on the phone argument lets users without a
     * phone be skipped without an exception, and null is returned for an unknown phone.
     */
    private static String uid(String phone) {
        synchronized (server.getState()) {
            for (State.User u : server.getState().users.values()) {
                if (phone.equals(u.phone)) {
                    return u.uid;
                }
            }
            return null;
        }
    }

    /**
     * RecyclerView binds holders only after layout, so the position is polled until it has one
     * before its item view is returned.
     */
    private static View row(Activity activity, int listId, int position) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * peek leaves the intent queued while waiting; getNextStartedActivity then removes it, so a
     * later call sees the next one. The new activity is built from that same intent, so it
     * receives the extras the sender put in.
     */
    private static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Only the latest toast is compared, so a toast with the same text from an earlier step
     * satisfies this at once; the relation-and-limit test clears toasts before waiting for the
     * same text a second time.
     */
    private static void waitToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The circle list, loaded with count rows. */
    private static FamilyListActivity list(int count) throws Exception {
        // Each call builds a fresh list screen, so it reflects the circle as the server holds it
        // at that moment.
        FamilyListActivity list = Robolectric.buildActivity(FamilyListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.family_list);
        // Rows arrive from the server after setup, so this waits until the adapter holds exactly
        // count items; list(0) is satisfied by an empty adapter.
        waitFor(() -> rows.getAdapter().getItemCount() == count);
        return list;
    }

    /** The detail of the list's first member, after its first page of bills came back. */
    private static FamilyDetailActivity detail() throws Exception {
        // list(1) waits for exactly one row, so callers of detail() build circles with a single
        // member.
        FamilyListActivity list = list(1);
        row(list, R.id.family_list, 0).findViewById(R.id.family_item_info).performClick();
        FamilyDetailActivity detail = open(list, FamilyDetailActivity.class);
        // Advancing the main looper's clock by 200 ms lets tasks that the detail screen posts with
        // a delay run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // isRefresh is private and is read reflectively; the wait treats it turning false as the
        // first page having loaded.
        waitFor(() -> !ReflectionHelpers.<Boolean>getField(detail, "isRefresh"));
        return detail;
    }

    @Test
    public void listsCircleMembersAndHidesAddCardWhenFull() throws Exception {
        // Two members, each with a limit of 50; only 1160000103 rents, and its order is left
        // unpaid.
        UserInfo owner = circle("1160000101", 50, "1160000102", "1160000103");
        rental("1160000103", false);
        login("1160000101");
        // Config and the first-launch flag are set before MainActivity starts, so it opens on the
        // tabs rather than on the first-run guide shown in the home tests.
        DataManager.getInstance().saveSystemConfig(api().getSystemConfig(1).blockingFirst().getData());
        DataManager.getInstance().setFirstLaunch(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.mine_tab);
        click(main, R.id.mine_tv_family);
        FamilyListActivity list = open(main, FamilyListActivity.class);
        RecyclerView rows = list.findViewById(R.id.family_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        View first = row(list, R.id.family_list, 0), second = row(list, R.id.family_list, 1);
        assertEquals("Kid0102", ((TextView) first.findViewById(R.id.family_item_relations)).getText().toString());
        // The notify mark is shown only on the row of the member with the unpaid order.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.family_item_notify).getVisibility());
        assertEquals("Kid0103", ((TextView) second.findViewById(R.id.family_item_relations)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.family_item_notify).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.family_card_add).getVisibility());

        second.findViewById(R.id.family_item_info).performClick();
        // The intent is read without open(), so the detail screen is never built; only its extras
        // are checked: the circle id, type true and the member parcel, whose orderType is 2 for
        // the member with the unpaid order.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(FamilyDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(owner.getUid(), intent.getStringExtra("id"));
        assertTrue(intent.getBooleanExtra("type", false));
        CircleMember sent = intent.getBundleExtra("member").getParcelable("data");
        assertEquals(uid("1160000103"), sent.getUid());
        assertEquals(2, (int) sent.getOrderType());

        // Three more members bring the circle to five; a newly built list then hides the add card,
        // which was visible with two members.
        circle("1160000101", 20, "1160000104", "1160000105", "1160000106");
        FamilyListActivity full = list(5);
        assertEquals(View.GONE, full.findViewById(R.id.family_card_add).getVisibility());
    }

    @Test
    public void addsMemberWithLimitAfterChecks() throws Exception {
        // 1160000202 is registered but belongs to no circle; the owner logs in second, so the
        // session is the owner's.
        login("1160000202");
        UserInfo owner = login("1160000201");
        // An empty default country code makes the first upload stop at the missing phone code.
        DataManager.getInstance().setDFCode("");
        FamilyListActivity list = list(0);
        click(list, R.id.family_card_add);
        FamilyAddActivity add = open(list, FamilyAddActivity.class);
        ShadowActivity shadow = shadowOf(add);

        // Upload checks run in a fixed order: phone code, phone, relation, limit. Each failed
        // check toasts its message, and each field is filled in right after the toast that asks
        // for it.
        click(add, R.id.add_btn_upload);
        assertEquals(add.getString(R.string.FamilyAdd_Alert_PleasePhoneCode), ShadowToast.getTextOfLatestToast());
        click(add, R.id.add_tv_countryCore);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(PhoneCodeActivity.class.getName(), picker.getComponent().getClassName());
        // The picker's result, code 55, is delivered by hand, because PhoneCodeActivity itself is
        // never built.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("data", "55"));
        click(add, R.id.add_btn_upload);
        assertEquals(add.getString(R.string.FamilyAdd_Alert_NullPhone), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.add_edt_phone)).setText("1160000202");
        click(add, R.id.add_btn_upload);
        assertEquals(add.getString(R.string.FamilyAdd_Alert_NullRelationship), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.add_edt_relate)).setText("Daughter");
        click(add, R.id.add_btn_upload);
        assertEquals(add.getString(R.string.FamilyAdd_Alert_SetMoney), ShadowToast.getTextOfLatestToast());

        click(add, R.id.add_ll_set);
        Intent limitIntent = shadow.getNextStartedActivityForResult().intent;
        // The limit screen is built from the intent the add screen started; its four amounts then
        // load from the server.
        FamilyLimitActivity limit = Robolectric.buildActivity(FamilyLimitActivity.class, limitIntent).setup().get();
        RecyclerView amounts = limit.findViewById(R.id.limit_rcy_money);
        waitFor(() -> amounts.getAdapter() != null && amounts.getAdapter().getItemCount() == 4);
        // Confirming without picking an amount returns 50.0.
        click(limit, R.id.limit_btn_ok);
        assertEquals(Activity.RESULT_OK, shadowOf(limit).getResultCode());
        assertEquals(50.0, shadowOf(limit).getResultIntent().getDoubleExtra("data", 0), 0.001);
        // The result is passed back to the add screen by hand, because the two activities run on
        // separate controllers.
        shadow.receiveResult(limitIntent, Activity.RESULT_OK, shadowOf(limit).getResultIntent());
        click(add, R.id.add_btn_upload);
        waitToast(add.getString(R.string.d_family_add_success));
        assertTrue(add.isFinishing());
        // The server stores the new member under the owner's uid, with the relation entered and
        // the chosen limit as balance.
        State.Member added = member(uid("1160000202"));
        assertEquals(owner.getUid(), added.fatherId);
        assertEquals("Daughter", added.relat);
        assertEquals(50.0, added.balance, 0.001);

        // With the default code set to 55, the second add screen needs no picker; its data extra
        // carries the owner's uid.
        DataManager.getInstance().setDFCode("55");
        FamilyAddActivity again = Robolectric.buildActivity(FamilyAddActivity.class,
                new Intent().putExtra("data", owner.getUid())).setup().get();
        // add_tv_setNum also opens the limit picker; its answer of 20.0 is delivered straight
        // back.
        click(again, R.id.add_tv_setNum);
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", 20.0));
        ((EditText) again.findViewById(R.id.add_edt_phone)).setText("1160000202");
        ((EditText) again.findViewById(R.id.add_edt_relate)).setText("Son");
        click(again, R.id.add_btn_upload);
        // The server refuses a phone already in a circle; the toast shows the server's message and
        // the screen stays open.
        waitToast("This user is already in a family circle");
        assertFalse(again.isFinishing());
    }

    @Test
    public void removesMemberAfterConfirmUnlessOrderOpen() throws Exception {
        // Both members have a limit of 50; only 1160000302 has an unpaid order.
        circle("1160000301", 50, "1160000302", "1160000303");
        rental("1160000302", false);
        login("1160000301");
        FamilyListActivity list = list(2);
        // Row 0 is 1160000302; its open order makes the server refuse the delete after
        // confirmation, so two rows remain.
        row(list, R.id.family_list, 0).findViewById(R.id.family_item_delete).performClick();
        assertEquals(list.getString(R.string.FamilyList_Alert_Delete), ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitToast("This member has an unfinished order");
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.family_list)).getAdapter().getItemCount());

        // Row 1, 1160000303, has no open order, so confirming removes it from both the list and
        // the server.
        row(list, R.id.family_list, 1).findViewById(R.id.family_item_delete).performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitToast(list.getString(R.string.FamilyList_Alert_DeleteSuccess));
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.family_list)).getAdapter().getItemCount());
        assertEquals("Kid0302", ((TextView) row(list, R.id.family_list, 0).findViewById(R.id.family_item_relations)).getText().toString());
        assertNull(member(uid("1160000303")));
        synchronized (server.getState()) {
            // Removal also resets the user's fatherId to 0, not only the member entry.
            assertEquals(0, server.getState().users.get(uid("1160000303")).fatherId);
        }
    }

    @Test
    public void showsMemberBillsTotalAndBalance() throws Exception {
        // Limit 100 and two paid one-hour rentals, so the two bills are equal.
        circle("1160000401", 100, "1160000402");
        rental("1160000402", true);
        rental("1160000402", true);
        login("1160000401");
        State.Member m = member(uid("1160000402"));
        double bill;
        synchronized (server.getState()) {
            // The last circle record is the second bill; with equal bills, used is twice that
            // amount, e.g. a bill of 2.00 gives used 4.00.
            bill = server.getState().circleRecords.get(server.getState().circleRecords.size() - 1).money;
        }
        assertEquals(2 * bill, m.used, 0.001);
        FamilyDetailActivity detail = detail();
        assertEquals(String.format(detail.getString(R.string.FamilyDetail_page_Total), m.used), text(detail, R.id.detail_tv_total));
        // Balance is the limit minus used, in US format with two decimals: with used 4.00 it reads
        // "R$ 96.00".
        assertEquals("R$ " + String.format(Locale.US, "%.2f", 100 - m.used), text(detail, R.id.detail_tv_balance));
        assertEquals("Kid0402", text(detail, R.id.detail_tv_relate));
        // Both orders are paid, so the pay button is not clickable.
        assertFalse(detail.findViewById(R.id.detail_btn_pay).isClickable());
        RecyclerView records = detail.findViewById(R.id.detail_record_list);
        assertEquals(2, records.getAdapter().getItemCount());
        View second = row(detail, R.id.detail_record_list, 1);
        assertEquals(detail.getString(R.string.WalletList_Consumption), ((TextView) second.findViewById(R.id.record_item_type)).getText().toString());
        // Consumption rows show the bill with a minus sign and the tx_point text in front of it.
        assertEquals("-" + detail.getText(R.string.tx_point) + String.format(Locale.US, "%.2f", bill), ((TextView) second.findViewById(R.id.record_item_money)).getText().toString());
    }

    @Test
    public void failedPageOfBillsIsAskedAgain() throws Exception {
        circle("1160000451", 100, "1160000452");
        login("1160000451");
        State.Member m = member(uid("1160000452"));
        synchronized (server.getState()) {
            // 23 records of 1 each: a first page of 20, and 3 left for the next page.
            for (int i = 0; i < 23; i++) {
                State.CircleRec rec = new State.CircleRec();
                rec.id = 9000 + i;
                rec.memberId = m.id;
                rec.type = 1;
                rec.money = rec.cost = 1;
                rec.create_time = System.currentTimeMillis();
                server.getState().circleRecords.add(rec);
            }
        }
        FamilyDetailActivity detail = detail();
        RecyclerView records = detail.findViewById(R.id.detail_record_list);
        assertEquals(20, records.getAdapter().getItemCount());
        synchronized (server.getState()) {
            server.getState().members.remove(m.id);  // the next page is refused
        }
        // onLoading asks for the next page; with the member gone, the server answers "Member not
        // found".
        detail.onLoading();
        waitToast("Member not found");
        synchronized (server.getState()) {
            server.getState().members.put(m.id, m);
        }
        // With the member restored, asking again must fetch the same second page, so the list
        // reaches 20 + 3 = 23 rather than staying at 20.
        detail.onLoading();
        waitFor(() -> records.getAdapter().getItemCount() == 23);
    }

    @Test
    public void changesRelationAndLimit() throws Exception {
        circle("1160000501", 50, "1160000502");
        rental("1160000502", true);
        login("1160000501");
        FamilyDetailActivity detail = detail();
        // An emptied relation is rejected with a toast, and the stored relation stays Kid0502.
        click(detail, R.id.detail_iv_edt);
        ((EditText) dialog().findViewById(R.id.edt_relate)).setText("");
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitToast(detail.getString(R.string.FamilyAdd_Alert_NullRelationship));
        assertEquals("Kid0502", member(uid("1160000502")).relat);
        click(detail, R.id.detail_iv_edt);
        ((EditText) dialog().findViewById(R.id.edt_relate)).setText("Nephew");
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitToast(detail.getString(R.string.d_family_modify_success));
        assertEquals("Nephew", text(detail, R.id.detail_tv_relate));
        assertEquals("Nephew", member(uid("1160000502")).relat);

        // The limit change toasts the same success text as the relation change, so old toasts are
        // cleared first; otherwise waitToast would pass at once.
        ShadowToast.reset();
        click(detail, R.id.detail_btn_setMoney);
        Intent limit = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(FamilyLimitActivity.class.getName(), limit.getComponent().getClassName());
        // The picker's answer of 200.0 is delivered directly, and the screen sends it to the
        // server without any further click.
        shadowOf(detail).receiveResult(limit, Activity.RESULT_OK, new Intent().putExtra("data", 200.0));
        waitToast(detail.getString(R.string.d_family_modify_success));
        State.Member m = member(uid("1160000502"));
        assertEquals(200.0, m.balance, 0.001);
        // Remaining equals balance minus used; e.g. with used 2.00 it is 198.00, shown as "R$
        // 198.00".
        assertEquals(200.0 - m.used, m.ramain, 0.001);
        assertEquals("R$ " + String.format(Locale.US, "%.2f", m.ramain), text(detail, R.id.detail_tv_balance));
    }

    @Test
    public void paysMemberOrderFromOwnerWallet() throws Exception {
        // Limit 50 and one unpaid order; the owner pays it from the detail screen.
        UserInfo owner = circle("1160000601", 50, "1160000602");
        String orderNo = rental("1160000602", false);
        login("1160000601");
        FamilyDetailActivity detail = detail();
        View pay = detail.findViewById(R.id.detail_btn_pay);
        assertTrue(pay.isClickable());
        click(detail, R.id.detail_btn_pay);
        // The owner's wallet cannot cover the order, so payment fails and the button stays
        // clickable for another try.
        waitToast("Your wallet balance is not enough");
        assertTrue(pay.isClickable());

        synchronized (server.getState()) {
            // Putting 20 in the owner's wallet lets the second attempt succeed.
            server.getState().users.get(owner.getUid()).money = 20;
        }
        click(detail, R.id.detail_btn_pay);
        waitToast(detail.getString(R.string.d_family_pay_success));
        assertFalse(pay.isClickable());
        synchronized (server.getState()) {
            State.Order order = server.getState().orders.get(orderNo);
            // Status 5 is the value asserted after payment; the owner's wallet drops by pay_money,
            // and the member's used rises by the same amount from zero.
            assertEquals(5, order.status);
            assertEquals(20 - order.pay_money, server.getState().users.get(owner.getUid()).money, 0.001);
            assertEquals(order.pay_money, member(order.uid).used, 0.001);
        }
    }
}
