/*
 * Drives the home map screen: it loads nearby merchants, queries and polls the current rental
 * order, checks for a lost device, coupon prompts and expiring cards, and fetches forced-version
 * info. Each request goes through HomeModel or RentModel with this presenter as the callback, and
 * addSubscribeUntilStop ties it to the view's stop lifecycle. Results come back through onSuccess
 * and onFault, which dispatch by response class, or by the type string naming that class, to view
 * calls or EventBus posts. merchantList keeps the last merchant load so getSelectMerchant can map
 * a tapped map point back to its MerchantInfo.
 */
package com.welbebex.brazil.ui.home.present;

import android.app.Activity;
import android.util.Log;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.entity.BusEntity;
import com.welbebex.brazil.entity.MerchantInfo;
import com.welbebex.brazil.entity.OrderState;
import com.welbebex.brazil.net.NetUtil;
import com.welbebex.brazil.net.response.CheckLostResponse;
import com.welbebex.brazil.net.response.MerchantResponse;
import com.welbebex.brazil.net.response.PromoFindResponse;
import com.welbebex.brazil.net.response.PromptExpireCardsResponse;
import com.welbebex.brazil.net.response.RentPollStateResponse;
import com.welbebex.brazil.net.response.RentStateResponse;
import com.welbebex.brazil.net.response.VersionResponse;
import com.welbebex.brazil.ui.home.contract.MainContract;
import com.welbebex.brazil.ui.home.model.HomeModel;
import com.welbebex.brazil.ui.rent.RentModel;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：加载P
 */
public class HomePresenter extends BaseMvpPresenter<MainContract.IHomeView>
        implements MainContract.IHomePresenter {
    private Activity mContext;
    //主网络请求模型
    private HomeModel model = null;
    /**
     * Used only for the polling order query in queryRent.
     */
    private RentModel rentModel = null;
    //商家合集
    private List<MerchantInfo> merchantList = null;

    public HomePresenter(Activity mContext) {
        this.mContext = mContext;
        model = new HomeModel();
        rentModel = new RentModel();
        // Starts empty, so getSelectMerchant called before the first merchant load finds no match.
        merchantList = new ArrayList<>();
    }

    @Override
    public void onFault(String type, int code, String msg) {
        // Code 88888 is checked before any per-type handling and shows the network-error string
        // instead of the server message.
        if (code == 88888) {
            getView().onLoadingFinish();
            getView().showMsg(mContext.getString(R.string.error_Alert_Network));
            return;
        }
        // Codes 99 and 600017 also bypass the per-type branches: the server message is shown and
        // the user is sent to log in again.
        if (code == 99 || code == 600017) {
            //登陆验证失败
            getView().onLoadingFinish();
            getView().showMsg(msg);
            getView().startReLogin();
            return;
        }
        // type is compared with the simple class name of the expected response. A failed
        // order-state query clears the shown order by passing null, and code 101 with a non-empty
        // message also opens the used-report flow with that message.
        if (type.equals(RentStateResponse.class.getSimpleName())) {
            //查询租借状态
            getView().refreshOrder(null);
            if(code == 101 && !StrUtil.isEmpty(msg)){
                getView().startReportUsed(msg);
            }
            return;
        }
        // Polling failures do not touch the view; they clear the cached current order and
        // broadcast over EventBus instead. Any code above 600000 posts event 110 and code 101
        // posts event 111, each carrying msg, while other codes are dropped silently.
        if (type.equals(RentPollStateResponse.class.getSimpleName())) {
            //拉取租借状态
            if(code > 600000){
                DataManager.getInstance().setCurrentOrder(null);
                //通知租借失败
                BusEntity busEntity = new BusEntity(110);
                busEntity.setMsg(msg);
                EventBus.getDefault().post(busEntity);
            }
            if(code == 101){
                DataManager.getInstance().setCurrentOrder(null);
                //通知关闭租借
                BusEntity busEntity = new BusEntity(111);
                busEntity.setMsg(msg);
                EventBus.getDefault().post(busEntity);
            }
            return;
        }
        // A failed promo lookup chains into the expiring-card check, so the prompts are tried in
        // order: a promo success shows the promo notice, and a promo failure asks for expiring
        // cards next.
        if (type.equals(PromoFindResponse.class.getSimpleName())) {
            getView().onLoadingFinish();
            findPromptExpireCards();
            return;
        }
        getView().onLoadingFinish();
        // For every other type, 600001 shows no message but enables the query service, and any
        // other code shows msg only when it is not empty.
        if (code != 600001 && !StrUtil.isEmpty(msg)) {
            getView().showMsg(msg);
        }
        if (code == 600001) {
            getView().setQueryService(true);
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof MerchantResponse) {
            //加载商家
            MerchantResponse response = (MerchantResponse) result;
            List<MerchantInfo> merchants = response.getData();
            // Cleared before refilling, so a null or empty response leaves merchantList empty and
            // the map is refreshed with an empty list.
            merchantList.clear();
            if (merchants != null && merchants.size() > 0) {
                merchantList.addAll(merchants);
            }
            getView().refreshMap(merchantList);
            return;
        }
        if (result instanceof RentStateResponse) {
            //查询租借，成功
            getView().onLoadingFinish();
            RentStateResponse response = (RentStateResponse) result;
            OrderState orderState = response.getData();
            // An order without an order number counts as no order, so the view is left unchanged
            // instead of refreshed.
            if (orderState != null && !StrUtil.isEmpty(orderState.getOrderno())) {
                getView().refreshOrder(orderState);
                getView().setQueryService(true);
            }
            return;
        }
        if (result instanceof RentPollStateResponse) {
            //查询租借，成功
            RentPollStateResponse response = (RentPollStateResponse) result;
            OrderState orderState = response.getData();
            if (orderState != null && !StrUtil.isEmpty(orderState.getOrderno())) {
                //发布订单信息
                BusEntity busEntity = new BusEntity(101);
                busEntity.setMsg(orderState);
                EventBus.getDefault().post(busEntity);
            }
            return;
        }
        if (result instanceof PromoFindResponse) {
            getView().onLoadingFinish();
            getView().showPromoNotify();
            return;
        }
        if (result instanceof PromptExpireCardsResponse) {
            getView().onLoadingFinish();
            getView().showExCardDialog();
            return;
        }
        if (result instanceof VersionResponse) {
            getView().onLoadingFinish();
            VersionResponse response = (VersionResponse) result;
            if(response.getData() != null){
                getView().findForceVersion(response.getData().getAppVersion(), response.getData().getAppVersionCode());
            }else {
                // With no version data the view receives "0.0.1" and code 1 as a fallback.
                getView().findForceVersion("0.0.1", 1);
            }
            return;
        }
        if (result instanceof CheckLostResponse) {
            getView().onLoadingFinish();
            getView().startReportLost();
            return;
        }
    }

    @Override
    public void loadMerchant(double lng, double lat, double dis) {
        if (!NetUtil.isNetworkConnected()) {
            getView().showMsg(mContext.getString(R.string.d_null_net));
            return;
        }
        // The dis argument is not used; the radius passed is always 100000.0.
        addSubscribeUntilStop(model.loadMerchant(lng, lat, 100000.0, this));
    }

    @Override
    public void queryOrder() {
        addSubscribeUntilStop(model.queryOrderState(this));
    }

    @Override
    public void queryRent() {
        Log.e("home","---queryRent");
        addSubscribeUntilStop(rentModel.queryPollingOrderState(this));
    }

    @Override
    public void checkLostBank(String orderNo) {
        // The loading dialog shown here is closed by onLoadingFinish, either in the
        // CheckLostResponse success branch or in the general fault path.
        DialogUtil.getInstance().showLoading(mContext);
        addSubscribeUntilStop(model.checkLostBank(orderNo, this));
    }

    @Override
    public void findPromptExpireCards() {
        addSubscribeUntilStop(model.findPromptExpireCards(this));
    }

    @Override
    public void findCouponNotify() {
        addSubscribeUntilStop(model.getPromoNotify(0,this));
    }

    @Override
    public void getForceVersion() {
        DialogUtil.getInstance().showLoading(mContext);
        addSubscribeUntilStop(model.findForceVersion(this));
    }

    /**
     * Matches by exact double equality, so lng and lat must be the same values stored in
     * merchantList. The first match wins, and no match makes no view call.
     */
    @Override
    public void getSelectMerchant(double lng, double lat) {
        if(merchantList.size() > 0){
            for (int i = 0; i < merchantList.size(); i++) {
                if(merchantList.get(i).getLng() == lng && merchantList.get(i).getLat() == lat){
                    getView().setClickMerchant(merchantList.get(i));
                    return ;
                }
            }
        }
    }
}
