/*
 * Cycles a list of strings through a TextSwitcher on a main-thread Handler: the runnable next
 * advances currentId, sets the text (which plays the slide animations) and reposts itself after
 * textStillTime. Scrolling runs only after startAutoScroll, pauses while the view is detached from
 * the window and resumes when it is attached again. Clicks report the index of the string now
 * shown.
 */
package com.quadevan.hotel.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚动的单行公告: 每条停留 textStillTime 毫秒后向上滚出, 下一条从下方滚入; 点击回调当前条的序号。
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private float textSize = 14;
    private int padding = 5;
    private int textColor = Color.BLACK;
    private long textStillTime = 3000;
    private boolean scrolling;
    /**
     * Index of the string now shown; -1 means none yet, which makes the first tick show item 0 and
     * lets a reattach start at once.
     */
    private int currentId = -1;
    private List<String> textList = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private Handler handler = new Handler();
    private Runnable next = new Runnable() {
        @Override
        public void run() {
            if (textList.size() > 0) {
                // Wraps around: with three strings the order runs 0, 1, 2, 0.
                currentId = (currentId + 1) % textList.size();
                setText(textList.get(currentId));
            }
            // Reposts even when the list is empty, so strings set later appear on a following
            // tick.
            handler.postDelayed(this, textStillTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory must be set before any text is set, because the switcher builds its views
        // through makeView.
        setFactory(this);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound check covers a list that was replaced with a shorter one before the
                // next tick.
                if (itemClickListener != null && currentId >= 0 && currentId < textList.size()) {
                    itemClickListener.onItemClick(currentId);
                }
            }
        });
    }

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER_VERTICAL);
        t.setMaxLines(1);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setPadding(padding, padding, padding, padding);
        t.setTextColor(textColor);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return t;
    }

    /** 字号(sp)、内边距(px)、颜色 */
    public void setText(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        // Views that already exist were built with the old values, so they are updated here; views
        // made later read the fields in makeView.
        for (int i = 0; i < getChildCount(); i++) {
            TextView t = (TextView) getChildAt(i);
            t.setPadding(padding, padding, padding, padding);
            t.setTextColor(textColor);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    public void setTextList(List<String> list) {
        textList.clear();
        textList.addAll(list);
        // The text on screen stays until the next tick, which then shows the new list's first
        // string.
        currentId = -1;
    }

    public void setTextStillTime(long time) {
        textStillTime = time;
    }

    /** 滚入滚出动画的时长 */
    public void setAnimTime(long animDuration) {
        // The incoming view slides from one own height below into place; the outgoing view slides
        // from its place to one height above.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void startAutoScroll() {
        scrolling = true;
        // Removing first keeps a second start from running two chains of ticks at once.
        handler.removeCallbacks(next);
        handler.post(next);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    // 离开窗口时停止滚动, 回到窗口时继续
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            handler.removeCallbacks(next);
            // Resumes at once if nothing has been shown yet; otherwise it waits a full still time.
            handler.postDelayed(next, currentId < 0 ? 0 : textStillTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(next);
    }
}
