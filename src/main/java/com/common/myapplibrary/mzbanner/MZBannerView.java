/*
 * Shows a list of items as swipeable pages and draws one dot per item that follows the selected
 * page. Each page's view comes from a holder made by an MZHolderCreator. start() sets playing and
 * posts the next runnable on a main-thread Handler; that runnable advances one page and reposts
 * itself after delay. Leaving the window cancels the pending step, and coming back resumes it
 * while playing is set. setPages keeps the given list, and the page count, binding, dots and
 * autoplay wrap all read that same data.
 */
package com.common.myapplibrary.mzbanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.common.myapplibrary.mzbanner.holder.MZHolderCreator;
import com.common.myapplibrary.mzbanner.holder.MZViewHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A banner: pages made by an MZHolderCreator in a ViewPager, page dots, page clicks, and (after start())
 * a move to the next page every delay ms, wrapping to the first.
 */
public class MZBannerView<T> extends RelativeLayout {

    public enum IndicatorAlign {LEFT, CENTER, RIGHT}

    public interface BannerPageClickListener {
        /** position: index in the data given to setPages. */
        void onPageClick(View view, int position);
    }

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<T> data = new ArrayList<>();
    private int delay = 3000;
    /**
     * Set by start() and never cleared, so it decides whether re-attaching resumes autoplay.
     */
    private boolean playing;
    private BannerPageClickListener clickListener;

    /**
     * Advances with wrap-around: with 3 items at index 2, (2 + 1) % 3 = 0 returns to the first
     * page. With one item or none it does not repost, so autoplay stays stopped until start() is
     * called again.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (playing && data.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % data.size(), true);
                // Each step reads delay afresh, so setDelayedTime takes effect from the next step.
                handler.postDelayed(this, delay);
            }
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.setMargins(dp(10), 0, dp(10), dp(8));
        addView(indicator, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    public void setDelayedTime(int ms) {
        delay = ms;
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorAlign(IndicatorAlign align) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        // All three horizontal rules are cleared first so an old rule doesn't combine with the new
        // one. A null align falls through to centring.
        lp.removeRule(ALIGN_PARENT_LEFT);
        lp.removeRule(CENTER_HORIZONTAL);
        lp.removeRule(ALIGN_PARENT_RIGHT);
        lp.addRule(align == IndicatorAlign.LEFT ? ALIGN_PARENT_LEFT : align == IndicatorAlign.RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        indicator.setLayoutParams(lp);
    }

    /** Length of the page-switch animation. */
    public void setDuration(final int ms) {
        try {
            // Replaces ViewPager's private scroller with one whose startScroll ignores the
            // requested duration and uses ms. Every animated page change that goes through that
            // scroller then takes ms.
            Field f = ViewPager.class.getDeclaredField("mScroller");
            f.setAccessible(true);
            f.set(pager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, ms);
                }
            });
        } catch (ReflectiveOperationException e) {
            // the pager keeps its own animation length
        }
    }

    public void setBannerPageClickListener(BannerPageClickListener l) {
        clickListener = l;
    }

    public void setPages(List<T> list, final MZHolderCreator creator) {
        // The list itself is kept, not copied, and a null list becomes an empty one.
        data = list == null ? new ArrayList<T>() : list;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, final int position) {
                // A new holder is made for every page the pager instantiates, then bound with that
                // page's position and item.
                MZViewHolder holder = creator.createViewHolder();
                View v = holder.createView(getContext());
                holder.onBind(getContext(), position, data.get(position));
                v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickListener != null) {
                            // The adapter has one page per item, so the captured position is the
                            // item's index in data.
                            clickListener.onPageClick(view, position);
                        }
                    }
                });
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // instantiateItem returns the page view itself as the key, which is why it is cast
                // here and compared by identity below.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // Dots are rebuilt for the new list: one 6dp view per item with 3dp on each side, coloured
        // by showDot.
        indicator.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.setMargins(dp(3), 0, dp(3), 0);
            indicator.addView(dot, lp);
        }
        showDot(0);
    }

    /** Starts (or restarts) moving to the next page every delay ms. */
    public void start() {
        playing = true;
        // Removing first keeps repeated start() calls from queuing a second runnable that would
        // double the page rate.
        handler.removeCallbacks(next);
        handler.postDelayed(next, delay);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending step but leaves playing set, so onAttachedToWindow restarts it.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private void showDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // A fresh oval for each dot: opaque white for the selected index and half-transparent
            // white for the others. A position with no dot leaves them all dim.
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(d);
        }
    }

    private int dp(int v) {
        // Converts dp to pixels, e.g. 3dp at density 1.5 is 4.5, which rounds to 5.
        return Math.round(v * getResources().getDisplayMetrics().density);
    }
}
