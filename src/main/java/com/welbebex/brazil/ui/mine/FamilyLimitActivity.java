/*
 * Shows a two-column grid of amounts supplied through the view interface and hands the chosen one
 * back to the screen that opened it. initToolBar sets the title, creates the empty backing list,
 * hides the confirm button and the empty-state panel, then asks the presenter to load.
 * setLimitList fills the grid and setPageView switches between grid and empty state. A tap marks a
 * cell as selected in the adapter, and confirming returns that cell's amount under "data" with
 * RESULT_OK.
 */
package com.welbebex.brazil.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.control.ListItemClickListener;
import com.welbebex.brazil.entity.CircleLimit;
import com.welbebex.brazil.ui.mine.adapter.QuotaListAdapter;
import com.welbebex.brazil.ui.mine.contract.FamilyContract;
import com.welbebex.brazil.ui.mine.presenter.FamilyLimitPresenter;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FamilyLimitActivity extends BaseActivity<FamilyLimitPresenter> implements FamilyContract.IFamilyLimitView {

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.limit_rcy_money)
    RecyclerView rcy_limit;
    @BindView(R.id.limit_btn_ok)
    Button btn_ok;
    @BindView(R.id.null_data)
    TextView tv_nullData;
    @BindView(R.id.ll_null_data)
    LinearLayout ll_nullData;

    /**
     * Stays null until setLimitList runs; the confirm handler checks this to ignore clicks before
     * any data has arrived.
     */
    private QuotaListAdapter adapter = null;
    /**
     * Backs the adapter, so positions reported by the adapter index straight into this list.
     */
    private List<CircleLimit> limitList = null;

    private static final String TAG = "FamilyLimitActivity";
    private double currentMoney = 0d;

    /**
     * 进入
     */
    public static void startAction(Activity activity, int requestCode) {
        // Opened for a result; the caller receives the chosen amount in onActivityResult under the
        // given requestCode.
        Intent intent = new Intent(activity, FamilyLimitActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_family_limit;
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected FamilyLimitPresenter bindPresenter() {
        return new FamilyLimitPresenter(this);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        setBlueTitle(toolbar, toolbarTitle, getString(R.string.title_family_limit), true);

        // Created before loadLimit so setLimitList always has a list to append to.
        limitList = new ArrayList<>();
        // The button stays hidden until setPageView(true), so it cannot be pressed while the grid
        // is empty.
        btn_ok.setVisibility(View.INVISIBLE);
        ll_nullData.setVisibility(View.GONE);

        getPresenter().loadLimit();
    }

    @Override
    public void onLoadingFinish() {
        DialogUtil.getInstance().dismissLoading();
    }

    @Override
    public void setLimitList(List<CircleLimit> list) {
        // Appends to whatever is already held; each call also builds a new layout manager and
        // adapter over the whole list.
        limitList.addAll(list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rcy_limit.setLayoutManager(gridLayoutManager);
        adapter = new QuotaListAdapter(this, limitList);
        adapter.setClickListener(new ListItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Log.e("Limit", "---select :" + position);
                // The selection lives in the adapter; redrawing every cell moves the highlight
                // from the old cell to the new one.
                adapter.setSelectIndex(position);
                adapter.notifyDataSetChanged();
            }
        });

        rcy_limit.setAdapter(adapter);
    }

    @Override
    public void setPageView(boolean isShowList) {
        // true shows the grid and the button and hides the empty panel; false does the reverse,
        // e.g. when the load returned nothing.
        btn_ok.setVisibility(isShowList ? View.VISIBLE : View.INVISIBLE);
        ll_nullData.setVisibility(isShowList ? View.GONE : View.VISIBLE);
        rcy_limit.setVisibility(isShowList ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @OnClick({R.id.toolbar_back, R.id.limit_btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.limit_btn_ok:
                // With no adapter, nothing was loaded, so the click does nothing and the screen
                // stays open.
                if (adapter != null) {
                    // This index comes from the adapter and is read directly from limitList, the
                    // same list the adapter shows.
                    int index = adapter.getSelectIndex();
                    Intent intent = new Intent();
                    // Only the amount is returned, not the whole item.
                    intent.putExtra("data", limitList.get(index).getAmount());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
