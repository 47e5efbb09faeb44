/*
 * Shows a list of sellers fetched from the server and hands the one the user taps back to the
 * calling screen as the activity result. initData creates the HomeMode, sends a GET tagged
 * HOME_SELLER_DATA and attaches SellerAdapter over the shared datas list. addListener registers
 * the callback that fills datas when the response arrives. Because mode is created in initData,
 * addListener only works after initData has run.
 */
package com.quadevan.hotel.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.entity.SellerEntity;
import com.quadevan.hotel.model.HomeMode;
import com.quadevan.hotel.info.InterfaceData;

import java.util.ArrayList;
import java.util.List;

public class SellerChooseActivity extends BaseActivity {
    /**
     * rvSeller and baseTitle are assigned by SellerChooseActivity_ViewBinding, which needs them
     * package-visible.
     */
    ListView rvSeller;
    /**
     * This backing list is shared with sellerAdapter. The callback appends to it in place, so the
     * adapter shows new rows after notifyDataSetChanged.
     */
    private List<SellerEntity> datas = new ArrayList<>();
    private SellerAdapter sellerAdapter;
    BaseTitleBar baseTitle;

    private HomeMode mode = null;
    @Override
    protected void initView() {
        setImmerseLayout(baseTitle.layout_title, false);

    }

    @Override
    protected void initData() {
        mode = new HomeMode(this);
        mode.sendGet(HomeMode.HOME_SELLER_DATA, InterfaceData.GET_SELLER_LIST, null);
        sellerAdapter = new SellerAdapter(this,datas,R.layout.item_seller_list);
        rvSeller.setAdapter(sellerAdapter);
    }

    @Override
    protected void addListener() {
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object result, int type) {
                // Responses with any other type tag, or with a state other than "1", leave the
                // list unchanged.
                if (type == HomeMode.HOME_SELLER_DATA) {
                    HttpResult result1 = (HttpResult) result;
                    if (result1.getState().equals("1")) {
                        List<SellerEntity> data = (List<SellerEntity>) result1.getData();
                        if (data!=null){
                            // Rows are appended, not replaced, so a second successful response
                            // adds its sellers after the first batch. A null data list skips the
                            // append but still refreshes the adapter.
                            datas.addAll(data);
                        }
                        sellerAdapter.notifyDataSetChanged();
                    }

                }

            }

            @Override
            public void onError(Exception ex, int type) {
                // Failures and the no-network callback show the same nonet message.
                ToastUtils.showToast(getResources().getString(R.string.nonet),100);
            }

            @Override
            public void onNet() {
                ToastUtils.showToast(getResources().getString(R.string.nonet),100);
            }
        });


    }

    public void click(View view) {
        switch (view.getId()) {
            // Only the title's back button is handled. It closes the screen without setting a
            // result, so the caller gets the default canceled result.
            case R.id.btn_title_left:
                finish();
                break;
        }

    }

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_seller_choose;
    }
    private class SellerAdapter extends CommonAdapter<SellerEntity> {

        public SellerAdapter(Context context, List<SellerEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, SellerEntity data) {
            // Each row's click returns that row's seller: the SellerEntity goes into a Bundle
            // under the key "data" as a Serializable, is set as the RESULT_OK result, and the
            // activity finishes.
            LinearLayout linContent = holder.getView(R.id.linContent);
            holder.setText(R.id.tvSellerName,data.getShop_name());
            linContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", data);
                    Intent mIntent = new Intent();
                    mIntent.putExtras(bundle);
                    setResult(RESULT_OK, mIntent);
                    finish();
                }
            });
        }
    }
}
