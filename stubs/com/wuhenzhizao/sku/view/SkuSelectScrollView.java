// Replacement of android-sku's SkuSelectScrollView (not served): one row of value chips per attribute, built in code.
package com.wuhenzhizao.sku.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wuhenzhizao.sku.bean.Sku;
import com.wuhenzhizao.sku.bean.SkuAttribute;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keys in first-seen order, each with its distinct values as TextView chips (text = the value).
 * A chip is disabled when no in-stock SKU fits it together with the other keys' choices. Tapping a
 * chip selects it (onSelect) or, when selected, clears it (onUnselected); once every key has a
 * value that matches one SKU, onSkuSelected(sku) follows.
 */
public class SkuSelectScrollView extends ScrollView {
    private final LinearLayout rows;
    private final Map<String, List<TextView>> chips = new LinkedHashMap<>();
    private final Map<String, LinearLayout> boxes = new LinkedHashMap<>();
    private final Map<String, String> selected = new LinkedHashMap<>();
    private List<Sku> skuList = new ArrayList<>();
    private OnSkuListener listener;

    public SkuSelectScrollView(Context context) {
        this(context, null);
    }

    public SkuSelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setListener(OnSkuListener listener) {
        this.listener = listener;
    }

    public void setSkuList(List<Sku> list) {
        skuList = list == null ? new ArrayList<Sku>() : list;
        rows.removeAllViews();
        chips.clear();
        boxes.clear();
        selected.clear();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (Sku sku : skuList) {
            for (SkuAttribute a : attrs(sku)) {
                List<TextView> row = chips.get(a.getKey());
                if (row == null) {
                    row = new ArrayList<>();
                    chips.put(a.getKey(), row);
                    TextView title = new TextView(getContext());
                    title.setText(a.getKey());
                    title.setPadding(pad, pad, pad, 0);
                    rows.addView(title);
                    HorizontalScrollView hs = new HorizontalScrollView(getContext());
                    LinearLayout box = new LinearLayout(getContext());
                    boxes.put(a.getKey(), box);
                    hs.addView(box);
                    rows.addView(hs);
                }
                boolean known = false;
                for (TextView c : row) {
                    known |= c.getText().toString().equals(a.getValue());
                }
                if (!known) {
                    TextView chip = chip(a.getKey(), a.getValue(), pad);
                    row.add(chip);
                    boxes.get(a.getKey()).addView(chip);
                }
            }
        }
        refresh();
    }

    private static List<SkuAttribute> attrs(Sku sku) {
        return sku.getAttributes() == null ? new ArrayList<SkuAttribute>() : sku.getAttributes();
    }

    private TextView chip(final String key, final String value, int pad) {
        TextView chip = new TextView(getContext());
        chip.setText(value);
        chip.setPadding(pad, pad / 2, pad, pad / 2);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(pad, pad, 0, pad);
        chip.setLayoutParams(lp);
        chip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SkuAttribute attr = new SkuAttribute(key, value);
                if (value.equals(selected.get(key))) {
                    selected.remove(key);
                    refresh();
                    if (listener != null) {
                        listener.onUnselected(attr);
                    }
                    return;
                }
                selected.put(key, value);
                refresh();
                if (listener != null) {
                    listener.onSelect(attr);
                    Sku sku = selectedSku();
                    if (sku != null) {
                        listener.onSkuSelected(sku);
                    }
                }
            }
        });
        return chip;
    }

    /** Whether the SKU has key=value and agrees with every other key's choice. */
    private boolean fits(Sku sku, String key, String value) {
        for (SkuAttribute a : attrs(sku)) {
            String want = a.getKey().equals(key) ? value : selected.get(a.getKey());
            if (want != null && !want.equals(a.getValue())) {
                return false;
            }
        }
        return true;
    }

    private void refresh() {
        for (Map.Entry<String, List<TextView>> e : chips.entrySet()) {
            for (TextView chip : e.getValue()) {
                String value = chip.getText().toString();
                boolean on = value.equals(selected.get(e.getKey()));
                boolean can = on;
                for (Sku sku : skuList) {
                    can |= sku.getStockQuantity() > 0 && fits(sku, e.getKey(), value);
                }
                chip.setSelected(on);
                chip.setEnabled(can);
                chip.setTextColor(on ? Color.WHITE : can ? Color.DKGRAY : Color.LTGRAY);
                chip.setBackgroundColor(on ? Color.parseColor("#F66846") : Color.parseColor("#EEEEEE"));
            }
        }
    }

    private Sku selectedSku() {
        if (selected.size() < chips.size()) {
            return null;
        }
        for (Sku sku : skuList) {
            if (attrs(sku).size() == selected.size() && fits(sku, null, null)) {
                return sku;
            }
        }
        return null;
    }

    public String getFirstUnelectedAttributeName() {
        for (String key : chips.keySet()) {
            if (!selected.containsKey(key)) {
                return key;
            }
        }
        return null;
    }
}
