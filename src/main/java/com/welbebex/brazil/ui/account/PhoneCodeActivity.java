/*
 * Lets the user pick a phone country code and returns it to the caller as the "data" extra with
 * RESULT_OK. initToolBar asks the presenter for the codes; refreshList stores the full list in
 * letterFix, findLocalFinish asks for the hot entries, and refreshHot fills hotList and only then
 * calls initAdapter to build the list. The letter sidebar and the search box are attached before
 * any data arrive, so both do nothing while mAdapter is still null. Search text goes to the
 * presenter, and the filtered rows come back through findList.
 */
package com.welbebex.brazil.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.base.BaseRecyclerAdapter;
import com.welbebex.brazil.entity.CountryInfo;
import com.welbebex.brazil.ui.account.contract.CodeContact;
import com.welbebex.brazil.ui.account.model.PhoneCodeAdapter;
import com.welbebex.brazil.ui.account.presenter.CodePresenter;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.ToastUtil;
import com.welbebex.brazil.util.widget.WaveSideBar;
import com.welbebex.brazil.util.widget.flow.FlowLayout;
import com.welbebex.brazil.util.widget.flow.TagAdapter;
import com.welbebex.brazil.util.widget.flow.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class PhoneCodeActivity extends BaseActivity<CodePresenter> implements CodeContact.ICodeView {

    public static final String TAG = PhoneCodeActivity.class.getSimpleName();

    @BindView(R.id.ll_code_search) LinearLayout llSearch;               //搜索栏
    @BindView(R.id.code_back) ImageView iv_back;                        //返回
    @BindView(R.id.code_edt_input) EditText edt_input;                  //搜索输入框
    @BindView(R.id.code_rcv_list) RecyclerView rcv_list;                //国家码列表
    @BindView(R.id.code_wsb_letter) WaveSideBar wsb_Letter;             //字母选择列表

    private LinearLayoutManager manager = null;                         //线性布局管理器
    private LayoutInflater mInflater = null;                            //布局加载类
    /**
     * The TagAdapter built in initAdapter keeps this same list instance, so refreshHot refills it
     * in place rather than assigning a new one.
     */
    private ArrayList<CountryInfo> hotList = new ArrayList<>();         //热门
    /**
     * Full code list filled by refreshList; initAdapter hands it to the adapter as the unfiltered
     * rows.
     */
    private ArrayList<String> letterFix = new ArrayList<>();            //国家码
    /**
     * Stays null until refreshHot runs initAdapter, which is why the sidebar listener and findList
     * check it before use.
     */
    private PhoneCodeAdapter mAdapter = null;                           //电话国家码适配器

    @Override
    protected CodePresenter bindPresenter() {
        return new CodePresenter(this);
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_account_country;
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .statusBarDarkFont(true).titleBarMarginTop(llSearch).init();
        mInflater = LayoutInflater.from(this);
        // Only starts loading; the adapter is created later, when the presenter calls refreshHot.
        getPresenter().loadCountryCode();
        initLetterListener();
    }

    /** 创建热门配置列表 */
    private void initAdapter() {
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcv_list.setLayoutManager(manager);
        mAdapter = new PhoneCodeAdapter(this);
        //热门配置
        TagFlowLayout tfl_hotCheck = mAdapter.setHeaderLayout(
                R.layout.layout_country_hot).findViewById(R.id.hot_tfl_check);
        tfl_hotCheck.setAdapter(new TagAdapter<CountryInfo>(hotList) {
            @Override
            public View getView(FlowLayout parent, int position, CountryInfo info) {
                TextView tv_tag = (TextView) mInflater.inflate(R.layout.item_call_code_tag,
                        tfl_hotCheck,false);
                tv_tag.setText(info.getCountry());
                return tv_tag;
            }
        });

        //热门点击
        tfl_hotCheck.setOnTagClickListener((view, position, parent) -> {
            Intent intent = new Intent();
            intent.putExtra("data", hotList.get(position).getCode());
            setResult(RESULT_OK, intent);
            finish();
            return true;
        });

        mAdapter.setListViewData(letterFix);
        rcv_list.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
        rcv_list.setAdapter(mAdapter);

        //国家码列表点击
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                // The row text comes from the item's toString, trimmed.
                String phoneCode = mAdapter.getItem(position).toString().trim();
                String code = "";
                if (!TextUtils.isEmpty(phoneCode)) {
                    //只保留数字
                    for (int i = 0; i < phoneCode.length(); i++)  {
                        // 48 to 57 are the ASCII codes of '0' to '9', so only digits survive:
                        // "Brasil (+55)" becomes "55", and a row with no digits returns an empty
                        // string.
                        if(phoneCode.charAt(i) >= 48 && phoneCode.charAt(i) <= 57) {
                            code = code + phoneCode.charAt(i);
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("data", code);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /** 创建字母选择配置 */
    private void initLetterListener() {
        wsb_Letter.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                if (mAdapter != null) {
                    // Only the first character of the touched letter is used; -1 means no row
                    // starts with it, and then the list does not scroll.
                    int position = mAdapter.getPositionForSection(letter.charAt(0));
                    if (position != -1) {
                        // Offset 0 puts the section's first row at the top; +1 skips the hot-list header.
                        manager.scrollToPositionWithOffset(position + 1, 0);
                    }
                }
            }
        });
        //输入监听
        edt_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change sends the whole current text, not just the edit, and the results
                // come back through findList.
                getPresenter().findSearch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.code_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 启动国家码Activity
     * @param activity   发起界面
     * @param requestId  请求标识值
     */
    public static void startAction(Activity activity, int requestId) {
        // The caller receives the chosen code in onActivityResult under requestId, as the "data"
        // extra.
        Intent intent = new Intent(activity, PhoneCodeActivity.class);
        // CLEAR_TOP clears activities above an existing instance of this screen in the task
        // instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, requestId);
    }

    /**
     * 搜索结果
     * @param result   搜索到的国家码列表
     */
    @Override
    public void findList(List<String> result) {
        if(mAdapter != null) {
            // Replaces the shown rows with the search results; until initAdapter has run, the
            // results are dropped.
            mAdapter.setListViewData(result);
        }
    }

    @Override
    public void findLocalFinish() {
        // Follows the full-list load by requesting the hot entries, which arrive through
        // refreshHot.
        getPresenter().getLocalHotSelect();
    }

    /**初始化热门列表*/
    @Override
    public void refreshHot(List<CountryInfo> data) {
        hotList.clear();
        hotList.addAll(data);
        // Each call builds a new layout manager and adapter from the current lists.
        initAdapter();
    }

    /**
     * 创建国家码列表
     * @param result   国家码列表
     */
    @Override
    public void refreshList(List<String> result) {
        if(letterFix == null) {
            letterFix = new ArrayList<>();
        }
        letterFix.clear();
        letterFix.addAll(result);
        // Logs only the count of codes received.
        Log.e(TAG, "---Code Size : " + result.size());
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void onLoadingFinish() {
        // Dismisses the loading dialog held by the shared DialogUtil instance.
        DialogUtil.getInstance().dismissLoading();
    }
}
