/*
 * Loads the recharge options and turns them into one list for the recharge view. loadReChargeList
 * shows the loading dialog and starts the WalletModel request. onSuccess then hands the response's
 * topuplist and viplist to parseCharge, which maps both into ChargeInfo rows and pushes them to
 * the view. DataTask holds the same mapping for a background thread, and stopLoad cancels it when
 * one is set.
 */
package com.welbebex.brazil.ui.wallet.presenter;

import android.content.Context;
import android.os.AsyncTask;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.entity.ChargeGood;
import com.welbebex.brazil.entity.ChargeInfo;
import com.welbebex.brazil.entity.ChargeVip;
import com.welbebex.brazil.net.response.ChargeGoodResponse;
import com.welbebex.brazil.ui.wallet.contract.ReChargeContract;
import com.welbebex.brazil.ui.wallet.model.WalletModel;
import com.welbebex.brazil.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ChargeListPresenter extends BaseMvpPresenter<ReChargeContract.IReChargeView> implements ReChargeContract.IReChargePresenter {

    private Context mContext;

    private WalletModel model;

    /**
     * Null unless a DataTask has been assigned; stopLoad checks this before cancelling.
     */
    private DataTask task = null;

    public ChargeListPresenter(Context context) {


        mContext = context;

        model = new WalletModel();

    }


    /**
     * Top-up goods come first as type 1, and VIP entries follow as type 2, each in server order. A
     * null or empty list adds nothing, so two empty lists still refresh the view with an empty
     * list. Null names, comments and amounts become "" or 0.0.
     */
    private void parseCharge(List<ChargeGood> goodList, List<ChargeVip> vipList) {

        List<ChargeInfo> list = new ArrayList<>();

        if (goodList != null && goodList.size() > 0) {

            for (int i = 0; i < goodList.size(); i++) {

                ChargeGood good = goodList.get(i);

                ChargeInfo info = new ChargeInfo();

                info.setType(1);

                // Top-up goods carry no product id, and their amount doubles as the display name.
                info.setProductId(null);

                info.setName(good.getAmount() == null ? "" : String.valueOf(good.getAmount()));

                info.setAmount(good.getAmount() == null ? 0.0 : good.getAmount().doubleValue());

                info.setComment(good.getComment() == null ? "" : good.getComment());

                list.add(info);

            }
        }

        if (vipList != null && vipList.size() > 0) {

            for (int i = 0; i < vipList.size(); i++) {

                ChargeVip vip = vipList.get(i);

                ChargeInfo info = new ChargeInfo();

                info.setType(2);

                // A VIP entry without a product id falls back to its 1-based position. In a list
                // of three whose second entry lacks one, that entry gets "2".
                info.setProductId(vip.getProductId() == null ? String.valueOf((i + 1)) : vip.getProductId());

                info.setName(vip.getName() == null ? "" : vip.getName());

                info.setAmount(vip.getPrice() == null ? 0.0 : vip.getPrice().doubleValue());

                info.setTime(vip.getTime());

                info.setComment(vip.getComment() == null ? "" : vip.getComment());

                list.add(info);

            }

        }

        getView().refreshList(list);

    }


    /**
     * Only forwards to parseCharge, so the mapping runs synchronously inside onSuccess.
     */
    private void parseList(List<ChargeGood> goodList, List<ChargeVip> vipList) {

        parseCharge(goodList, vipList);

    }

    @Override
    public void onSuccess(Object response) {

        getView().onLoadingFinish();

        if (response instanceof ChargeGoodResponse) {

            ChargeGoodResponse result = (ChargeGoodResponse) response;

            parseList(result.getData().getTopuplist(), result.getData().getViplist());
        }

    }

    @Override
    public void onFault(String errorType, int errorCode, String errorMsg) {

        getView().onLoadingFinish();

        // Only code 88888 shows a message, the localized network alert; other failures just end
        // the loading state.
        if (errorCode == 88888) {

            getView().showMsg(mContext.getString(R.string.error_Alert_Network));
        }

    }

    @Override
    public void loadReChargeList() {

        DialogUtil.getInstance().showLoading(mContext);

        // The returned Disposable goes to addSubscribeUntilStop, whereas WalletPresenter uses
        // addSubscribeUntilDestroy.
        addSubscribeUntilStop(model.queryChargeList(this));
    }

    @Override
    public void stopLoad() {

        if (task != null) {

            // cancel(true) also interrupts the worker thread. Android then calls onCancelled
            // instead of onPostExecute, so a cancelled task does not refresh the view.
            task.cancel(true);

        }

    }

    @Override
    public void startCharge() {


    }


    /**
     * Runs the same mapping as parseCharge in doInBackground and delivers the list on the main
     * thread in onPostExecute. The source lists are captured in the constructor.
     */
    private class DataTask extends AsyncTask<String, Integer, List<ChargeInfo>> {

        private List<ChargeGood> goodList;

        private List<ChargeVip> vipList;

        public DataTask(List<ChargeGood> goodList, List<ChargeVip> vipList) {

            this.goodList = goodList;

            this.vipList = vipList;

        }

        @Override
        protected List<ChargeInfo> doInBackground(String... params) {


            List<ChargeInfo> list = new ArrayList<>();

            // Cancellation is checked only before each of the two lists, not inside the loops, so
            // a list already started is mapped to its end.
            if (!isCancelled()) {

                if (goodList != null && goodList.size() > 0) {

                    for (int i = 0; i < goodList.size(); i++) {

                        ChargeGood good = goodList.get(i);

                        ChargeInfo info = new ChargeInfo();

                        info.setType(1);

                        info.setProductId(null);

                        info.setName(good.getAmount() == null ? "" : String.valueOf(good.getAmount()));

                        info.setAmount(good.getAmount() == null ? 0.0 : good.getAmount().doubleValue());

                        info.setComment(good.getComment() == null ? "" : good.getComment());

                        list.add(info);

                    }
                }

            }

            if (!isCancelled()) {

                if (vipList != null && vipList.size() > 0) {

                    for (int i = 0; i < vipList.size(); i++) {

                        ChargeVip vip = vipList.get(i);

                        ChargeInfo info = new ChargeInfo();

                        info.setType(2);

                        info.setProductId(vip.getProductId() == null ? String.valueOf((i + 1)) : vip.getProductId());

                        info.setName(vip.getName() == null ? "" : vip.getName());

                        info.setAmount(vip.getPrice() == null ? 0.0 : vip.getPrice().doubleValue());

                        info.setTime(vip.getTime());

                        info.setComment(vip.getComment() == null ? "" : vip.getComment());

                        list.add(info);

                    }

                }

            }

            return list;
        }

        @Override
        protected void onPostExecute(List<ChargeInfo> chargeInfos) {
            super.onPostExecute(chargeInfos);

            getView().refreshList(chargeInfos);

        }
    }


}
