/*
 * Shows one family-circle member's details with a paged list of their account records, and for a
 * sub-member lets the user edit the relationship, change the spending limit and pay an open order.
 * initData reads the id, the sub-member flag and the parcelable member from the launching intent,
 * fills the header, hands the member to the presenter and starts a refresh. The pull layout's
 * onRefresh and onLoading ask the presenter for page 0 or the next page. Replies arrive through
 * refreshRecordList on success or stopPullLoad on failure, and the isRefresh and isLoading flags
 * decide whether a reply replaces or extends recordList. Edits and payment also go through the
 * presenter and report back via setModifyResult and setPayResult.
 */
package com.welbebex.brazil.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.lwkandroid.rcvadapter.utils.RcvGridDecoration;
import com.qs.market.refresh.PullRefreshLayout;
import com.qs.market.refresh.widget.LoadHolderFooter;
import com.qs.market.refresh.widget.MaterialHeader;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.control.DialogInputListener;
import com.welbebex.brazil.entity.CircleMember;
import com.welbebex.brazil.entity.CircleRecord;
import com.welbebex.brazil.ui.mine.contract.FamilyContract;
import com.welbebex.brazil.ui.mine.presenter.FamilyDetailPresenter;
import com.welbebex.brazil.util.DateUtil;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.MathUtil;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FamilyDetailActivity extends BaseActivity<FamilyDetailPresenter>
        implements FamilyContract.IFamilyDetailView, PullRefreshLayout.OnRefreshListener {
    private static final String TAG="FamilyDetailActivity";
    /**
     * Request code for the limit screen; onActivityResult reads a new limit only when the result
     * carries this code.
     */
    private static final int REQUEST_LIMIT=0x81;
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.detail_iv_head)
    CircleImageView iv_head;
    @BindView(R.id.detail_tv_name)
    TextView tv_name;
    @BindView(R.id.detail_tv_relate)
    TextView tv_relate;
    @BindView(R.id.detail_iv_edt)
    ImageView iv_edtRelate;
    @BindView(R.id.detail_tx_balance)
    TextView tx_balance;
    @BindView(R.id.detail_tv_balance)
    TextView tv_balance;
    @BindView(R.id.detail_btn_layout)
    LinearLayout btn_layout;
    @BindView(R.id.detail_btn_pay)
    Button btn_pay;
    @BindView(R.id.detail_btn_setMoney)
    Button btn_setLimit;
    @BindView(R.id.detail_tv_total)
    TextView tv_total;
    @BindView(R.id.detail_pullToRefresh)
    PullRefreshLayout refreshLayout;
    @BindView(R.id.detail_record_list)
    RecyclerView rcy_record;

    /**
     * Member id from the intent, sent with every presenter call for records, limit and
     * relationship.
     */
    private String fId=null;
    private CircleMember member=null;
    private RecordsAdapter mAdapter=null;
    private List<CircleRecord> recordList=null;

    /**
     * Taken from member.getUsed() in initData and used with currentLimit to recompute the balance
     * after a limit change.
     */
    private double currentUsed=0f;
    /**
     * Holds the trimmed relationship the user typed, so setModifyResult can show it once the
     * server confirms.
     */
    private String currentRelate=null;
    private double currentLimit=0f;
    /**
     * Order number the pay button submits; while it is null or empty, pay taps do nothing.
     */
    private String payOrder=null;

    /**
     * Page index of the last request: reset to 0 on refresh, raised before each load-more, lowered
     * again in stopPullLoad when a load-more fails.
     */
    private int currentPage=0;
    /**
     * Mark which pull request is outstanding, so the shared reply methods know whether to close
     * the header or the footer.
     */
    private boolean isRefresh=false,isLoading=false;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_family_detail;
    }

    /**
     * Extras written here are read back under the same keys by initData: "id", "type" for the
     * sub-member flag, and the member nested as "data" inside the "member" bundle. CLEAR_TOP
     * clears any activities above an existing instance in the task.
     */
    public static void startAction(Activity addActivity,String id,boolean isSubMember,CircleMember member){
        Intent intent=new Intent(addActivity, FamilyDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("id",id);
        intent.putExtra("type",isSubMember);
        Bundle bundle=new Bundle();
        bundle.putParcelable("data",member);
        intent.putExtra("member",bundle);
        addActivity.startActivity(intent);
    }

    @Override
    protected FamilyDetailPresenter bindPresenter() {
        return new FamilyDetailPresenter(this);
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected void initData() {
        super.initData();
        if(getIntent()!=null){
            Intent intent=getIntent();
            fId=intent.getStringExtra("id");
            boolean isSubMember=intent.getBooleanExtra("type",false);
            Bundle mBundle=intent.getBundleExtra("member");
            // The member comes from the nested bundle written by startAction, not from a top-level
            // extra.
            member=mBundle.getParcelable("data");
            if(member!=null){
                tv_name.setText(member.getName());
                //avatar
                if(member.getHead()!=null){
                    Glide.with(this)
                            .asBitmap()
                            .load(member.getHead())
                            .error(R.mipmap.ic_default_head)
                            .placeholder(R.mipmap.ic_default_head)
                            .into(iv_head);
                }
                //relationship
                iv_edtRelate.setVisibility(isSubMember?View.VISIBLE:View.INVISIBLE);
                if(isSubMember){
                    tv_relate.setText(member.getRelat());
                    tv_balance.setText("R$ "+ StrUtil.doubleFormatTow(member.getRamain()));
                    // Pay is offered only when the sub-member has a non-empty order number and an
                    // order type above 1; with order type 1 or an empty number the button stays
                    // grey and unclickable.
                    if(StrUtil.isEmpty(member.getOrderNo())||
                            member.getOrderType()<=1){
                        btn_pay.setClickable(false);
                        btn_pay.setBackground(getDrawable(R.drawable.shape_round_unable));
                    }else{
                        payOrder=member.getOrderNo();
                        btn_pay.setBackground(getDrawable(R.drawable.selector_bt_blue));
                    }
                }else{
                    // The main account has no relationship to edit, so it shows a fixed label and
                    // hides the balance and both action buttons.
                    tv_relate.setText(getString(R.string.FamilyList_page_MainAccount));
                    tv_balance.setVisibility(View.INVISIBLE);
                    tx_balance.setVisibility(View.INVISIBLE);
                    btn_layout.setVisibility(View.GONE);
                }
                // Total shows 0.00 until the first record response replaces it.
                tv_total.setText(String.format(getString(R.string.FamilyDetail_page_Total),0.0));
                // Kept so a later limit change can show limit minus used without another request.
                currentUsed=member.getUsed();
                //presenter valid
                getPresenter().setCurrentMember(member);
                // Loads the first page only after the presenter knows the member.
                refreshData();
            }
        }
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        // Besides the toolbar, this builds the pull layout and the list. recordList is the list
        // the adapter is given, and refreshRecordList edits it in place.
        setWhiteTitle(toolbar,toolbarBack,toolbarTitle,getString(R.string.title_family_detail));
        initPullRefreshView();

        rcy_record.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcy_record.addItemDecoration(new RcvGridDecoration(0));
        recordList=new ArrayList<>();
        mAdapter=new RecordsAdapter(this,recordList);
        mAdapter.setEmptyView(R.layout.layout_null_data);
        rcy_record.setAdapter(mAdapter);
    }

    private void initPullRefreshView() {
        // Load-more is driven only by the listener; automatic loading is switched off.
        refreshLayout.setAutoLoadingEnable(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setHeaderView(new MaterialHeader(this.getApplicationContext(), refreshLayout,1.6666666f));
        refreshLayout.setHeaderShowGravity(0);
        refreshLayout.setHeaderFront(true);
        refreshLayout.setFooterView(new LoadHolderFooter(this.getBaseContext(), "LineScaleIndicator",
                this.getResources().getColor(R.color.color_blue), false));
        refreshLayout.setFooterShowGravity(0);
        refreshLayout.setFooterFront(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. A missing "data" extra falls back to 50, and the
        // presenter's answer comes back as setModifyResult type 2.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode==REQUEST_LIMIT){
                currentLimit=data.getDoubleExtra("data",50);
                getPresenter().modifyLimit(fId,currentLimit);
            }
        }
    }

    /**
     * Starts the layout's refresh after a 150 ms delay, posted on the view so it runs on the UI
     * thread.
     */
    private void refreshData(){
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        },150);
    }

    @Override
    public void onLoading() {
        // Raises the page before the request. If the request fails, stopPullLoad lowers it again,
        // so the next pull asks for the same page.
        isLoading=true;
        currentPage+=1;
        getPresenter().getRecordList(fId,currentPage);
    }

    @Override
    public void onLoadingFinish() {
        //关闭dialog
        DialogUtil.getInstance().dismissLoading();
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 0, and its reply replaces the whole list.
        isRefresh=true;
        currentPage=0;
        getPresenter().getRecordList(fId,currentPage);
    }

    @OnClick({R.id.toolbar_back,R.id.detail_iv_edt,R.id.detail_btn_pay,R.id.detail_btn_setMoney})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.detail_btn_pay://支付账单
                // Pay is ignored while no payable order number is known.
                if(!StrUtil.isEmpty(payOrder)){
                    getPresenter().payMemberOrder(payOrder);
                }
                break;
            case R.id.detail_iv_edt://修改关系
                showRelateDialog();
                break;
            case R.id.detail_btn_setMoney://修改限额
                // The chosen limit returns through onActivityResult with REQUEST_LIMIT.
                FamilyLimitActivity.startAction(this,REQUEST_LIMIT);
                break;
        }
    }

    private void showRelateDialog() {
        // The dialog is prefilled with the relationship currently shown.
        String relate=tv_relate.getText().toString().trim();
        DialogUtil.getInstance().showRelateDialog(this, relate, new DialogInputListener() {
            @Override
            public void OnInputFinish(String contents) {
                checkRelateAndSave(contents);
            }
        });
    }

    private void checkRelateAndSave(String inputRelate) {
        // Empty input only shows a toast and keeps the old relationship; nothing is sent.
        if(StrUtil.isEmpty(inputRelate)){
            ToastUtil.showToast(this,getString(R.string.FamilyAdd_Alert_NullRelationship));
            return;
        }
        currentRelate=inputRelate.trim();
        getPresenter().modifyRelationship(fId,currentRelate);
    }

    /**
     * Total and balance are updated from every reply. Pay becomes active only for status 2 or 3
     * with a non-empty order number, which then replaces payOrder; for example, status 2 with an
     * order number enables it, and status 1 always disables it.
     */
    @Override
    public void refreshRecordList(double total, double balance,int status, String orderNo, List<CircleRecord> data) {
        //total
        tv_total.setText(String.format(getString(R.string.FamilyDetail_page_Total),total));
        //balance
        tv_balance.setText("R$ "+StrUtil.doubleFormatTow(balance));
        //order
        if(status==2||status==3){
            if(!StrUtil.isEmpty(orderNo)){
                this.payOrder=orderNo;
                btn_pay.setClickable(true);
                btn_pay.setBackground(getDrawable(R.drawable.selector_bt_blue));
            }else{
                btn_pay.setClickable(false);
                btn_pay.setBackground(getDrawable(R.drawable.shape_round_unable));
            }
        }else{
            btn_pay.setClickable(false);
            btn_pay.setBackground(getDrawable(R.drawable.shape_round_unable));
        }
        // A refresh reply replaces the list. A null data list leaves the old rows in place.
        if(isRefresh&&refreshLayout!=null){
            isRefresh=false;
            refreshLayout.refreshComplete();
            //update
            if(data!=null){
                recordList.clear();
                recordList.addAll(data);
            }
        }
        // A load-more reply appends its rows. An empty or null page shows the "no more data" toast
        // instead.
        if(isLoading&&refreshLayout!=null){
            isLoading=false;
            refreshLayout.loadMoreComplete();
            if(data!=null&&data.size()>0){
                recordList.addAll(data);
            }else{
                ToastUtil.showToast(this,getResources().getString(R.string.error_Alert_Not_more_data));
            }
        }
        // The adapter is redrawn from recordList only when the reply carried a list.
        if(data!=null){
            //update
            mAdapter.refreshDatas(recordList);
        }
    }

    @Override
    public void stopPullLoad() {
        // Failure path: it closes whichever indicator is open. For a failed load-more it rolls the
        // page back; for example, a failed page 2 returns to 1.
        if(isRefresh&&refreshLayout!=null){
            isRefresh=false;
            refreshLayout.refreshComplete();
        }
        if(isLoading&&refreshLayout!=null){
            isLoading=false;
            currentPage-=1;
            refreshLayout.loadMoreComplete();
        }
    }

    @Override
    public void setModifyResult(int type, boolean success) {
        // Type 1 is the relationship change and type 2 the limit change.
        switch (type){
            case 1://modify relationship
                // The new relationship text is shown only when the change succeeded.
                if(success){
                    tv_relate.setText(currentRelate);
                    ToastUtil.showToast(this,getString(R.string.d_family_modify_success));
                }
                break;
            case 2://modify consume limit
                // The balance is recomputed locally whether or not the change succeeded. Limit 50
                // and used 20 give "R$ 30.00"; limit 50 and used 70 give -20, shown as "0.00"
                // without the currency prefix. The refresh that follows reloads the list and the
                // server's balance.
                double price=MathUtil.sub(currentLimit,currentUsed);
                tv_balance.setText(price>=0?"R$ "+StrUtil.doubleFormatTow(price):"0.00");
                if(success){
                    ToastUtil.showToast(this,getString(R.string.d_family_modify_success));
                }
                //update
                refreshData();
                break;
        }
    }

    @Override
    public void setPayResult(boolean success) {
        // After a successful payment the button is disabled, so the same order cannot be paid
        // twice from this screen.
        if(success){
            ToastUtil.showToast(this,getString(R.string.d_family_pay_success));
            btn_pay.setClickable(false);
            btn_pay.setBackground(getDrawable(R.drawable.shape_round_unable));
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this,msg);
    }

    /**
     * Binds each CircleRecord to item_family_record, with its type label, signed and colored
     * amount, and local time.
     */
    private class RecordsAdapter extends RcvSingleAdapter<CircleRecord> {

        public RecordsAdapter(Context context, List<CircleRecord> dataList) {
            super(context,R.layout.item_family_record, dataList);
        }

        @Override
        public void onBindView(RcvHolder holder, CircleRecord item, int position) {
            TextView tv_money=holder.itemView.findViewById(R.id.record_item_money);

            String type=null;
            // A record without an amount is shown as 0.00.
            double money= item.getMoney()!=null?item.getMoney():0.0;
            // Types 0, 2 and 5 are credits shown green with "+", and 1, 3 and 4 are debits shown
            // red with "-". Any other type gets an empty label and leaves the amount view as it
            // is.
            switch (item.getType()) {
                case 0://top up
                    type=getContext().getString(R.string.WalletList_TopUp);
                    tv_money.setTextColor(getContext().getResources().getColor(R.color.color_text_green));
                    tv_money.setText("+"+FamilyDetailActivity.this.getText(R.string.tx_point)
                            + StrUtil.doubleFormatTow(money));
                    break;
                case 1://withdrawal
                    type=getContext().getString(R.string.WalletList_Withdrawal);
                    tv_money.setTextColor(getContext().getResources().getColor(R.color.color_text_red));
                    tv_money.setText("-"+FamilyDetailActivity.this.getText(R.string.tx_point)
                            + StrUtil.doubleFormatTow(money));
                    break;
                case 3://consumption
                    type=getContext().getString(R.string.WalletList_Consumption);
                    tv_money.setTextColor(getContext().getResources().getColor(R.color.color_text_red));
                    tv_money.setText("-"+FamilyDetailActivity.this.getText(R.string.tx_point)
                            + StrUtil.doubleFormatTow(money));
                    break;
                case 4://report loss
                    type=getContext().getString(R.string.WalletList_ReportLoss);
                    tv_money.setTextColor(getContext().getResources().getColor(R.color.color_text_red));
                    tv_money.setText("-"+FamilyDetailActivity.this.getText(R.string.tx_point)
                            + StrUtil.doubleFormatTow(money));
                    break;
                case 2://vip
                    type=getContext().getString(R.string.WalletList_Vip);
                    tv_money.setTextColor(getContext().getResources().getColor(R.color.color_text_green));
                    tv_money.setText("+"+FamilyDetailActivity.this.getText(R.string.tx_point)
                            + StrUtil.doubleFormatTow(money));
                    break;
                case 5://deposit
                    type=getContext().getString(R.string.WalletList_Deposit);
                    tv_money.setTextColor(getContext().getResources().getColor(R.color.color_text_green));
                    tv_money.setText("+"+FamilyDetailActivity.this.getText(R.string.tx_point)
                            + StrUtil.doubleFormatTow(money));
                    break;
            }
            holder.setTvText(R.id.record_item_type,StrUtil.isEmpty(type)?"":type);
            // The creation time is converted with the record's own time zone.
            holder.setTvText(R.id.record_item_time,
                    DateUtil.getTimeWithZone(item.getCreate_time(), item.getTime_zone()));
        }
    }
}
