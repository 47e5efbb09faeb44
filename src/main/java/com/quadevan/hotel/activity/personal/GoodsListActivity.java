/*
 * Lists the goods of one order, passed in as a serialized "list" extra, and each row's button
 * offers either writing or viewing an evaluation. The write action stores the row in
 * currentPosition and opens EvaluateActivity for a result under request code 102. When that
 * returns result code 102 with isEvaluate true, onActivityResult marks the row as evaluated, so
 * its button label switches. The view action opens ShowEvaluateActivity without waiting for a
 * result.
 */
package com.quadevan.hotel.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.github.czy1121.view.CornerLabelView;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.activity.personal.order.EvaluateActivity;
import com.quadevan.hotel.activity.personal.order.ShowEvaluateActivity;
import com.quadevan.hotel.entity.OrderListEntity;
import com.quadevan.hotel.info.Constants;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class GoodsListActivity extends BaseActivity {

    @BindView(R.id.baseTitle)
    BaseTitleBar baseTitle;
    @BindView(R.id.list)
    ListView list;
    private ShoplistAdapetr adapetr;
    /**
     * shops backs the adapter; dataList keeps the list as it came from the intent.
     */
    private List<OrderListEntity.DataBeanX.DataBean.GoodsInfoBean> shops = new ArrayList<>();
    private ArrayList<OrderListEntity.DataBeanX.DataBean.GoodsInfoBean> dataList;
    /**
     * Row index of the last tapped action button, read when the evaluation result comes back.
     */
    private int currentPosition;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_goods_list;
    }


    @Override
    protected void initView() {
        // The caller must pass an ArrayList under "list"; if the extra is missing, the addAll
        // below throws a NullPointerException.
        dataList = (ArrayList<OrderListEntity.DataBeanX.DataBean.GoodsInfoBean>) getIntent().getSerializableExtra("list");
        shops.addAll(dataList);
        setImmerseLayout(baseTitle.layout_title, false);

            baseTitle.setTitleRigthColor(Color.WHITE);
            adapetr = new ShoplistAdapetr(GoodsListActivity.this, shops, R.layout.item_order_goodslist);
            list.setAdapter(adapetr);

    }


    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }


    @OnClick({R.id.btn_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data, such as leaving EvaluateActivity without setting a result, are
        // ignored.
        if (data==null){

            return;
        }
        // Both the request code and the result code must be 102 before the row is updated.
        if (requestCode == 102) {
            if (resultCode == 102) {
                if(data.getBooleanExtra("isEvaluate",false)){
                    // Setting isEvaluate to 1 makes convert draw the view-evaluation label when
                    // the list redraws.
                    adapetr.getData().get(currentPosition).setIsEvaluate(1);
                    adapetr.notifyDataSetChanged();
                }
            }
        }

    }

    private class ShoplistAdapetr extends CommonAdapter<OrderListEntity.DataBeanX.DataBean.GoodsInfoBean> {

        @SuppressWarnings("unchecked")
        public ShoplistAdapetr(Context context, List<OrderListEntity.DataBeanX.DataBean.GoodsInfoBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(final ViewHolder holder, final OrderListEntity.DataBeanX.DataBean.GoodsInfoBean obj) {

            CornerLabelView cornerLabelView = (CornerLabelView) holder.getView(R.id.cornerLable);
            // An empty disCount hides the corner label; otherwise it shows the value with a suffix
            // added.
            if (TextUtils.isEmpty(obj.getDisCount())) {

                cornerLabelView.setVisibility(View.GONE);
            } else {
                cornerLabelView.setVisibility(View.VISIBLE);
                cornerLabelView.setText1(obj.getDisCount() + "折");
            }
            holder.setImageByUrl(R.id.iv_shopimg, Constants.SERVERIP + obj.getFirstImg());
            holder.setText(R.id.tv_shopname, TextUtils.isEmpty(obj.getGoodsName()) ? "" : obj.getGoodsName());
            holder.setText(R.id.tv_sku, !TextUtils.isEmpty(obj.getSpec()) ? obj.getSpec() : "");
            holder.setText(R.id.tv_price, "¥" + obj.getPrice());

            // An isEvaluate of 0 gives the write label and any other value the view label. The
            // click handler below chooses its action by comparing this exact text, so the strings
            // must match.
            if (obj.getIsEvaluate() == 0) {
                holder.setText(R.id.btn_confirm_ord, "评价");
            } else {
                holder.setText(R.id.btn_confirm_ord, "查看评价");
            }
            holder.getView(R.id.btn_confirm_ord).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String status = ((TextView) view).getText().toString();
                    // Read at click time, because reused holders can move to other rows.
                    currentPosition = holder.getPosition();
                    if (status.equals("评价")) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("id", obj.getGoodsInfoId());
                        bundle1.putString("imag", obj.getFirstImg());
                        // Request code 102 matches the check in onActivityResult.
                        mystartActivityForResult(EvaluateActivity.class, bundle1, 102);
                    } else {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("id", obj.getGoodsInfoId());
                        bundle2.putString("imag", obj.getFirstImg());
                        mystartActivity(ShowEvaluateActivity.class, bundle2);
                    }


                }
            });


        }

    }

}
