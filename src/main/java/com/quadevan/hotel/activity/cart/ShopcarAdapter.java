/*
 * Binds a two-level cart list in which each CartInfo is a group row with a checkbox, and its
 * getData() items are child rows with a checkbox and a NumberButton count. Tapping a row flips
 * check flags in the models and passes them down to the items or up to the group. It then reports
 * to the registered isCheckedAllListener whether every group is checked. Finally it calls
 * notifyDataSetChanged, so getGroupView and getChildView redraw every checkbox from the models.
 * allCheck sets every flag at once from outside.
 */
package com.quadevan.hotel.activity.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadevan.easyjet.R;
import com.quadevan.hotel.model.CartInfo;

import java.util.List;

import ren.qinc.numberbutton.NumberButton;

/**
 * Expandable list of cart groups, each a CartInfo whose getData() children are the items; check
 * state and counts live in the models and the views only mirror them.
 */
public class ShopcarAdapter extends BaseExpandableListAdapter {


    private Context context;
    private List<CartInfo> datas;
    private LayoutInflater inflater;

    public ShopcarAdapter(Context context, List<CartInfo> datas) {
        this.context = context;
        this.datas = datas;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        // A null list counts as no groups, which also makes allCheck's loop do nothing.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads each group's getData() list, so a group with an empty list shows no item rows.
        return datas.get(groupPosition).getData().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return datas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return datas.get(groupPosition).getData().get(childPosition);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // Every item reports id 0; hasStableIds returns false, so these ids are not used to track
        // rows.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupHoldView groupHolder;
        // Views are inflated only for a fresh row, and their widgets are cached in a GroupHoldView
        // tag so later binds only reset state.
        if (convertView == null) {
            groupHolder = new GroupHoldView();
            convertView = inflater.inflate(R.layout.item_car_group, null);
            groupHolder.cb_group = convertView.findViewById(R.id.cb_group);
            groupHolder.tv_store_name = convertView.findViewById(R.id.tv_store_name);
            groupHolder.layout_group = convertView.findViewById(R.id.layout_group);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHoldView) convertView.getTag();
        }
        // The checkbox always mirrors the model flag, so a recycled row never keeps another
        // group's check state.
        groupHolder.cb_group.setChecked(datas.get(groupPosition).isChecked());
        // A new listener is set on every bind, so the captured groupPosition matches the row now
        // shown.
        groupHolder.layout_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox view keeps its old state until notifyDataSetChanged rebinds, so
                // both reads give the same flipped value; an unchecked group becomes checked along
                // with all its items.
                datas.get(groupPosition).setChecked(!groupHolder.cb_group.isChecked());
                changeChildCbState(groupPosition, !groupHolder.cb_group.isChecked());
                // Runs after the group flag is written, so the all-select report includes this
                // tap.
                changeAllCbState(isAllGroupCbSelected());
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHoldView childHolder;
        if (convertView == null) {
            childHolder = new ChildHoldView();
            convertView = inflater.inflate(R.layout.item_car_child, null);
            childHolder.cb_child = convertView.findViewById(R.id.cb_child);
            childHolder.iv_shopimg = convertView.findViewById(R.id.iv_shopimg);
            childHolder.tv_shopname = convertView.findViewById(R.id.tv_shopname);
            childHolder.tv_sku = convertView.findViewById(R.id.tv_sku);
            childHolder.tv_price = convertView.findViewById(R.id.tv_price);
            childHolder.number_button = convertView.findViewById(R.id.number_button);
            childHolder.layout_root = convertView.findViewById(R.id.layout_root);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHoldView) convertView.getTag();
        }
        // The listener is replaced before the count is shown, so the count stepped or typed stays in the row's item.
        childHolder.number_button.setTextChangedListener(new NumberButton.myTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int arg1, int arg2, int arg3) {
                datas.get(groupPosition).getData().get(childPosition).setNum(childHolder.number_button.getNumber());
            }
        });
        childHolder.number_button.setCurrentNumber(datas.get(groupPosition).getData().get(childPosition).getNum());
        childHolder.cb_child.setChecked(datas.get(groupPosition).getData().get(childPosition).isChecked());
        childHolder.layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CartInfo.Cardata data = datas.get(groupPosition).getData().get(childPosition);
                // The model is flipped first and the checkbox is set from it, so view and model
                // agree before the group is checked again.
                data.setChecked(!data.isChecked());
                childHolder.cb_child.setChecked(data.isChecked());
                // A group is marked checked only once all its items are checked. With three items,
                // two of them checked, checking the third checks the group, and the listener then
                // gets true only if every other group is checked too.
                if (childHolder.cb_child.isChecked()) {
                    if (isAllChildCbSelected(groupPosition)) {
                        changGroupCbState(groupPosition, true);
                        changeAllCbState(isAllGroupCbSelected());
                    }
                } else {
                    // Unchecking any item unchecks its group, so isAllGroupCbSelected returns
                    // false and the all-select control is cleared.
                    changGroupCbState(groupPosition, false);
                    changeAllCbState(isAllGroupCbSelected());
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // The list never selects item rows; taps are handled by layout_root's own listener
        // instead.
        return false;
    }

    /**
     * 设置所有条目的状态
     */
    public void allCheck(boolean flag) {
        // Sets group and item flags alike so they stay consistent. It does not call the listener,
        // so the caller's all-select control stays as it is.
        for (int i = 0; i < getGroupCount(); i++) {
            datas.get(i).setChecked(flag);
            for (int j = 0; j < getChildrenCount(i); j++) {
                datas.get(i).getData().get(j).setChecked(flag);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 改变全选按钮的状态
     */
    private void changeAllCbState(boolean b) {
        // With no registered listener the change stays in the models only.
        if (listener != null) {
            listener.isCheckedAll(b);
        }
    }

    private void changGroupCbState(int groupPosition, boolean b) {
        datas.get(groupPosition).setChecked(b);
    }

    /**
     * Writes the same flag to every item of one group; used when the group row is tapped.
     */
    private void changeChildCbState(int groupPosition, boolean b) {
        List<CartInfo.Cardata> data = datas.get(groupPosition).getData();
        for (int i = 0; i < data.size(); i++) {
            CartInfo.Cardata child = data.get(i);
            child.setChecked(b);
        }
    }

    private boolean isAllGroupCbSelected() {
        // An empty cart has no unchecked group, so this returns true.
        for (int i = 0; i < datas.size(); i++) {
            CartInfo cartInfo = datas.get(i);
            if (!cartInfo.isChecked()) {
                return false;
            }
        }
        return true;
    }

    private boolean isAllChildCbSelected(int groupPosition) {
        // A group with no items counts as fully checked.
        List<CartInfo.Cardata> data = datas.get(groupPosition).getData();
        for (int i = 0; i < data.size(); i++) {
            CartInfo.Cardata child = data.get(i);
            if (!child.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 父分组控件viewHolder
     *
     */
    private class GroupHoldView {
        CheckedTextView cb_group;
        TextView tv_store_name;
        LinearLayout layout_group;
    }

    /**
     * 子分组控件viewHolder
     *
     */
    private class ChildHoldView {
        CheckedTextView cb_child;
        ImageView iv_shopimg;
        TextView tv_shopname;
        TextView tv_sku;
        TextView tv_price;
        NumberButton number_button;
        RelativeLayout layout_root;
    }

    /**
     * 复选框接口
     *
     */
    public interface isCheckedAllListener {
        /**
         * Receives true when every group is checked after a tap, false otherwise.
         */
        void isCheckedAll(boolean b);
    }

    /**
     * Public and may be null until setCheckedAllListener is called.
     */
    public isCheckedAllListener listener;

    public void setCheckedAllListener(isCheckedAllListener listener) {
        this.listener = listener;
    }

}
