/*
 * Extends the GSY standard player with a cover image loaded from a URL.
 */
package com.quadevan.hotel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 商品视频播放器: 在 GSY 播放器上加一个按地址加载的封面图。
 */
public class MyVideoPlay extends StandardGSYVideoPlayer {

    public MyVideoPlay(Context context) {
        super(context);
    }

    public MyVideoPlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 封面: 加载 url, 加载中和失败时显示 placeholderRes */
    public void loadCoverImage(String url, int placeholderRes) {
        // Each call creates a fresh center-cropped ImageView and passes it to setThumbImageView.
        ImageView cover = new ImageView(getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoadUtils.showImageView(getContext(), placeholderRes, url, cover);
        setThumbImageView(cover);
    }
}
