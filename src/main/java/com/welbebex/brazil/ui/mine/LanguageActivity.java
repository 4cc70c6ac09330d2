/*
 * Lets the user pick Chinese, English or Portuguese, stores the choice through DataManager and
 * restarts the app at MainActivity. initToolBar registers the radio listener before preselecting
 * the stored language, so a preselection that changes the checked button also sets localLanguage.
 * Saving with no code chosen does nothing.
 */
package com.welbebex.brazil.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.ui.MainActivity;
import com.welbebex.brazil.ui.mine.contract.MineContract;
import com.welbebex.brazil.ui.mine.presenter.LanguagePresenter;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.LanguageUtil;
import com.welbebex.brazil.util.StrUtil;

import java.util.List;

public class LanguageActivity extends BaseActivity<LanguagePresenter> implements MineContract.ILanguageView {


    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.language_group)
    RadioGroup gp_language;

    @BindView(R.id.language_chinese)
    RadioButton rb_chinese;
    @BindView(R.id.language_english)
    RadioButton rb_english;
    @BindView(R.id.language_portugal)
    RadioButton rb_portugal;
    @BindView(R.id.language_btn_save)
    Button btn_save;


    /**
     * The code to save, one of "zh", "en" or "pt" once a button is checked; it starts as the
     * stored value.
     */
    private String localLanguage=null;

    /**
     * 进入
     * @param activity
     */
    public static void startAction(Activity activity){
        Intent intent=new Intent(activity,LanguageActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_mine_language;
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected LanguagePresenter bindPresenter() {
        return new LanguagePresenter(this);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        setWhiteTitle(toolbar,toolbarBack,toolbarTitle,getString(R.string.title_mine_language));

        // Registered before the preselection below, so a check change made there writes that
        // button's code into localLanguage.
        gp_language.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId){
                case R.id.language_chinese:
                    localLanguage="zh";
                    break;
                case R.id.language_english:
                    localLanguage="en";
                    break;
                case R.id.language_portugal:
                    localLanguage="pt";
                    break;
            }
        });

        // Loaded after the listener exists; a following setChecked that changes the checked button
        // replaces it with that button's code.
        localLanguage = DataManager.getInstance().getServeLanguage();
        // "en" stored, or nothing stored while the environment is "en-US", preselects English, and a
        // stored "zh" preselects Chinese. Anything else preselects Portuguese.
        if ("en".equals(localLanguage)){
            rb_english.setChecked(true);
        }else if ("zh".equals(localLanguage)){
            rb_chinese.setChecked(true);
        }else if (StrUtil.isEmpty(localLanguage) && LanguageUtil.getLanguageEnv().equals("en-US")) {
            rb_english.setChecked(true);
        }else {
            rb_portugal.setChecked(true);
        }

    }

    @Override
    public void onLoadingFinish() {

    }

    @OnClick({R.id.toolbar_back,R.id.language_btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:finish();break;
            case R.id.language_btn_save:
                changeLanguage();
                break;
        }
    }

    private void changeLanguage(){
        // An empty code saves nothing and leaves the screen open.
        if (StrUtil.isEmpty(localLanguage)){
            return;
        }

        // Saved before the restart so the new task starts with the chosen language.
        DataManager.getInstance().setServeLanguage(localLanguage);

        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so every screen is rebuilt after the
        // change; the extra tells MainActivity it was opened by this restart.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("restart",true);
        startActivity(intent);
        // Finishes this screen too, though the cleared task already removes it.
        finish();
    }

    @Override
    public void refreshLanguage(List<String> list) {

    }

    @Override
    public void showMsg(String msg) {

    }
}
