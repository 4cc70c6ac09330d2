/*
 * Lets the user pick a country calling code and returns it to the caller as the "data" result
 * extra. initData asks the presenter for the country list, and the presenter answers through
 * refreshList. refreshList builds the list, the letter side bar, the search watcher and the item
 * click handler, then requests the hot countries. Those arrive in refreshHot and are shown as
 * tags. Each keystroke in the search box goes to findSearch, and the presenter sends the filtered
 * strings back through findList. Choosing either a list row or a hot tag sets RESULT_OK and
 * finishes.
 */
package com.welbebex.brazil.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.welbebex.brazil.entity.CountryInfo;
import com.welbebex.brazil.ui.account.contract.CodeContact;
import com.welbebex.brazil.ui.account.model.CallCodeAdapter;
import com.welbebex.brazil.ui.account.presenter.CodePresenter;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.ToastUtil;
import com.welbebex.brazil.util.widget.WaveSideBar;
import com.welbebex.brazil.util.widget.flow.FlowLayout;
import com.welbebex.brazil.util.widget.flow.TagAdapter;
import com.welbebex.brazil.util.widget.flow.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:国家码界面
 */
public class CallingCodeActivity extends BaseActivity<CodePresenter> implements CodeContact.ICodeView {

    public static final String TAG = "CallingCodeActivity";


    @BindView(R.id.ll_search) LinearLayout llSearch;//搜索
    @BindView(R.id.code_back) ImageView code_back;//返回
    @BindView(R.id.code_edt_input) EditText edt_input;//搜索输入框
    @BindView(R.id.code_tfl_hotCheck) TagFlowLayout tfl_hotCheck;//热门国家流布局
    @BindView(R.id.code_rcv_list) RecyclerView rcv_list;//国家总列表
    @BindView(R.id.code_wsb_letter) WaveSideBar wsb_letter;//侧边栏索引

    //线性布局管理器
    private LinearLayoutManager manager = null;
    //布局服务
    private LayoutInflater mInflater = null;

    private List<CountryInfo> hotList = new ArrayList<>();//热门国家信息
    /**
     * Replaced by the list from the presenter in refreshList and handed to the adapter that is
     * built there.
     */
    private List<String> letterFix = new ArrayList<>();//国家列表

    /**
     * Stays null until refreshList runs; findList checks for that.
     */
    private CallCodeAdapter mAdapter = null;//国家码数据适配器

    /**
     * The caller gets the chosen code in onActivityResult under this requestCode, as the "data"
     * string extra.
     */
    public static void startAction(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CallingCodeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_account_code;
    }


    @Override
    protected CodePresenter bindPresenter() {
        return new CodePresenter(this);
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }


    /**
     * Only starts the load; the list and side bar are built later, when refreshList is called.
     */
    @Override
    protected void initData() {
        super.initData();
        //加载国家列表
        getPresenter().loadCountryCode();

    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .titleBarMarginTop(llSearch).init();/**实现 状态栏图标和文字颜色为暗色 */

        // The hot area is hidden but keeps its space until refreshHot has data to show.
        tfl_hotCheck.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.code_back})
    public void onViewClicked() {
        finish();
    }

    /**
     * 加载国家码列表 流程
     */
    @Override
    public void refreshList(List<String> list) {
        letterFix = list;
        // Creates the layout manager and adapter that the side bar listener uses, so those exist
        // only after this call.
        initLetterListener();//初始化侧边字母栏
        //请求热门国家列表
        getPresenter().getHotSelect();
    }
    /**
     * 初始化 侧边栏字母列表
     */
    private void initLetterListener() {
        wsb_letter.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // Looks up the first list position for the touched letter's first character; -1
                // means no entry, so the list does not move.
                int position = mAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    // An offset of 0 puts the matching entry at the top of the list.
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });


        /**第一步 实现setLayoutManager方法，并传入一个LayoutManager，通常使用默认提供的LayoutManager就可以了*/
        manager = new LinearLayoutManager(this);/**布局管理器*/
        manager.setOrientation(RecyclerView.VERTICAL);/**垂直方向*/
        rcv_list.setLayoutManager(manager);/**设置布局管理器*/
        // Lets the list stop passing its scroll to a parent that supports nested scrolling.
        rcv_list.setNestedScrollingEnabled(false);/**禁用嵌套滑动*/
        mAdapter = new CallCodeAdapter(this, letterFix);
        rcv_list.setAdapter(mAdapter);
        //设置分割线
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        //设置分割线
        rcv_list.addItemDecoration(decoration);


        edt_input.addTextChangedListener(new TextWatcher() {/**检测控件的文字状态改变*/
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every text change, including deletions down to an empty string; results
                // come back through findList.
                getPresenter().findSearch(s.toString());/**根据搜索的结果 模糊匹配 */
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mAdapter.setOnItemClickListener(new CallCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                //截取代号
                String item = mAdapter.getItem(position).toString().trim();/**"+55 巴西" 截取55*/
                String code = "";
                // An empty row gives an empty code, which is still returned with RESULT_OK.
                if(!TextUtils.isEmpty(item)) {
                    for (int i = 0; i < item.length(); i++) {
                        if (item.charAt(i) <= '9' && item.charAt(i) >= '0') {
                            code += item.charAt(i);
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("data", code);
                // The result must be set before finish so the caller receives it.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 刷新热门选择
     */
    @Override
    public void refreshHot(List<CountryInfo> list) {
        //重新设置流布局 动态显示热门区域
        tfl_hotCheck.setVisibility(View.VISIBLE);
        // The list is filled in place because the TagAdapter created in initFlowLayout reads this
        // same list object.
        hotList.clear();
        hotList.addAll(list);
        initFlowLayout();
    }

    /**
     * 初始化流布局  热门国家列表
     */
    private void initFlowLayout() {
        mInflater = LayoutInflater.from(this);/**系统服务加载*/
        // Builds one TextView tag per hot country from item_call_code_tag, showing the country
        // name.
        tfl_hotCheck.setAdapter(new TagAdapter<CountryInfo>(hotList) {
            @Override
            public View getView(FlowLayout parent, int position, CountryInfo countryInfo) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_call_code_tag,
                        tfl_hotCheck, false);
                tv.setText(countryInfo.getCountry());/**显示国家名*/
                return tv;
            }
        });
        tfl_hotCheck.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Intent intent = new Intent();
                // Hot tags return the stored code as it is, without the digit extraction used for
                // list rows.
                intent.putExtra("data", hotList.get(position).getCode());/**选中一个国家码*/
                setResult(RESULT_OK, intent);
                finish();
                // Returning true marks the tap as handled.
                return true;
            }
        });
    }

    /**
     * 模糊搜索 返回 结果列表
     */
    @Override
    public void findList(List<String> list) {
        // Search results can arrive before refreshList has created the adapter; in that case they
        // are dropped.
        if (mAdapter !=null){
            mAdapter.updateList(list);
        }
    }

    @Override
    public void findLocalFinish() {

    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void onLoadingFinish() {
        // Closes the loading dialog that the presenter's requests display.
        DialogUtil.getInstance()
                .dismissLoading();
    }


    /**
     * Finishes on a back key event with ACTION_UP, and still passes every key to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /*返回键抬起时关闭界面*/
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
