/*
 * Shows a shop product grid inside a drop-down filter menu with two tabs: a two-level category
 * picker and a single-list sort picker. findViewByLayout inflates the grid's content view and
 * looks up the grid, and initData then gives the grid its adapter and hands that content view to
 * the menu, so findViewByLayout must have run first. Picking an option in either menu writes the
 * chosen text into the tab label and closes the menu. Tapping a grid cell opens the product
 * details screen. The title bar, menu and other annotated views are filled in by the matching
 * binding class.
 */
package com.quadevan.hotel.activity.home;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.qlh.dropdownmenu.DropDownMenu;
import com.qlh.dropdownmenu.view.MultiMenusView;
import com.qlh.dropdownmenu.view.SingleMenuView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quadevan.easyjet.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShoppingListActivity extends BaseActivity {

    BaseTitleBar baseTitle;
    DropDownMenu dropDownMenu;
    RelativeLayout disconnectiong_parent;
    LinearLayout refresh_button;
    private GridView gvList;
    private SmartRefreshLayout refreshLayout;
    private List<View> popupViews = new ArrayList<>();
    private View contentView;

    //筛选
    String[] headers = {"商品分类", "综合排序"};
    String[] sorts = {"智能排序", "销量最高", "价格最低", "价格最高"};
    final String[] levelOneMenu = {"全部", "塑料盒", "高端吸塑餐盒", "锡纸餐盒", "竹浆餐盒"};
    /**
     * Row i lists the second-level options for levelOneMenu[i], so both arrays need the same
     * length (five here); the last row offers a single choice.
     */
    final String[][] levelTwoMenu = {
            {"全部", "正方形", "长方形", "圆形", "其他"},
            {"全部", "正方形", "其他"},
            {"全部", "正方形", "圆形", "其他"},
            {"全部", "正方形", "长方形", "圆形", "其他"},
            {"全部"}
    };

    private List<String> datas = new ArrayList<>();

    @Override
    protected void initView() {

    }

    /**
     * Four empty strings make the grid show four placeholder cells; convert never reads the
     * string, so only the count matters.
     */
    public ShoppingListActivity() {
        datas.add("");
        datas.add("");
        datas.add("");
        datas.add("");
    }

    @Override
    protected int findViewByLayout() {
        contentView = LayoutInflater.from(this).inflate(R.layout.fragment_gridview_list, null);
        gvList = contentView.findViewById(R.id.gv_list);
        refreshLayout=contentView.findViewById(R.id.refreshLayout);
        return R.layout.activity_shopping_list;
    }

    @Override
    protected void initData() {
        ShoplistAdapter shoplistAdapter=new ShoplistAdapter(ShoppingListActivity.this,datas,R.layout.item_searchshopping_list);
        gvList.setAdapter(shoplistAdapter);
        setImmerseLayout(baseTitle.layout_title, false);
        MultiMenusView multiMenusView = new MultiMenusView(this, levelOneMenu, levelTwoMenu);
        popupViews.add(multiMenusView);
        SingleMenuView singleMenuView = new SingleMenuView(this, sorts);
        popupViews.add(singleMenuView);
        // The header list and popupViews are matched by position, so the category menu must be
        // added before the sort menu to sit under the first header.
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
        singleMenuView.setOnSelectListener(new SingleMenuView.OnSelectListener() {
            @Override
            public void getValue(int position, String showText) {
                // Replaces the tab label with the chosen option's text and closes the popup; the
                // grid data is not changed by the selection.
                dropDownMenu.setTabText(showText);
                dropDownMenu.closeMenu();

            }
        });

        multiMenusView.setOnSelectListener(new MultiMenusView.OnSelectListener() {
            @Override
            public void getValue(String showText) {
                dropDownMenu.setTabText(showText);
                dropDownMenu.closeMenu();
            }
        });
    }

    @Override
    protected void addListener() {
        gvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Navigation goes ahead only when isFastDoubleClick returns true; otherwise the
                // tap is ignored.
                if (!FastDoubleClick.isFastDoubleClick()) {
                    return;
                }
                mystartActivity(ShoppingDetailsActivity.class);

            }
        });
    }

    /**
     * Wired to the title bar's left button by the binding class; any other id falls through the
     * switch and does nothing.
     */
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
        }
    }

    private class ShoplistAdapter extends CommonAdapter<String>{

        public ShoplistAdapter(Context context, List<String> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, String data) {
            TextView tv_old_price=(TextView) holder.getView(R.id.tv_old_price);
            // setFlags replaces all paint flags with just strike-through and anti-aliasing, so the
            // old price is drawn crossed out.
            tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        }
    }
}
