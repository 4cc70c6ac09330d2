/*
 * Shows the signed-in user's summary on the mine tab: name, masked phone, avatar and a VIP badge.
 * Taps route to the profile, order, family, news and settings screens. initView reads the cached
 * user from DataManager; with no user it opens login, otherwise it fills the views through
 * refreshUser. Every onResume asks the MinePresenter to load the user from the network. The
 * presenter, attached in bindView, reports back through the view callbacks implemented here. The
 * userInfo field is the shared state: null means signed out, and then every tap opens login.
 * Returning from settings with result 99 clears the view, posts BusMain(99) and opens login.
 */
package com.welbebex.brazil.ui.mine;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseFragment;
import com.welbebex.brazil.entity.BusMain;
import com.welbebex.brazil.entity.UserInfo;
import com.welbebex.brazil.ui.account.LoginActivity;
import com.welbebex.brazil.ui.mine.contract.MineContract;
import com.welbebex.brazil.ui.mine.presenter.MinePresenter;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;
import com.welbebex.brazil.util.widget.AdaptiveTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class MineFragment extends BaseFragment<MinePresenter> implements MineContract.IMineView {

    private static final String TAG = MineFragment.class.getSimpleName();
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.mine_iv_vip)
    ImageView iv_vip;
    @BindView(R.id.mine_tv_name)
    AdaptiveTextView tv_name;
    @BindView(R.id.mine_tv_id)
    TextView tvId;
    @BindView(R.id.mine_tv_records)
    TextView tvRecords;
    @BindView(R.id.mine_tv_family)
    TextView tvFamily;
    @BindView(R.id.mine_tv_news)
    TextView tvNews;
    @BindView(R.id.mine_tv_set)
    TextView tvSet;
    @BindView(R.id.mine_ll_profile)
    LinearLayout mineLlProfile;

    /**
     * Last user shown on screen. refreshUser overwrites it, and onViewClicked checks it before any
     * navigation.
     */
    private UserInfo userInfo = null;

    @Override
    protected void bindView() {
        // Registers this fragment as the presenter's view so results from loadNetUserInfo reach
        // refreshUser, showMsg, startReLogin and onLoadingFinish.
        getPresenter().attachView(this);
    }

    @Override
    protected MinePresenter bindPresenter() {
        return new MinePresenter(getActivity());
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // The cached copy may be stale. The network load started in onResume refreshes it later.
        userInfo = DataManager.getInstance().getUser();
        if (userInfo == null) {
            LoginActivity.startAction(getActivity());
        } else {
            // 页面初始化时，用户信息不为空，则刷新用户信息
            refreshUser(userInfo);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1080: request code of the settings page, 99: its logout result
        if (requestCode == 1080 && resultCode == 99) {
            // 退出登录
            // 刷新页面为未登录页面
            refreshUser(null);
            // Notifies subscribers on the default EventBus of the logout, using the same 99 as the
            // settings result code. Any other request or result code pair is ignored.
            EventBus.getDefault().post(new BusMain(99));
            // 跳转登录页面
            LoginActivity.startAction(getActivity());
        }
    }

    @Override
    public void onLoadingFinish() {
        DialogUtil.getInstance().dismissLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the summary is fetched again after returning from any screen
        // opened below.
        getPresenter().loadNetUserInfo();
    }

    @OnClick({R.id.mine_tv_set, R.id.civ_head, R.id.mine_tv_name, R.id.mine_tv_records, R.id.mine_tv_family,
            R.id.mine_tv_news, R.id.mine_ll_profile})
    public void onViewClicked(View view) {

        // Checked before the switch, so with no user any tap, settings included, goes to login.
        if (userInfo == null) {
            LoginActivity.startAction(getActivity());

        } else {
            switch (view.getId()) {
                case R.id.mine_tv_set: {

                    // Settings is started for result with request code 1080, which
                    // onActivityResult matches to detect logout. The braces only scope the intent
                    // variable.
                    Intent intent = new Intent(getActivity(), SetActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 1080);
                }
                break;

                case R.id.civ_head:
                case R.id.mine_ll_profile:
                case R.id.mine_tv_name:
                    //个人信息
                    ProfileActivity.startAction(getActivity());
                    break;

                case R.id.mine_tv_records:
                    // 订单信息
                    OrderRecordActivity.startAction(getActivity());
                    break;

                case R.id.mine_tv_family:
                    // 家庭成员
                    FamilyListActivity.startAction(getActivity());
                    break;

                case R.id.mine_tv_news:
                    // 消息中心
                    NewsActivity.startAction(getActivity());
                    break;

                default:
            }
        }
    }

    @Override
    public void refreshUser(UserInfo user) {
        this.userInfo = user;
        if (user != null) {

            // Posted to tv_name's message queue, so the greeting is applied after this method
            // returns rather than immediately.
            tv_name.post(new Runnable() {
                @Override
                public void run() {
                    // A name is passed through StrUtil.toDBC. If it is missing or comes out empty,
                    // the uid is used instead. For example, an empty name with uid 1001 gives
                    // "Hi,1001".
                    String strName = !StrUtil.isEmpty(user.getName()) ? StrUtil.toDBC(user.getName()) : "";
                    tv_name.setAdaptiveText("Hi," + (StrUtil.isEmpty(strName) ? user.getUid() : strName));
                }
            });

            // A missing or empty phone shows a blank line. Otherwise StrUtil.hidePhone masks it
            // before display.
            String phone = !StrUtil.isEmpty(user.getPhone()) ? StrUtil.hidePhone(user.getPhone()) : "";
            tvId.setText(phone);

            // userInfo was set to user at the top, so this checks the same object's head URL.
            if (!StrUtil.isEmpty(userInfo.getHead())) {
                // Loads the head URL as a bitmap into the circular avatar and falls back to the
                // default head on error. requireNonNull throws if the fragment has no activity.
                Glide.with(Objects.requireNonNull(getActivity()))
                        .asBitmap()
                        .load(user.getHead())
                        .error(R.mipmap.ic_default_head)
                        .into(civ_head);
            } else {
                civ_head.setImageResource(R.mipmap.ic_default_head);
            }

            // The badge needs both vipType above 0 and a vips timestamp later than the current
            // epoch milliseconds. For example, vipType 1 with vips one hour ahead shows it, while
            // vips null or in the past hides it. INVISIBLE keeps the badge's layout space.
            boolean isVipType = user.getVipType() > 0;
            boolean isVipActive = user.getVips() != null && user.getVips() > System.currentTimeMillis();
            iv_vip.setVisibility(isVipActive && isVipType ? View.VISIBLE : View.INVISIBLE);
        } else {
            // Signed-out state: every field is reset to blank or default. setText is used here,
            // not setAdaptiveText.
            tv_name.setText("");
            tvId.setText("");
            civ_head.setImageResource(R.mipmap.ic_default_head);
            iv_vip.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public void startReLogin() {
        // Logs at error level, then opens login the same way a signed-out initView does.
        Log.e(TAG, "Login Main_Mine");
        LoginActivity.startAction(getActivity());
    }

}
