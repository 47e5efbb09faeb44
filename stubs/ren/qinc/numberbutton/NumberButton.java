// Replacement of ren.qinc.numberbutton.NumberButton (not served): a quantity stepper built in code, no resources.
package ren.qinc.numberbutton;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Minus, editable count, plus. The upper bound is min(buyMax, inventory), the lower bound
 * startQuantity; the step is 1, or startQuantity when addType is "doubly" (as view/NumberButton2).
 * setTagView() (re)attaches the count's watcher and records it; getTagView() returns it so that a
 * recycled row can detach it with removeTextChangedListener while it is rebound.
 */
public class NumberButton extends LinearLayout implements View.OnClickListener {

    private final TextView subButton;
    private final TextView addButton;
    private final EditText mCount;
    private OnWarnListener mOnWarnListener;
    private numListener listener;
    private myTextChangedListener changedListener;
    private TextWatcher tagView;
    private int mInventory = Integer.MAX_VALUE;
    private int mBuyMax = Integer.MAX_VALUE;
    private int startQuantity = 1;
    private String addType = "";

    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s)) {
                return;
            }
            onNumberInput();
            if (changedListener != null) {
                changedListener.onTextChanged(s, start, before, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public NumberButton(Context context) {
        this(context, null);
    }

    public NumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int w = (int) (32 * getResources().getDisplayMetrics().density);
        subButton = button(context, "-", w);
        mCount = new EditText(context);
        mCount.setGravity(Gravity.CENTER);
        mCount.setInputType(InputType.TYPE_CLASS_NUMBER);
        mCount.setMinWidth(w * 3 / 2);
        mCount.setText("1");
        addView(mCount, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addButton = button(context, "+", w);
        mCount.addTextChangedListener(watcher);
        mCount.setOnClickListener(this);
        mCount.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    onNumberInput();
                }
            }
        });
    }

    private TextView button(Context context, String text, int w) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setGravity(Gravity.CENTER);
        b.setOnClickListener(this);
        addView(b, new LayoutParams(w, LayoutParams.MATCH_PARENT));
        return b;
    }

    public void setNumType(int num, String type) {
        this.startQuantity = num;
        this.addType = type;
    }

    public int getNumber() {
        try {
            return Integer.parseInt(mCount.getText().toString());
        } catch (NumberFormatException e) {
            mCount.setText(startQuantity + "");
            return startQuantity;
        }
    }

    @Override
    public void onClick(View v) {
        int value = getNumber();
        int step = "doubly".equals(addType) ? startQuantity : 1;
        if (v == subButton) {
            if (value > startQuantity) {
                mCount.setText((value - step) + "");
            }
        } else if (v == addButton) {
            if (value < Math.min(mBuyMax, mInventory)) {
                mCount.setText((value + step) + "");
            } else {
                warn();
            }
        } else {
            mCount.setSelection(mCount.getText().length());
            return;
        }
        if (listener != null) {
            listener.onClick(v, mCount.getText() + "");
        }
    }

    private void onNumberInput() {
        int valueMax = Math.min(mBuyMax, mInventory);
        if (getNumber() > valueMax) {
            mCount.setText(valueMax + "");
            mCount.setSelection(mCount.getText().length());
            warn();
        }
    }

    private void warn() {
        if (mOnWarnListener == null) {
            return;
        }
        if (mInventory < mBuyMax) {
            mOnWarnListener.onWarningForInventory(mInventory);
        } else {
            mOnWarnListener.onWarningForBuyMax(mBuyMax);
        }
    }

    public NumberButton setCurrentNumber(int currentNumber) {
        mCount.setText((currentNumber < 1 ? 1 : Math.min(Math.min(mBuyMax, mInventory), currentNumber)) + "");
        mCount.setSelection(mCount.getText().length());
        return this;
    }

    public NumberButton setInventory(int inventory) {
        this.mInventory = inventory;
        if (inventory <= 0) {
            mCount.setText("0");
        }
        return this;
    }

    public NumberButton setBuyMax(int buyMax) {
        this.mBuyMax = buyMax;
        return this;
    }

    public NumberButton setOnWarnListener(OnWarnListener onWarnListener) {
        this.mOnWarnListener = onWarnListener;
        return this;
    }

    public void setOnnumListener(numListener listener) {
        this.listener = listener;
    }

    public NumberButton setTextChangedListener(myTextChangedListener l) {
        this.changedListener = l;
        return this;
    }

    public EditText getEditText() {
        return mCount;
    }

    public void setTagView() {
        mCount.removeTextChangedListener(watcher);
        mCount.addTextChangedListener(watcher);
        tagView = watcher;
    }

    public TextWatcher getTagView() {
        return tagView;
    }

    public void removeTextChangedListener(TextWatcher w) {
        mCount.removeTextChangedListener(w);
    }

    public interface numListener {
        void onClick(View v, String s);
    }

    public interface myTextChangedListener {
        void onTextChanged(CharSequence charSequence, int arg1, int arg2, int arg3);
    }

    public interface OnWarnListener {
        void onWarningForInventory(int inventory);

        void onWarningForBuyMax(int buyMax);
    }
}
