// Stand-in for GSYVideoPlayer's GSYVideoManager (not served; no video playback here): releases the live players.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager {
    private static final List<WeakReference<StandardGSYVideoPlayer>> players = new ArrayList<>();

    public static void add(StandardGSYVideoPlayer player) {
        players.add(new WeakReference<>(player));
    }

    public static void releaseAllVideos() {
        for (WeakReference<StandardGSYVideoPlayer> ref : players) {
            StandardGSYVideoPlayer p = ref.get();
            if (p != null) {
                p.release();
            }
        }
        players.clear();
    }
}
