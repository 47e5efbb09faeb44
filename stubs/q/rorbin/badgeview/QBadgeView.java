// Replacement of BadgeView's QBadgeView (not served): a number in a coloured pill over a corner of its target view.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * bindTarget puts the target and this badge into a FrameLayout that takes the target's place and
 * layout params. The badge is GONE while its number is 0 or less.
 */
public class QBadgeView extends View implements Badge {
    private final Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;

    public QBadgeView(Context context) {
        super(context);
        bg.setColor(Color.RED);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        setBadgeTextSize(11, true);
        setVisibility(GONE);
    }

    public Badge bindTarget(View target) {
        ViewGroup parent = target == null ? null : (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout box = new FrameLayout(getContext());
            box.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            box.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
            parent.addView(box, index, lp);
        }
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        bg.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity;
            requestLayout();
        }
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        text.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size);
        requestLayout();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        // Negative numbers hide the badge as well, unlike BadgeView, where only 0 hides it and a
        // negative number shows a plain dot without text.
        setVisibility(number > 0 ? VISIBLE : GONE);
        requestLayout();
        invalidate();
        return this;
    }

    public int getBadgeNumber() {
        return number;
    }

    private String label() {
        return number > 99 ? "99+" : String.valueOf(number);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (text.getTextSize() * 1.5f);
        setMeasuredDimension(Math.max(h, (int) text.measureText(label()) + h / 2), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), h), h / 2, h / 2, bg);
        canvas.drawText(label(), getWidth() / 2f, h / 2 - (text.descent() + text.ascent()) / 2, text);
    }
}
