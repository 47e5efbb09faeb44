// Replacement of CornerLabelView (not served): a filled triangle in the top-right corner with one or two lines of text along it.
package com.github.czy1121.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class CornerLabelView extends View {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private String text1 = "";
    private String text2 = "";

    public CornerLabelView(Context context) {
        this(context, null);
    }

    public CornerLabelView(Context context, AttributeSet attrs) {
        // Only View reads the attributes: the fill colour, white text, 10sp size and top-right
        // corner are fixed, while the library takes these from its own XML attributes.
        super(context, attrs);
        fill.setColor(Color.parseColor("#F66846"));
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public void setText1(String text1) {
        this.text1 = text1 == null ? "" : text1;
        invalidate();
    }

    public void setText2(String text2) {
        this.text2 = text2 == null ? "" : text2;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, fill);
        float line = text.getTextSize() * 1.2f;
        canvas.save();
        canvas.rotate(45, w / 2, h / 2);
        float y = h / 2 - (text2.isEmpty() ? line / 2 : line * 1.2f);
        canvas.drawText(text1, w / 2, y, text);
        canvas.drawText(text2, w / 2, y + line, text);
        canvas.restore();
    }
}
