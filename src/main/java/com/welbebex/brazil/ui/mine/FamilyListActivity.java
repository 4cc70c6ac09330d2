/*
 * Shows the signed-in user's family circle: a header with the user's name and picture, a list of
 * members and an add card. initToolBar reads the member limit and the user from DataManager, fills
 * the header and hides the add card for sub-accounts, then initView builds the list and, for a
 * main account, attaches swipe handling. Every onResume asks the presenter for the circle, which
 * arrives in setFamilyCircle; adding goes through checkAddMember to addMemberState, and deleting
 * goes from a swipe through a confirm dialog to deleteMember and deleteSuccess. isMainAccount
 * decides swipe, the add card and which uid the detail screen gets.
 */
package com.welbebex.brazil.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qs.market.slipe.PlusItemSlideCallback;
import com.qs.market.slipe.WItemTouchHelperPlus;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.control.DialogSelectListener;
import com.welbebex.brazil.entity.CircleMember;
import com.welbebex.brazil.entity.SystemConfig;
import com.welbebex.brazil.entity.UserInfo;
import com.welbebex.brazil.ui.mine.adapter.FamilyListAdapter;
import com.welbebex.brazil.ui.mine.contract.FamilyContract;
import com.welbebex.brazil.ui.mine.presenter.FamilyListPresenter;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FamilyListActivity extends BaseActivity<FamilyListPresenter> implements FamilyContract.IFamilyListView, FamilyListAdapter.DeletedItemListener {

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.family_iv_head)
    CircleImageView iv_head;
    @BindView(R.id.family_tv_name)
    TextView tv_name;
    @BindView(R.id.family_list)
    RecyclerView rcy_list;
    @BindView(R.id.family_tv_add)
    TextView tv_add;
    @BindView(R.id.family_card_add)
    LinearLayout cardViewAdd;

    /**
     * Receives the same list contents as dataList, so both must change together to keep positions
     * aligned.
     */
    private FamilyListAdapter mAdapter = null;
    private List<CircleMember> dataList = null;
    private UserInfo user = null;

    /**
     * True when the user has no parent id (null or 0); set in initView and cleared for a positive
     * parent id.
     */
    private boolean isMainAccount = false;
    /**
     * 0 when no config is stored; setFamilyCircle then treats the limit as absent.
     */
    private int maxCircleMember = 0;

    private void initView() {

        dataList = new ArrayList<>();
        rcy_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new FamilyListAdapter(this);
        mAdapter.setDeletedItemListener(this);
        rcy_list.setAdapter(mAdapter);

        // Requires user to be non-null here; a null or zero parent id marks the main account,
        // which alone gets swipe handling.
        if (user.getFatherId() == null || user.getFatherId() == 0) {
            isMainAccount = true;
            PlusItemSlideCallback itemSlideCallback = new PlusItemSlideCallback();
            itemSlideCallback.setType("itemView");
            WItemTouchHelperPlus mItemTouchHelper = new WItemTouchHelperPlus(itemSlideCallback);
            mItemTouchHelper.attachToRecyclerView(rcy_list);
        }
    }

    /**
     * 进入\静态进入
     *
     * @param activity
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, FamilyListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_family_list;
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected FamilyListPresenter bindPresenter() {
        return new FamilyListPresenter(this);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        setWhiteTitle(toolbar, toolbarBack, toolbarTitle, getString(R.string.title_family_list));

        // When no config is stored, maxCircleMember keeps its default of 0.
        SystemConfig systemConfig = DataManager.getInstance().getSystemConfig();
        if (systemConfig != null) {
            maxCircleMember = systemConfig.getMax_circle_number();
        }

        user = DataManager.getInstance().getUser();
        if (user != null) {
            tv_name.setText(user.getName());
            if (user.getHead() != null) {
                Glide.with(this).asBitmap().load(user.getHead()).placeholder(R.mipmap.ic_default_head).into(iv_head);
            } else {
                iv_head.setImageResource(R.mipmap.ic_default_head);
            }

            // A positive parent id marks a sub-account, which never sees the add card.
            if (user.getFatherId() != null && user.getFatherId() > 0) {
                isMainAccount = false;
                cardViewAdd.setVisibility(View.GONE);
            }
        }

        // Runs last because it reads user, loaded just above.
        initView();
    }

    @Override
    public void onLoadingFinish() {
        DialogUtil.getInstance().dismissLoading();
    }

    @OnClick({R.id.toolbar_back, R.id.family_tv_add, R.id.family_card_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.family_card_add:
            case R.id.family_tv_add:
                getPresenter().checkAddMember();
                break;
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, e.g. after the add or detail screen, so the list
        // reflects their changes.
        getPresenter().getCircleList();
    }

    @Override
    public void setMainMember(CircleMember circleMember) {
        // A null picture leaves the current image in place.
        if (circleMember.getHead() != null) {
            Glide.with(this).asBitmap().load(circleMember.getHead()).into(iv_head);
        }
        tv_name.setText(StrUtil.isEmpty(circleMember.getName()) ? "" : circleMember.getName());
    }

    @Override
    public void setFamilyCircle(List<CircleMember> list) {
        // Clears and refills so the list always equals the latest server result rather than
        // growing.
        dataList.clear();
        dataList.addAll(list);
        mAdapter.setList(dataList, true);

        // Example: limit 5 with 3 members shows the card to a main account and 5 members hides it;
        // a limit of 0 or less always shows it to a main account.
        if (maxCircleMember <= 0 || maxCircleMember > dataList.size()) {
            if (user.getFatherId() == null || user.getFatherId() <= 0) {
                cardViewAdd.setVisibility(View.VISIBLE);
            }
        } else {
            cardViewAdd.setVisibility(View.GONE);
        }

    }

    @Override
    public void clickItemListener(int position) {
        CircleMember circleMember = dataList.get(position);
        // A main account passes its own uid, a sub-account passes the member's uid.
        FamilyDetailActivity.startAction(this, isMainAccount ? user.getUid() : circleMember.getUid(), isMainAccount, circleMember);
    }

    @Override
    public void addMemberState(boolean isPermission) {
        // Opens the add screen with the current user's uid.
        FamilyAddActivity.startAction(this, user.getUid());
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void deleted(int position) {
        // A swipe never deletes directly; the user must confirm first.
        showDeleteCheck(position);
    }

    @Override
    public void deleteSuccess(int position) {
        // Removes the same position from the adapter and dataList so later positions still match.
        mAdapter.removeDataByPosition(position);
        dataList.remove(position);
        // Example: limit 5, deleting down to 4 items brings the card back; with a limit of 0 the
        // card is not shown here because no count is below 0.
        if (isMainAccount && mAdapter.getItemCount() < maxCircleMember) {
            cardViewAdd.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 删除成员的确认
     *
     * @param position
     */
    private void showDeleteCheck(final int position) {
        // The dialog has an empty title and only the alert message.
        DialogUtil.getInstance().showNotifyDialog(this, "", getString(R.string.FamilyList_Alert_Delete), new DialogSelectListener() {

            @Override
            public void onDefine() {
                // The member id is read from dataList when the user confirms, at the position
                // captured when the swipe happened.
                getPresenter().deleteMember(position, dataList.get(position).getId());
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
