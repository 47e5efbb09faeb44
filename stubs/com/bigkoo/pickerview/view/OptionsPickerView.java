// Replacement of Android-PickerView's OptionsPickerView (not served): one to three linked wheels in a bottom dialog.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

/**
 * Column 2 shows list2.get(o1), column 3 list3.get(o1).get(o2); a column refills when the one to
 * its left changes. Confirm reports the indexes (0 for an empty or absent column).
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<?> list1;
    private List<? extends List<?>> list2;
    private List<? extends List<? extends List<?>>> list3;
    private final int selectOption;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int selectOption) {
        super(context);
        this.listener = listener;
        this.selectOption = selectOption;
        if (title != null) {
            setTitleText(title);
        }
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        list1 = options1;
        list2 = options2;
        list3 = options3;
        body.removeAllViews();
        int n = options3 != null ? 3 : options2 != null ? 2 : 1;
        for (int i = 0; i < n; i++) {
            final int col = i;
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refill(col + 1);
                }
            });
            body.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        fill(wheels[0], list1);
        wheels[0].setValue(Math.max(0, Math.min(selectOption, wheels[0].getMaxValue())));
        refill(1);
    }

    private void refill(int col) {
        if (col > 2 || wheels[col] == null) {
            return;
        }
        fill(wheels[col], col == 1 ? at(list2, index(0)) : at(at(list3, index(0)), index(1)));
        refill(col + 1);
    }

    private static List<?> at(List<?> list, int i) {
        return list != null && i < list.size() && list.get(i) != null ? (List<?>) list.get(i) : Collections.emptyList();
    }

    /** The column's selection, limited to its current list. */
    private int index(int col) {
        NumberPicker w = wheels[col];
        return w == null ? 0 : Math.max(0, Math.min(w.getValue(), w.getMaxValue()));
    }

    private static void fill(NumberPicker w, List<?> items) {
        String[] texts = new String[Math.max(1, items == null ? 0 : items.size())];
        texts[0] = "";
        for (int i = 0; items != null && i < items.size(); i++) {
            texts[i] = text(items.get(i));
        }
        w.setDisplayedValues(null);
        w.setMinValue(0);
        w.setMaxValue(texts.length - 1);
        w.setDisplayedValues(texts);
        w.setValue(0);
        w.setWrapSelectorWheel(false);
    }

    /** getPickerViewText() when the item has one, else toString(). */
    static String text(Object item) {
        if (item == null) {
            return "";
        }
        try {
            // Any public getPickerViewText() is found by reflection, so items need not implement
            // the library's IPickerViewData as its wheels require; one that throws also falls back
            // to toString().
            Method m = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(m.invoke(item));
        } catch (Exception e) {
            return item.toString();
        }
    }

    @Override
    protected void onConfirm(View v) {
        listener.onOptionsSelect(index(0), index(1), index(2), v);
    }
}
