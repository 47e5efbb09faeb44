package com.quadevan.hotel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadevan.easyjet.R;

/**
 * A quantity stepper: a minus button, an editable count and a plus button inflated from
 * layout_number_button. Minus and plus step the count by 1, or by startQuantity in "doubly" mode;
 * minus only acts while the value is above startQuantity, and plus while it is below min(buyMax,
 * inventory). Typed text is clamped to that same cap on each non-empty change and when focus
 * leaves. When the cap blocks a step, OnWarnListener learns whether inventory or the buy limit was
 * the reason; numListener gets the text after each minus or plus click.
 */
public class NumberButton2 extends LinearLayout implements View.OnClickListener,
        TextWatcher, View.OnFocusChangeListener {

    private TextView addButton;
    private EditText mCount;
    private OnWarnListener mOnWarnListener;
    public numListener listener;
    public myTextChangedListener changedListener;
    /**
     * Inventory and buy limit both start at Integer.MAX_VALUE, so nothing caps the count until
     * they are set.
     */
    private int mInventory = Integer.MAX_VALUE;
    private int mBuyMax = Integer.MAX_VALUE;
    /**
     * The floor for minus, the value restored when the text cannot be parsed, and the step size in
     * "doubly" mode.
     */
    private int startQuantity = 1 ;
    /**
     * Only the exact value "doubly" switches steps to startQuantity; anything else steps by 1.
     */
    private String addType = "";

    public NumberButton2(Context context, AttributeSet attrs) {

        super(context, attrs);
        init(context, attrs);
    }
    /**
     * Does not change the shown text. With setNumType(2, "doubly") and a count of 4, minus gives
     * 2, and a second minus leaves 2 because 2 > 2 is false.
     */
    public void setNumType(int num , String type){
        this.startQuantity = num ;
        this.addType = type ;
    }
    public NumberButton2(Context context) {
        this(context, null);
    }

    private void init(final Context context, AttributeSet attrs) {
        // 利用这种方式引入布局，可以直接以自定义View的形式引入到布局中
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_number_button, this);

        this.addButton = (TextView) findViewById(R.id.button_add);
        addButton.setOnClickListener(this);
        TextView subButton = (TextView) findViewById(R.id.button_sub);
        subButton.setOnClickListener(this);
        mCount = (EditText) findViewById(R.id.text_count);
        // The watcher added here is also removed and re-added in onFocusChange, which decides
        // whether text changes are clamped.
        mCount.addTextChangedListener(this);
        mCount.setOnClickListener(this);
        mCount.setOnFocusChangeListener(this);

        // 获取自定义属性
        TypedArray styleables = context.obtainStyledAttributes(attrs, R.styleable.NumberButton);
        // Defaults when an attribute is absent: editable, sizes of -1 meaning unset (skipped by
        // the > 0 checks below), and black text.
        boolean editable = styleables.getBoolean(R.styleable.NumberButton_editable, true);
        int buttonWidth = styleables.getDimensionPixelSize(R.styleable.NumberButton_buttonWidth, -1);
        int textWidth = styleables.getDimensionPixelSize(R.styleable.NumberButton_textWidth, -1);
        int textSize = styleables.getDimensionPixelSize(R.styleable.NumberButton_textSize, -1);
        int textColor = styleables.getColor(R.styleable.NumberButton_textColor, Color.BLACK);
        styleables.recycle();

        setEditable(editable);
        mCount.setTextColor(textColor);
        subButton.setTextColor(textColor);
        addButton.setTextColor(textColor);

        if (textSize > 0) {
            mCount.setTextSize(textSize);
        }

        if (buttonWidth > 0) {
            // One LayoutParams instance is given to both buttons, so they share width and height.
            LinearLayout.LayoutParams lp = new LayoutParams(buttonWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            subButton.setLayoutParams(lp);
            addButton.setLayoutParams(lp);
        }

        if (textWidth > 0) {
            LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(textWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            mCount.setLayoutParams(textLp);
        }
    }

    // 获取到当前的值
    public int getNumber() {
        // Empty or non-numeric text (parseInt("") throws) is replaced with startQuantity and
        // startQuantity is returned; the setText re-enters onTextChanged, which now parses fine.
        int result = startQuantity;
        try {
            result = Integer.parseInt(mCount.getText().toString());
        } catch (NumberFormatException e) {
            mCount.setText(startQuantity + "");
            mCount.setSelection(1);
        }
        return result;
    }
    public  void requestFoc(){
        mCount.requestFocus();
        // Selects the whole count so typing replaces it.
        mCount.setSelection(0, mCount.getText().length());
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        int value = getNumber();
        //当点击的是减号时
        if (id == R.id.button_sub) {
            // With step 1, 5 becomes 4 while 1 with startQuantity 1 stays 1; numListener is still
            // called when nothing changed.
            if (value > startQuantity) {

                if("doubly".equals(addType)){
                    mCount.setText((value - startQuantity) + "");
                }else{
                    mCount.setText((value - 1) + "");
                }
            }
            if (listener != null) {
                listener.onClick(v, mCount.getText() + "");
            }
            //当点击的是加号时
        } else if (id == R.id.button_add) {
            // The cap is the smaller of both limits. With buyMax 5, inventory 3 and value 3, 3 < 3
            // fails and the inventory warning fires. In "doubly" mode a step may overshoot: cap 5,
            // value 4, step 2 sets 6, and onTextChanged clamps it to 5.
            if (value < Math.min(mBuyMax, mInventory)) {
                if("doubly".equals(addType)){
                    mCount.setText((value + startQuantity) + "");
                }else{
                    mCount.setText((value + 1) + "");
                }
                //如果 库存< 限购,显示库存无货
            } else if (mInventory < mBuyMax) {
                warningForInventory();
            } else {//否则显示已到限购
                warningForBuyMax();
            }

            // Called after setText, so it receives the updated and possibly clamped text.
            if (listener != null) {
                listener.onClick(v, mCount.getText() + "");
            }
            //当点击的是文本框时
        } else if (id == R.id.text_count) {
            // A tap on the field moves the cursor to the end.
            mCount.setSelection(mCount.getText().toString().length());
        }
    }

    /**
     * Clamps only from above; values below startQuantity are left as typed. When inventory equals
     * buyMax, the buy-limit warning is chosen.
     */
    private void onNumberInput() {
        int value = getNumber();
        int valueMax = Math.min(mBuyMax, mInventory);
        if (value > valueMax) {
            // This setText re-enters onTextChanged, but the new value equals the cap, so no
            // further clamp happens.
            mCount.setText(valueMax + "");
            mCount.setSelection(mCount.getText().toString().length());

            if (mInventory < mBuyMax) {
                warningForInventory();
            } else {
                warningForBuyMax();
            }
        }
    }

    private void warningForInventory() {
        if (mOnWarnListener != null) {
            mOnWarnListener.onWarningForInventory(mInventory);
        }
    }

    private void warningForBuyMax() {
        if (mOnWarnListener != null) {
            mOnWarnListener.onWarningForBuyMax(mBuyMax);
        }
    }

    private void setEditable(boolean editable) {
        if (editable) {
            mCount.setFocusable(true);
            mCount.setKeyListener(new DigitsKeyListener());
        } else {
            mCount.setFocusable(false);
            mCount.setKeyListener(null);
        }
    }

    public NumberButton2 setCurrentNumber(int currentNumber) {
        // Values below 1 show "1" whatever startQuantity is; other values are capped at
        // min(buyMax, inventory).
        if (currentNumber < 1) {
            mCount.setText("1");
        } else {
            mCount.setText(Math.min(Math.min(mBuyMax, mInventory), currentNumber) + "");
        }
        mCount.setSelection(mCount.getText().toString().length());
        return this;
    }

    public int getInventory() {
        return mInventory;
    }

    public NumberButton2 setInventory(int inventory) {
        this.mInventory = inventory;
        // A non-positive inventory forces the text to "0"; a positive one does not lower a count
        // already above it.
        if (inventory <= 0) {
            mCount.setText("0");
        }
        return this;
    }

    public int getBuyMax() {
        return mBuyMax;
    }

    public NumberButton2 setBuyMax(int buyMax) {
        this.mBuyMax = buyMax;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text is skipped, so clearing the field does not reset it to startQuantity while
        // the user is typing.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        onNumberInput();
        // Called only after clamping, so it sees the change that set the text even when
        // onNumberInput has since rewritten it.
        if(changedListener != null){
            changedListener.onTextChanged(s ,start , before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The focus listener is registered only on mCount, so the cast holds.
        EditText editText = (EditText) v;
        if (hasFocus) {
            // Removing before adding keeps the watcher registered once however often focus
            // returns.
            editText.removeTextChangedListener(this);
            editText.addTextChangedListener(this);
            editText.setSelection(editText.getText().toString().length());
        } else {
            // On leaving the field the value is clamped and the watcher detached; until focus
            // returns, button clicks that call setText no longer run onTextChanged or
            // changedListener.
            onNumberInput();
            editText.removeTextChangedListener(this);
        }
    }

    public NumberButton2 setOnWarnListener(OnWarnListener onWarnListener) {
        this.mOnWarnListener = onWarnListener;
        return this;
    }

    public void setOnnumListener(numListener listener) {
        this.listener = listener;
    }

    public interface numListener {
        void onClick(View v, String s);
    }

    public interface OnWarnListener {
        void onWarningForInventory(int inventory);

        void onWarningForBuyMax(int buyMax);
    }

    public NumberButton2 setTextChangedListener(myTextChangedListener l){
        this.changedListener = l ;

        return this ;
    }
    public interface myTextChangedListener {
        void onTextChanged(CharSequence charSequence, int arg1, int arg2,
                           int arg3);
    }

    /**
     * Gives callers direct access to the count field; text set through it still passes the watcher
     * while attached.
     */
    public EditText getEditText() {
        return mCount;
    }
}
