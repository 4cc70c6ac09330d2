/*
 * Shows a top-up screen with the balance passed in through startAction, a two-column grid of
 * charge options, and a pay button that opens RechargePayActivity for the selected option.
 * initData creates an empty chargeList and asks ChargeListPresenter to load it. refreshList then
 * fills that list and builds the adapter, so the pay button does nothing until a list has arrived.
 * When DataManager holds a current order and the chosen option has type 2, a confirmation dialog
 * comes before payment. The activity adds itself to ActivityCacheManager in initData and removes
 * itself in onDestroy.
 */
package com.welbebex.brazil.ui.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.control.DialogSelectListener;
import com.welbebex.brazil.entity.ChargeInfo;
import com.welbebex.brazil.ui.pay.RechargePayActivity;
import com.welbebex.brazil.ui.wallet.adapter.ChargeListAdapter;
import com.welbebex.brazil.ui.wallet.contract.ReChargeContract;
import com.welbebex.brazil.ui.wallet.presenter.ChargeListPresenter;
import com.welbebex.brazil.util.ActivityCacheManager;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ReChargeActivity extends BaseActivity<ChargeListPresenter> implements ReChargeContract.IReChargeView {

    private static final String TAG = "ReChargeActivity";

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recharge_tv_money)
    TextView tv_money;
    @BindView(R.id.recharge_rcy_list)
    RecyclerView rcy_list;
    @BindView(R.id.recharge_btn_pay)
    Button btn_pay;

    private List<ChargeInfo> chargeList = null;
    private ChargeListAdapter mAdapter = null;
    private double currentMoney = 0d;


    //初始化充值列表
    private void initListAdapter(){
        // Options of type 1 take one of the two columns, so they sit side by side; any other type
        // takes the full row. For example, types [1, 1, 2] give two half-width cells and then one
        // full-width cell.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if(chargeList != null && chargeList.size() > 0){
                    int type = chargeList.get(i).getType();
                    if(type == 1){
                        return 1;
                    }
                }
                return 2;
            }
        });
        rcy_list.setLayoutManager(gridLayoutManager);
        // The adapter is rebuilt on every refreshList and is handed the chargeList field, with the
        // selection reset to the first item.
        mAdapter = new ChargeListAdapter(this,chargeList);
        mAdapter.setSelectIndex(0);
        // A tap moves the selection and redraws the whole list, which clears the highlight on the
        // previously chosen item.
        mAdapter.setClickListener(position -> {
            mAdapter.setSelectIndex(position);
            mAdapter.notifyDataSetChanged();
        });
        rcy_list.setAdapter(mAdapter);
    }

    private void showOrderCheck(ChargeInfo info){
        // Only the confirm button continues to payment; cancelling leaves the user on this screen
        // with the selection unchanged.
        DialogUtil.getInstance().showNotifyDialog(this, "", getString(R.string.WalletTopUp_Alert_VipHaveOrder), new DialogSelectListener() {
            @Override
            public void onDefine() {
                RechargePayActivity.startAction(ReChargeActivity.this,info.getType(),info.getAmount(),info.getProductId());
            }

            @Override
            public void onCancel() {

            }
        });
    }



    /**
     * The caller's balance travels under the extra "data". FLAG_ACTIVITY_CLEAR_TOP closes any
     * activities above an existing instance of this screen in the task.
     */
    public static void startAction(Activity activity, double money){
        Intent intent = new Intent(activity, ReChargeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("data",money);
        activity.startActivity(intent);
    }


    @Override
    protected ChargeListPresenter bindPresenter() {
        return new ChargeListPresenter(this);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_wallet_recharge;
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected void initData() {
        super.initData();
        ActivityCacheManager.addActivity(this);
        chargeList = new ArrayList<>();
        getPresenter().loadReChargeList();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        setBlueTitle(toolbar,toolbarTitle,getString(R.string.title_wallet_recharge),true);
        //当前余额
        currentMoney = getIntent().getDoubleExtra("data",0d);
        tv_money.setText(getString(R.string.tx_point) + StrUtil.doubleFormatTow(currentMoney));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
       ActivityCacheManager.removeActivity(this);
    }

    @Override
    public void onLoadingFinish() {
       DialogUtil.getInstance().dismissLoading();
    }

    @Override
    protected void onStop() {
        // The presenter is told to stop loading before the base class handles onStop.
        getPresenter().stopLoad();
        super.onStop();
    }

    @OnClick({R.id.toolbar_back, R.id.recharge_btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.recharge_btn_pay:
                if(mAdapter != null){
                    int index = mAdapter.getSelectIndex();
                    // This guards against a selection outside the current list, such as index 0
                    // when the loaded list is empty.
                    if(index < 0 || index >= chargeList.size()){
                        break;
                    }
                    ChargeInfo info = chargeList.get(index);
                    // 有当前订单且类型为2时先弹窗确认
                    if(DataManager.getInstance().getCurrentOrder() != null && info.getType() == 2){
                        showOrderCheck(info);
                    }else{
                        RechargePayActivity.startAction(this,info.getType(),info.getAmount(),info.getProductId());
                    }
                }
                break;
        }
    }

    @Override
    public void refreshList(List<ChargeInfo> list) {
        // A null list leaves the current options and adapter as they are. A non-null list, even an
        // empty one, replaces the contents and rebuilds the adapter.
        if(list != null){
            chargeList.clear();
            chargeList.addAll(list);
            initListAdapter();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this,msg);
    }
}
