// Stand-in for GSYVideoPlayer's GSYVideoManager (not served; no video playback here): nothing plays, so nothing to release.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {
    public static void releaseAllVideos() {
    }
}
