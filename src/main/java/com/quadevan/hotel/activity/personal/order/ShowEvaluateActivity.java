/*
 * Shows the user's own evaluation of one goods item. initView loads the goods picture and installs
 * the image loader for NineGridView, initData requests the evaluation by goods id, and the model
 * listener parses the reply and fills the rating, time, content and picture grid through show.
 * Nothing is shown until that reply arrives.
 */
package com.quadevan.hotel.activity.personal.order;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.entity.ShowEvaluateListEntity;
import com.quadevan.hotel.info.Constants;
import com.quadevan.hotel.model.OrderListModel;

import java.util.ArrayList;

/**
 * 查看自己对订单里一件商品的评价(extras: id = goodsInfoId, imag = 商品图): 评分、时间、内容、图片。
 */
public class ShowEvaluateActivity extends BaseActivity {
    private OrderListModel model;

    @Override
    protected int findViewByLayout() {
        return R.layout.app_activity_show_evaluate;
    }

    @Override
    protected void initView() {
        BaseTitleBar baseTitle = findViewById(R.id.baseTitle);
        setImmerseLayout(baseTitle.layout_title, false);
        ImageView goods = findViewById(R.id.app_iv_goods);
        // The imag extra is a relative path and is prefixed with Constants.SERVERIP.
        ImageLoadUtils.showImageView(this, R.drawable.ic_stub, Constants.SERVERIP + getIntent().getStringExtra("imag"), goods);
        // setImageLoader is static, so this loader is set for NineGridView as a whole, not just
        // this screen's grid. getCacheImage returning null offers no cached bitmap.
        NineGridView.setImageLoader(new NineGridView.ImageLoader() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String url) {
                ImageLoadUtils.showImageView(context, R.drawable.ic_stub, url, imageView);
            }

            @Override
            public Bitmap getCacheImage(String url) {
                return null;
            }
        });
    }

    @Override
    protected void initData() {
        model = new OrderListModel(this);
        startLoading();
        // Uses request code 1; every path of the listener set in addListener stops this loading.
        model.showEvaluate(1, getIntent().getStringExtra("id"));
    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(new BaseModel.BackDataLisener<String>() {
            @Override
            public void onSuccess(String data, int requestCode) {
                stopLoading();
                // The reply is parsed as an HttpResult whose data is a single evaluation bean.
                // Only state "1" with non-null data fills the screen, and any other state shows
                // the server message. A reply that parses to null only stops the loading.
                HttpResult<ShowEvaluateListEntity.DataBeanX.DataBean> result = GsonUtils.getInstance().gsonJson(data,
                        new TypeToken<HttpResult<ShowEvaluateListEntity.DataBeanX.DataBean>>() {
                        }.getType());
                if (result != null && "1".equals(result.getState()) && result.getData() != null) {
                    show(result.getData());
                } else if (result != null) {
                    ToastUtils.showToast(result.getMsg(), 100);
                }
            }

            @Override
            public void onError(Exception e, int requestCode) {
                onNet();
            }

            @Override
            public void onNet() {
                stopLoading();
                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);
            }
        });
    }

    /**
     * Fills the views from the bean, showing a null or empty time or content as empty text. imgs
     * is a comma-separated list of relative paths: "a.jpg,b.jpg" gives two grid items whose
     * thumbnail and large image are both Constants.SERVERIP plus the path. Empty imgs hides the
     * grid.
     */
    private void show(ShowEvaluateListEntity.DataBeanX.DataBean bean) {
        ((RatingBar) findViewById(R.id.app_rb_score)).setRating(bean.getSocore());
        ((TextView) findViewById(R.id.app_tv_time)).setText(TextUtils.isEmpty(bean.getCreateTime()) ? "" : bean.getCreateTime());
        ((TextView) findViewById(R.id.app_tv_content)).setText(TextUtils.isEmpty(bean.getContent()) ? "" : bean.getContent());
        NineGridView grid = findViewById(R.id.app_nine_grid);
        if (TextUtils.isEmpty(bean.getImgs())) {
            grid.setVisibility(View.GONE);
            return;
        }
        ArrayList<ImageInfo> infos = new ArrayList<>();
        for (String img : bean.getImgs().split(",")) {
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(Constants.SERVERIP + img);
            info.setBigImageUrl(Constants.SERVERIP + img);
            infos.add(info);
        }
        grid.setAdapter(new NineGridViewClickAdapter(this, infos));
        grid.setVisibility(View.VISIBLE);
    }
}
