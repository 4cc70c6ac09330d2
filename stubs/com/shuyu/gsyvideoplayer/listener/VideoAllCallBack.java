// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the player's state callbacks (url, then the title and player).
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onClickStartIcon(String url, Object... objects);

    void onClickResume(String url, Object... objects);

    void onClickStop(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onClickStopFullscreen(String url, Object... objects);

    void onClickResumeFullscreen(String url, Object... objects);
}
