/*
 * Runs the ad-video flow. loadVideoList fetches a video to play, and reportPlayFinish reports a
 * finished video by id so that a reward can come back. Both requests go through VideoModel under
 * the loading dialog. onSuccess routes by response class: VideoGetResponse goes to playVideoInPath
 * and VideoEndResponse goes to rewardGet. onFault maps some codes to dedicated view actions.
 */
package com.welbebex.brazil.ui.market.presenter;

import android.app.Activity;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.entity.VideoBean;
import com.welbebex.brazil.entity.VideoReward;
import com.welbebex.brazil.net.response.VideoEndResponse;
import com.welbebex.brazil.net.response.VideoGetResponse;
import com.welbebex.brazil.ui.market.contract.VideoContract;
import com.welbebex.brazil.ui.market.model.VideoModel;
import com.welbebex.brazil.util.DialogUtil;

public class VideoPlayPresenter extends BaseMvpPresenter<VideoContract.IVideoPlayView> implements VideoContract.IVideoPlayPresenter {

    private Activity mContext = null;
    private VideoModel model = null;

    public VideoPlayPresenter(Activity context){
        mContext = context;
        model = new VideoModel();
    }

    @Override
    public void loadVideoList() {
        DialogUtil.getInstance().showLoading(mContext);
        addSubscribeUntilStop(model.findAdVideo(this));
    }

    @Override
    public void reportPlayFinish(long videoId) {
        DialogUtil.getInstance().showLoading(mContext);
        addSubscribeUntilStop(model.reportVideoEnd(videoId, this));
    }

    @Override
    public void onFault(String api, int code, String msg) {
        getView().onLoadingFinish();
        // Every branch, including 88888 and 600204, sits inside this null check, so a fault
        // without a message only ends loading and shows nothing.
        if(msg != null) {
            // Code 600204 opens the end dialog and 600207 passes msg to noCouponFinishActivity;
            // neither shows a plain message.
            if(code == 600204) {
                getView().showEndDialog();
                return;
            }
            else if(code == 600207) {
                //没有可用红包相关
                getView().noCouponFinishActivity(msg);
                return;
            }
            // Checked after the special codes, so 88888 shows error_Alert_Network, and any
            // remaining code shows msg as it came.
            if(code == 88888) {
                getView().showMsg(mContext.getString(R.string.error_Alert_Network));
                return;
            }
            getView().showMsg(msg);
        }
    }

    @Override
    public void onSuccess(Object response) {
        getView().onLoadingFinish();
        if(response instanceof VideoGetResponse){
            VideoGetResponse result = (VideoGetResponse) response;
            VideoBean videoBean = result.getData();
            // A null payload is dropped after loading ends, and no video starts.
            if(videoBean  != null) getView().playVideoInPath(videoBean);
            return;
        }
        if(response instanceof VideoEndResponse) {
            VideoEndResponse result = (VideoEndResponse) response;
            VideoReward reward = result.getData();
            if(reward != null) getView().rewardGet(reward);
            return;
        }
    }
}
