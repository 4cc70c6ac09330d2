// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): keeps the players that have started and releases them.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager {
    private static final List<WeakReference<StandardGSYVideoPlayer>> PLAYERS = new ArrayList<>();

    /** Called by a player when it starts playing. */
    public static void register(StandardGSYVideoPlayer player) {
        for (WeakReference<StandardGSYVideoPlayer> reference : PLAYERS) {
            if (reference.get() == player) return;
        }
        PLAYERS.add(new WeakReference<>(player));
    }

    /** Stops every started player and forgets them. */
    public static void releaseAllVideos() {
        for (WeakReference<StandardGSYVideoPlayer> reference : PLAYERS) {
            StandardGSYVideoPlayer player = reference.get();
            if (player != null) player.release();
        }
        PLAYERS.clear();
    }
}
