/*
 * Shows a shopping cart as an expandable list of placeholder CartInfo groups. A title-bar toggle
 * switches the bottom button between checkout and delete modes. initData builds the data, binds
 * ShopcarAdapter and expands every group, and addListener then wires group clicks, the select-all
 * callback and the toggle. The select-all checkbox and the adapter keep each other in sync: the
 * adapter reports its all-checked state into cb_all, and tapping cb_all pushes the new state back
 * through allCheck.
 */
package com.quadevan.hotel.fragment;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.StringUtils;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.activity.cart.ShopcarAdapter;
import com.quadevan.hotel.activity.home.ConfirmOrderActivity;
import com.quadevan.hotel.model.CartInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class ShoppingCarFragment extends BaseFrament {

    BaseTitleBar baseTitle;
    ExpandableListView cartExpandablelistview;
    TextView tvTotal;
    Button btnBalance;
    CheckBox cb_all;

    /**
     * Created in initData; addListener dereferences it, so it relies on initData having run first.
     */
    private ShopcarAdapter adapter = null;

    /**
     * Filled only by addData before the adapter is built, and handed to the adapter as this same
     * list reference.
     */
    private List<CartInfo> datas = new ArrayList<>();

    public ShoppingCarFragment() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected int findViewByLayout() {
        return R.layout.fragment_home_shoppingcar;
    }


    @Override
    protected void initData() {
        // Runs first so the adapter built below starts with the two placeholder groups, giving a
        // group count of 2.
        addData();
        setImmerseLayout(baseTitle.layout_title, false);
        baseTitle.setLeftLayoutVisibility(View.INVISIBLE);
        baseTitle.setRightTxt("管理");
        baseTitle.setTitleRigthColor(getResources().getColor(R.color.white));
        baseTitle.setRightLayoutVisibility2(View.VISIBLE);
        adapter = new ShopcarAdapter(getActivity(), datas);
        cartExpandablelistview.setAdapter(adapter);
        //遍历所有group,将所有项设置成默认展开
        int groupCount = adapter.getGroupCount();
        // Expands each group (0 and 1 with the placeholder data) so children are visible without a
        // tap.
        for (int i = 0; i < groupCount; i++) {
            cartExpandablelistview.expandGroup(i);
        }
        // Colors tvTotal's current text from index 3 to its end, leaving the first three label
        // characters in their default color.
        SpannableStringBuilder builder = StringUtils.changePartTextColor(getActivity(), tvTotal.getText() + "", R.color.red, 3, tvTotal.getText().length());
        tvTotal.setText(builder);
    }

    @Override
    protected void addListener() {
        cartExpandablelistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so ExpandableListView never collapses a group
                // and the expansion from initData stays.
                return true;
            }
        });
        adapter.setCheckedAllListener(new ShopcarAdapter.isCheckedAllListener() {
            @Override
            public void isCheckedAll(boolean isChecked) {
                cb_all.setChecked(isChecked);
            }
        });
        baseTitle.setRightLayoutClickListener2(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right-hand title text is the mode flag: '管理' means checkout mode, so a tap
                // enters delete mode and relabels it '完成'.
                if ("管理".equals(baseTitle.getRightTxt())) {
                    baseTitle.setRightTxt("完成");
                    tvTotal.setVisibility(View.INVISIBLE);
                    btnBalance.setText("删除");
                    btnBalance.setBackgroundResource(R.drawable.border_circle_orange);
                    btnBalance.setTextColor(getResources().getColor(R.color.orange));

                } else {
                    baseTitle.setRightTxt("管理");
                    tvTotal.setVisibility(View.VISIBLE);
                    // Leaving delete mode always shows a count of 0 here; this class keeps no
                    // selected count.
                    btnBalance.setText("结算(0)");
                    btnBalance.setBackgroundResource(R.drawable.circle_bg_gradient_orange);
                    btnBalance.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
    }


    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_balance:
                // The click goes on only when FastDoubleClick.isFastDoubleClick() returns true;
                // otherwise it returns before opening ConfirmOrderActivity.
                if (!FastDoubleClick.isFastDoubleClick()) {
                    return;
                }
                mystartActivity(ConfirmOrderActivity.class);
                break;
            case R.id.cb_all:
                // cb_all has already toggled when its click arrives, so isChecked() is the new
                // state pushed to every item.
                adapter.allCheck(cb_all.isChecked());
                break;
        }
    }

    private void addData() {
        // Two groups, each with two default Cardata children carrying only what the Cardata
        // constructor sets.
        for (int i = 0; i < 2; i++) {
            CartInfo cartInfo = new CartInfo();
            List<CartInfo.Cardata> cardatas = new ArrayList<>();
            for (int j = 0; j < 2; j++) {
                CartInfo.Cardata cardata = new CartInfo.Cardata();
                cardatas.add(cardata);
            }
            cartInfo.setData(cardatas);
            datas.add(cartInfo);
        }
    }
}
