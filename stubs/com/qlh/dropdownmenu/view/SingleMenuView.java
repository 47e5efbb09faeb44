// Replacement of DropDownMenu's SingleMenuView (not served): a list of items that reports the tapped one.
package com.qlh.dropdownmenu.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class SingleMenuView extends ListView {
    private OnSelectListener listener;

    public SingleMenuView(Context context, final String[] items) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.getValue(position, items[position]);
                }
            }
        });
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void getValue(int position, String showText);
    }
}
