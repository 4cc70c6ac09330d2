/*
 * Declares the MVP contract for video playback with rewards. The presenter loads the video list
 * and reports when a video has finished by its id. The view plays a VideoBean, shows a
 * VideoReward, turns playback on or off, shows an end dialog, or closes the screen with a given
 * message.
 */
package com.welbebex.brazil.ui.market.contract;

import com.welbebex.brazil.base.mvp.IView;
import com.welbebex.brazil.entity.VideoBean;
import com.welbebex.brazil.entity.VideoReward;
import com.welbebex.brazil.net.http.OnResponseListener;

public class VideoContract {

    public interface IVideoPlayPresenter extends OnResponseListener {

        void loadVideoList();

        void reportPlayFinish(long videoId);
    }

    public interface IVideoPlayView extends IView {

        void playVideoInPath(VideoBean videoBean);

        void rewardGet(VideoReward videoReward);

        void noCouponFinishActivity(String content);

        void showPlayEnable(boolean enable);

        void showEndDialog();
    }
}
