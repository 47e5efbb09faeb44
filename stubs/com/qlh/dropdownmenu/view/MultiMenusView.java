// Replacement of DropDownMenu's MultiMenusView (not served): a level-one list beside the chosen entry's level-two list.
package com.qlh.dropdownmenu.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Tapping a level-one entry shows its level-two list (or, when that list is empty, reports the
 * level-one text); tapping a level-two entry reports its text.
 */
public class MultiMenusView extends LinearLayout {
    private OnSelectListener listener;

    public MultiMenusView(final Context context, final String[] levelOne, final String[][] levelTwo) {
        super(context);
        setBackgroundColor(Color.WHITE);
        final ListView one = new ListView(context);
        final ListView two = new ListView(context);
        one.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, levelOne));
        one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String[] items = levelTwo != null && position < levelTwo.length && levelTwo[position] != null ? levelTwo[position] : new String[0];
                two.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
                if (items.length == 0 && listener != null) {
                    listener.getValue(levelOne[position]);
                }
            }
        });
        two.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.getValue((String) parent.getItemAtPosition(position));
                }
            }
        });
        addView(one, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(two, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void getValue(String showText);
    }
}
