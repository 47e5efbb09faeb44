/*
 * Inflates its layout into itself, reads the three styled attributes once in the constructor, and
 * from then on every setter acts directly on one of the three child views. The defaultIcon flag
 * ties setTitleColor to setLeftImageResource: the back arrow follows the title colour only until a
 * custom image replaces it.
 */
package com.common.myapplibrary;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The screens' title bar: back button btn_title_left, a centred title and a right text button btn_title_right2.
 * XML attributes app:title_text, app:show_back (default true) and app:right_text (shown when set). The back
 * button finishes the activity unless the screen sets its own listener. layout_title is the bar itself.
 */
public class BaseTitleBar extends FrameLayout {

    /**
     * Always this view itself, so passing it to setImmerseLayout pads the whole bar by the status
     * bar height.
     */
    public View layout_title;
    private final ImageView left;
    private final TextView title;
    private final TextView right;
    /**
     * True while the left button still shows the layout's own arrow; setLeftImageResource clears
     * it for good.
     */
    private boolean defaultIcon = true;

    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's children to this FrameLayout, which is
        // why the findViewById calls below find them; each of the three ids must exist in
        // lib_title_bar or the calls that follow throw.
        LayoutInflater.from(context).inflate(R.layout.lib_title_bar, this);
        layout_title = this;
        left = findViewById(R.id.btn_title_left);
        title = findViewById(R.id.lib_title_text);
        right = findViewById(R.id.btn_title_right2);
        // A background given in XML is applied by the super constructor and wins; the default
        // colour is set only when there is none.
        if (getBackground() == null) {
            setBackgroundResource(R.color.lib_title_bg);
        }
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Tints the default arrow in the title text colour before any setTitleColor call.
        left.setColorFilter(ContextCompat.getColor(context, R.color.lib_title_text));
        // The attributes must be read before recycle(), so right_text is copied into a local
        // first; a missing show_back reads as true.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseTitleBar);
        title.setText(a.getString(R.styleable.BaseTitleBar_title_text));
        left.setVisibility(a.getBoolean(R.styleable.BaseTitleBar_show_back, true) ? VISIBLE : GONE);
        String rightText = a.getString(R.styleable.BaseTitleBar_right_text);
        a.recycle();
        // A missing or empty right_text leaves the right button at its layout visibility;
        // setRightLayoutVisibility2 can still show it.
        if (!TextUtils.isEmpty(rightText)) {
            right.setText(rightText);
            right.setVisibility(VISIBLE);
        }
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context c = getContext();
                // The view's context may be a wrapper around the activity, so the chain is
                // unwrapped until an Activity or a non-wrapper appears; if no Activity is found
                // the click does nothing.
                while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                if (c instanceof Activity) {
                    ((Activity) c).finish();
                }
            }
        });
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** Title colour (a colour value); the default back arrow takes it too. */
    public void setTitleColor(int color) {
        title.setTextColor(color);
        if (defaultIcon) {
            left.setColorFilter(color);
        }
    }

    /**
     * A view holds one click listener, so this replaces the default finish-the-activity one.
     */
    public void setLeftLayoutClickListener(OnClickListener l) {
        left.setOnClickListener(l);
    }

    public void setLeftLayoutVisibility(int visibility) {
        left.setVisibility(visibility);
    }

    /**
     * Clearing the filter shows the image in its own colours, and the cleared flag keeps later
     * setTitleColor calls from tinting it.
     */
    public void setLeftImageResource(int resId) {
        defaultIcon = false;
        left.clearColorFilter();
        left.setImageResource(resId);
    }

    public void setLeftImageBackground(int resId) {
        left.setBackgroundResource(resId);
    }

    public void setRightTxt(String text) {
        right.setText(text);
    }

    public String getRightTxt() {
        return right.getText().toString();
    }

    /** Right text colour (a colour value). */
    public void setTitleRigthColor(int color) {
        right.setTextColor(color);
    }

    public void setRightLayoutVisibility2(int visibility) {
        right.setVisibility(visibility);
    }

    public void setRightLayoutClickListener2(OnClickListener l) {
        right.setOnClickListener(l);
    }
}
