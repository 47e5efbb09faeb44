/*
 * Shows a dialog that pages through a list of videos and images. Callers must call setContext,
 * then setList, then show(position): setList needs the inflater from setContext, and show needs
 * the views from setList. setList inflates one item view per entity, and the pager adapter reuses
 * those views, setting each up as a video player or as a zoomable image. The "n/total" counter
 * follows the selected page. Playback is released when the dialog is dismissed and when any page
 * other than the first is selected.
 */
package com.quadevan.hotel.activity.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.view.PinchImageView;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.entity.VideoPlayEntity;
import com.quadevan.hotel.view.MyVideoPlay;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayDialog implements ViewPager.OnPageChangeListener {

    private Context context;
    private List<VideoPlayEntity> listData;
    private List<View> viewData;
    private TextView pageCount;
    private LayoutInflater inflater;
    private ViewPager view_page;
    private Window window;
    private AlertDialog dialog;
    private ViewPageAdapter adapter;

    public void setContext(Context context) {
        this.context = context;
        // The inflater is created here, so calling setList before this method fails on a null
        // inflater.
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Views are created ahead of time, one per entry; an empty list gives a pager with no pages.
     */
    public void setList(List<VideoPlayEntity> list) {
        this.listData = list;
        viewData = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            View view = inflater.inflate(R.layout.dialog_video_item, null);
            viewData.add(view);
        }
    }

    /**
     * position is 0-based; for example, show(2) on five entries opens the third page and shows
     * "3/5".
     */
    public void show(final int position) {
        //创建弹出框
        dialog = BaseDialog.creatDialog(context, R.layout.dialog_video_play, Gravity.CENTER);

        window = dialog.getWindow();
        pageCount = (TextView) window.findViewById(R.id.current_page);
        view_page = (ViewPager) window.findViewById(R.id.view_page);
        adapter = new ViewPageAdapter(viewData, listData);
        view_page.setAdapter(adapter);
        view_page.addOnPageChangeListener(this);
        // The counter is set directly as well, because selecting the start page during setup may
        // not fire onPageSelected.
        view_page.setCurrentItem(position);
        pageCount.setText((position + 1) + "/" + listData.size());

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Releasing on dismiss stops any playing video once the dialog closes.
                GSYVideoManager.releaseAllVideos();
            }
        });

        window.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Moving to page 2 from a playing video on page 1 stops it; returning to page 0 releases
        // nothing.
        if (position != 0) {
            GSYVideoManager.releaseAllVideos();
        }
        pageCount.setText((position + 1) + "/" + listData.size());

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public class ViewPageAdapter extends PagerAdapter {
        private List<View> datas;
        private List<VideoPlayEntity> list;

        public ViewPageAdapter(List<View> datas, List<VideoPlayEntity> list) {
            this.datas = datas;
            this.list = list;
        }

        @Override
        public int getCount() {
            // Equals the entity count, because setList builds exactly one view per entity.
            return datas.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view can still be attached to an earlier container, and addView rejects a child
            // that already has a parent, so it is detached first.
            ViewParent vp = datas.get(position).getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(datas.get(position));
            }

            // Relies on the item layout having a LinearLayout root with the video player as child
            // 0 and the image view as child 1; any other layout fails these casts.
            LinearLayout content = (LinearLayout) datas.get(position);
            MyVideoPlay myvideo = (MyVideoPlay) content.getChildAt(0);
            PinchImageView image = (PinchImageView) content.getChildAt(1);
            // Type "video" shows the player with its cover image and hides its title, fullscreen
            // and back controls; any other type shows the image loaded from the URL.
            if (list.get(position).getType().equals("video")) {
                image.setVisibility(View.GONE);
                myvideo.setVisibility(View.VISIBLE);
                myvideo.loadCoverImage(list.get(position).getFirstImg(), R.drawable.ic_stub);
                myvideo.setUp(list.get(position).getUrl(), true, "");
                myvideo.getTitleTextView().setVisibility(View.GONE);
                myvideo.getFullscreenButton().setVisibility(View.GONE);
                myvideo.getBackButton().setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
                myvideo.setVisibility(View.GONE);
                ImageLoadUtils.showImageView(context, R.drawable.ic_error, list.get(position).getUrl(), image);
            }
            container.addView(datas.get(position));
            return datas.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached; it stays in datas so instantiateItem can reuse it.
            container.removeView(datas.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison
            // matches a page to its view.
            return view == object;
        }
    }
}
