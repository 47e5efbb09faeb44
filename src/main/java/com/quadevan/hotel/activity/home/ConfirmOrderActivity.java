/*
 * Shows a checkout screen for goods: it loads a balance summary from the server, lets the user
 * pick an address and a payment method, and submits the order. initData picks one of two balance
 * endpoints, depending on whether cart ids arrived in the intent. The shared listener in
 * addListener then fills the address, goods list, remark, totals and visible payment options from
 * that reply. Clicks in myClick keep one payment option checked, record it in payWay and redraw
 * the total, while the submit click posts the order. The save reply either goes to the Alipay or
 * WeChat SDK or finishes at once with result 101, as the SDK callbacks also do on success.
 */
package com.quadevan.hotel.activity.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.payment.alipay.Alipay;
import com.common.myapplibrary.payment.weixin.WXPay;
import com.common.myapplibrary.permissions.PermissionListener;
import com.common.myapplibrary.permissions.PermissionsUtil;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.github.czy1121.view.CornerLabelView;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.activity.personal.address.AddressManageActivity;
import com.quadevan.hotel.entity.AddresslistEntity;
import com.quadevan.hotel.entity.BlanceDataEntity;
import com.quadevan.hotel.model.GoodsMode;
import com.quadevan.hotel.util.ClickUtils;
import com.quadevan.hotel.util.PayUtils;
import com.quadevan.hotel.info.InterfaceData;
import com.quadevan.hotel.info.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 *  <功能描述: 确认订单></p>
 */
public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.base_title)
    BaseTitleBar baseTitle;

    @BindView(R.id.icon_address)
    ImageView iconAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.layout_yesaddr)
    RelativeLayout layoutYesaddr;
    @BindView(R.id.layout_noaddr)
    LinearLayout layoutNoaddr;
    @BindView(R.id.lv_ordList)
    ListView lvOrdList;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    @BindView(R.id.ctv_pay_wx)
    CheckedTextView ctvPayWx;
    @BindView(R.id.ctv_pay_ailpay)
    CheckedTextView ctvPayAilpay;
    
    @BindView(R.id.tv_discount_wx)
    TextView tvDiscountWx;
    @BindView(R.id.tv_discount_alipay)
    TextView tvDiscountAlipay;

    @BindView(R.id.ctv_topay)
    CheckedTextView ctvTopay;

    @BindView(R.id.fl_ali)
    FrameLayout flAli;

    @BindView(R.id.fl_wx)
    FrameLayout flWx;

    @BindView(R.id.tv_remark)
    TextView tvRemark;

    @BindView(R.id.layout_public_bank)
    FrameLayout layoutPublicBank;
    @BindView(R.id.ctv_public_bank)
    CheckedTextView ctvPublicBank;

    @BindView(R.id.layout_duigong)
    LinearLayout layout_duigong;

    @BindView(R.id.tv_compayName)
    TextView tv_compayName;

    @BindView(R.id.tv_blanknum)
    TextView tv_blanknum;   //银行账号

    @BindView(R.id.tv_blankName)
    TextView tv_blankName;

    @BindView(R.id.layout_wx_code)
    LinearLayout layoutWxCode;

    @BindView(R.id.iv_wx_QRcode)
    ImageView ivWxQRcode;   //微信二维码

    //支付宝二维码
    @BindView(R.id.btnAliQRcode)
    CheckedTextView btnAliQRcode;
    @BindView(R.id.btnWxQRcode)
    CheckedTextView btnWxQRcode;   //微信二维码

    @BindView(R.id.layout_ali_QRcode)
    LinearLayout layoutAliQRcode;


    /**
     * Starts empty and is replaced by the server's goods list on each balance reply. The submit
     * guard reads it, so nothing can be posted before a balance load returns goods.
     */
    private List<BlanceDataEntity.GoodsInfoBean> datas = new ArrayList<>();

    private GoodsMode mode = null;

    /**
     * Empty until a balance reply carries an address or the address screen returns one; submit
     * refuses to post while it is empty.
     */
    private String addressId = "";

    private OrderListAdapter adapter = null;

    private BlanceDataEntity blanceData = null;

    /**
     * Filled from intent extras with "" as the default. A non-empty carIds selects the cart
     * endpoint; otherwise the three single-goods values are sent. All four are posted again on
     * submit.
     */
    private String carIds = "";
    private String goodsId = "";
    private String productId = "";
    private String number = "";

    /**
     * Holds one of "alipay", "wechat", "cash", "public", "aliLink" or "wechatQrCode", set by
     * myClick. Only "alipay" and "wechat" lead to an SDK payment after the order is saved.
     */
    private String payWay = "";

    private Alipay alipay = null;

    private WXPay wxPay = null;

    /**
     * Taken from the "msg" field of a successful save reply; once set, later submits add it to the
     * request as "id".
     */
    private String indentId;  //生成的订单id

    /**
     * Both come from the balance reply, and an empty value hides its QR section. wechatQrCode is
     * also the image URL that is loaded and then saved on long press.
     */
    private String aliLink = "";
    private String wechatQrCode = "";

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        alipay = Alipay.getInstance(this);
        // Created with a fixed app id here; the WeChat branch of the save reply replaces it with
        // an instance built from the appid the server returns.
        wxPay = WXPay.getInstance(this, "YOUR_WECHAT_APP_ID");

        mode = new GoodsMode(this);

        setImmerseLayout(baseTitle.layout_title,false);

        adapter = new OrderListAdapter(this, datas, R.layout.item_order_shoplist);
        lvOrdList.setAdapter(adapter);

        // Colors the layout's initial price text from index 3 to its end, the same range used for
        // every later price string.
        SpannableStringBuilder priceStyle = StringUtils.changePartTextColor(this, tvPrice.getText() + "", R.color.red, 3, tvPrice.getText().length());

        tvPrice.setText(priceStyle);

        // getString with a default turns a missing extra into "", which the TextUtils.isEmpty
        // checks below rely on.
        carIds = getIntent().getExtras().getString("carIds", "");
        goodsId = getIntent().getExtras().getString("goodsId", "");
        productId = getIntent().getExtras().getString("productId", "");
        number = getIntent().getExtras().getString("num", "");


        // Cart checkout sends only carIds, while a direct purchase sends goodsId, productId and
        // num. onActivityResult repeats the same choice for a reload.
        if (!TextUtils.isEmpty(carIds)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("carIds", carIds);

            mode.sendGet(GoodsMode.GET_BLANCE_BYCAR, InterfaceData.GET_BLANCE_BYCAR, map);
        } else {

            HashMap<String, String> map = new HashMap<>();
            map.put("goodsId", goodsId);
            map.put("productId", productId);
            map.put("num", number);

            mode.sendGet(GoodsMode.GET_BLANCE_BYSING, InterfaceData.GET_BLANCE_BYSING, map);
        }
    }

    @Override
    protected void addListener() {
        // One listener serves all requests made through mode, so requestCode tells the balance
        // replies apart from the order-save reply.
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object result, int requestCode) {
                if (GoodsMode.GET_BLANCE_BYCAR == requestCode || GoodsMode.GET_BLANCE_BYSING == requestCode) {

                    HttpResult httpResult = (HttpResult) result;
                    // A state of "1" marks success; any other state shows the server's message and
                    // leaves the screen as it was.
                    if ("1".equals(httpResult.getState())) {
                        blanceData = (BlanceDataEntity) httpResult.getData();

	                    if (null==blanceData){
		                    return;
	                    }

                        aliLink = blanceData.getAliLink();
                        wechatQrCode = blanceData.getWechatQrCode();
                        // Each QR section is shown only when its link is non-empty, so both
                        // disappear when the server sends none.
                        layoutWxCode.setVisibility(TextUtils.isEmpty(wechatQrCode)?View.GONE:View.VISIBLE);
                        layoutAliQRcode.setVisibility(TextUtils.isEmpty(aliLink)?View.GONE:View.VISIBLE);
                        ImageLoadUtils.showImageView(ConfirmOrderActivity.this,R.color.bgColor,wechatQrCode,ivWxQRcode);
                        BlanceDataEntity.AddressInfoBean addressInfo = blanceData.getAddressInfo();

                        // An address counts only when its text is non-empty. Otherwise the
                        // no-address layout is shown and addressId keeps its previous value.
                        if (null != addressInfo && !TextUtils.isEmpty(addressInfo.getAddress())) {

                            addressId = addressInfo.getAddressId();

                            tvName.setText(addressInfo.getUserName());
                            tvTel.setText(addressInfo.getPhone());
                            tvAddress.setText(addressInfo.getArea() + addressInfo.getAddress());

                            layoutYesaddr.setVisibility(View.VISIBLE);
                            layoutNoaddr.setVisibility(View.GONE);
                        } else {
                            layoutYesaddr.setVisibility(View.GONE);
                            layoutNoaddr.setVisibility(View.VISIBLE);
                        }


                        String remark = blanceData.getReveiveRemark();
                        
                        if (!TextUtils.isEmpty(remark)) {
                            tvRemark.setText("注：" + remark);
                            tvRemark.setVisibility(View.VISIBLE);
                        } else {

                            tvRemark.setVisibility(View.GONE);
                        }

                        // Replacing datas also updates the field the submit guard checks, so a
                        // reply without goods blocks submission.
                        datas = blanceData.getGoodsInfo();
                        adapter.refreshData(datas);


                        String price = "";

                        // Uses the options checked right now, so a reload after a method was
                        // picked keeps the discounted total for WeChat, Alipay or public transfer,
                        // and the plain total otherwise.
                        if (ctvPayWx.isChecked() || ctvPayAilpay.isChecked() || ctvPublicBank.isChecked()) {
                            price = "总额：¥ " + blanceData.getDisTotal();
                        } else {
                            price = "总额：¥ " + blanceData.getTotal();
                        }


                        // For "总额：¥ 12.50", index 3 is the "¥", so the currency sign and amount
                        // turn orange while the label before it stays plain.
                        SpannableStringBuilder priceStyle = StringUtils.changePartTextColor(ConfirmOrderActivity.this, price, R.color.orange, 3, price.length());

                        tvPrice.setText(priceStyle);

                        // Each payment option is shown only when its server flag equals "1". The
                        // WeChat and Alipay flags each drive both the frame and its check view.
                        flWx.setVisibility("1".equals(blanceData.getWeChat()) ? View.VISIBLE : View.GONE);

                        ctvPayWx.setVisibility("1".equals(blanceData.getWeChat()) ? View.VISIBLE : View.GONE);
                        ctvPayAilpay.setVisibility("1".equals(blanceData.getApipay()) ? View.VISIBLE : View.GONE);

                        flAli.setVisibility("1".equals(blanceData.getApipay()) ? View.VISIBLE : View.GONE);
                        ctvTopay.setVisibility("1".equals(blanceData.getIsCash()) ? View.VISIBLE : View.GONE);
                        layoutPublicBank.setVisibility("1".equals(blanceData.getIsPublic()) ? View.VISIBLE : View.GONE);

                        // The bank details for a transfer are filled in only when public transfer
                        // is allowed.
                        if ("1".equals(blanceData.getIsPublic())) {
                            layout_duigong.setVisibility(View.VISIBLE);
                            tv_compayName.setText("公司名称:" + blanceData.getComName());
                            tv_blanknum.setText("汇款账号:" + blanceData.getPublicAccount());
                            tv_blankName.setText("开户银行: " + blanceData.getBankName());
                        }

                    } else {
                        ToastUtils.showToast(httpResult.getMsg(), 100);
                    }
                } else if (GoodsMode.DO_SAVE_ORD == requestCode) {

                    JSONObject jsonObject = null;

                    try {
                        // The save reply arrives as raw text and is parsed here, unlike the
                        // balance replies, which arrive as HttpResult. A parse failure is only
                        // printed.
                        jsonObject = new JSONObject(result + "");

                        // A resultState of "1" means the order was saved. The "msg" field then
                        // carries the order id, and "data" carries the payment payload, passed on
                        // as a string.
                        if ("1".equals(jsonObject.getString("resultState"))) {

                            indentId = jsonObject.getString("msg");

                            String orderInfo = jsonObject.get("data") + "";

                            if ("alipay".equals(payWay)) {
                                alipay.doPay(orderInfo, alipaycallback);

                            } else if ("wechat".equals(payWay)) {

                                // The WeChat payload is a JSON object whose appid builds a fresh
                                // WXPay before paying, so the pay call uses the server's app id.
                                String appId = jsonObject.getJSONObject("data").getString("appid");
                                wxPay = WXPay.getInstance(ConfirmOrderActivity.this, appId);

                                wxPay.doPay(orderInfo, wxPayResultCallBack);
                            } else {
                                // Any other payWay (cash, public transfer or either QR code) needs
                                // no SDK step, so the order ends here and 101 tells the caller it
                                // succeeded.
                                ToastUtils.showToast("购买成功！", 100);

                                setResult(101);
                                finish();
                            }
                        } else {
                            ToastUtils.showToast(jsonObject.getString("msg"), 100);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Exception e, int requestCode) {

                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);

            }

            @Override
            public void onNet() {

                ToastUtils.showToast(getResources().getString(R.string.nonet), 100);

            }
        });

        // Long press saves the WeChat QR image only after storage read and write permissions are
        // granted; returning false leaves the event unconsumed.
        ivWxQRcode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                if (TextUtils.isEmpty(wechatQrCode)){
	                return false;
                }
				PermissionsUtil.requestPermission(ConfirmOrderActivity.this, new PermissionListener() {
					@Override
					public void permissionGranted(String[] permissions) {
						//申请成功
						ImageLoadUtils.savePicture(ConfirmOrderActivity.this, "yjieWx.jpg", wechatQrCode);
					}

					@Override
					public void permissionDenied(String[] permissions) {
						ToastUtils.showToast("手机内存读写权限不可用请开启后重试", 100);
					}
				}, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                
                return false;
            }
        });

    }

    /**
     * On success the screen closes with 101, the same as a non-SDK order. The other outcomes only
     * show a toast and keep the screen open, so the user can submit again.
     */
    private Alipay.AlipayResultCallBack alipaycallback = new Alipay.AlipayResultCallBack() {
        @Override
        public void onSuccess() {
            ToastUtils.showToast("支付成功！", 100);
            setResult(101);
            finish();
        }

        @Override
        public void onDealing() {
            ToastUtils.showToast("支付失败！", 100);
        }

        @Override
        public void onError(int error_code) {
            ToastUtils.showToast("支付异常！code=" + error_code, 100);
        }

        @Override
        public void onCancel() {
            ToastUtils.showToast("支付取消！", 100);
        }
    };

    /**
     * Mirrors the Alipay callback: success finishes with 101, while error and cancel only show a
     * toast.
     */
    private WXPay.WXPayResultCallBack wxPayResultCallBack = new WXPay.WXPayResultCallBack() {
        @Override
        public void onSuccess() {

            ToastUtils.showToast("支付成功！", 100);

            setResult(101);
            finish();
        }

        @Override
        public void onError(int error_code) {
            ToastUtils.showToast("支付异常！code=" + error_code, 100);
        }

        @Override
        public void onCancel() {
            ToastUtils.showToast("支付取消！", 100);
        }
    };

    /**
     * Each of the six payment cases checks its own option and unchecks the other five, so at most
     * one is checked and payWay matches it.
     */
    @OnClick({R.id.layout_noaddr, R.id.layout_yesaddr, R.id.tv_commit, R.id.ctv_pay_wx, R.id.ctv_pay_ailpay, R.id.ctv_topay, R.id.btn_title_left, R.id.ctv_public_bank,R.id.btnWxQRcode,R.id.btnAliQRcode})
    public void myClick(View v) {


        switch (v.getId()) {
            case R.id.btnAliQRcode:   //点击支付宝二维码

                ctvPayWx.setChecked(false);
                ctvPayAilpay.setChecked(false);
                ctvTopay.setChecked(false);
                ctvPublicBank.setChecked(false);

                btnWxQRcode.setChecked(false);
                btnAliQRcode.setChecked(true);

                // Choosing the Alipay QR code opens a dialog with aliLink right away; the order
                // itself is still saved only on submit.
                payWay = "aliLink";

                PayUtils.showAliPayDialog(this,aliLink);

                break;
            case R.id.btnWxQRcode:  //点击微信二维码
                ctvPayWx.setChecked(false);
                ctvPayAilpay.setChecked(false);
                ctvTopay.setChecked(false);
                ctvPublicBank.setChecked(false);

                btnWxQRcode.setChecked(true);
                btnAliQRcode.setChecked(false);

                payWay = "wechatQrCode";

                PayUtils.showWxPayDialog(this);
                break;
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.ctv_public_bank:
                ctvPayWx.setChecked(false);
                ctvPayAilpay.setChecked(false);
                ctvTopay.setChecked(false);
                ctvPublicBank.setChecked(true);

                btnWxQRcode.setChecked(false);
                btnAliQRcode.setChecked(false);

                payWay = "public";
                break;
            case R.id.ctv_topay:
                ctvPayWx.setChecked(false);
                ctvPayAilpay.setChecked(false);
                ctvTopay.setChecked(true);
                ctvPublicBank.setChecked(false);
                btnWxQRcode.setChecked(false);
                btnAliQRcode.setChecked(false);

                payWay = "cash";
                break;
            case R.id.ctv_pay_ailpay:
                ctvPayWx.setChecked(false);
                ctvPayAilpay.setChecked(true);
                ctvTopay.setChecked(false);
                ctvPublicBank.setChecked(false);

                btnWxQRcode.setChecked(false);
                btnAliQRcode.setChecked(false);
                payWay = "alipay";
                break;
            case R.id.ctv_pay_wx:
                ctvPayWx.setChecked(true);
                ctvPayAilpay.setChecked(false);
                ctvTopay.setChecked(false);
                ctvPublicBank.setChecked(false);

                btnWxQRcode.setChecked(false);
                btnAliQRcode.setChecked(false);
                payWay = "wechat";

                break;
            case R.id.layout_noaddr:
            case R.id.layout_yesaddr:
                // Opens the address list with "form" set to "xz" and request code 101;
                // onActivityResult handles the reply.
                Bundle bundle = new Bundle();
                bundle.putString("form", "xz");
                mystartActivityForResult(AddressManageActivity.class, bundle, 101);
                break;

            case R.id.tv_commit:


                if (ClickUtils.isFastClick()) {
                    return;
                }


                // 没有商品数据时不提交
                if (null == datas || datas.size() <= 0) {
                    return;
                }

                // An empty payWay returns before the price refresh below. An empty addressId uses
                // break instead, so the total is still redrawn.
                if (TextUtils.isEmpty(payWay)) {
                    ToastUtils.showToast("请选择支付方式", 0);
                    return;
                }

                if (TextUtils.isEmpty(addressId)) {
                    ToastUtils.showToast("请选择收货地址!", 100);
                    break;
                }
                
                // carIds and the single-goods values are all sent, empty or not, so the server
                // receives the same keys for either kind of checkout.
                HashMap<String, String> map = new HashMap<>();

                map.put("goodsId", goodsId);
                map.put("productId", productId);
                map.put("carIds", carIds);
                map.put("num", number);
                map.put("addressId", addressId);
                map.put("payWay", payWay);

                // After a successful save, a repeated submit carries the earlier order id, for
                // example when an SDK payment was cancelled and the screen stayed open.
                if (!TextUtils.isEmpty(indentId)) {
                    map.put("id", indentId);
                }

                Log.v("map", "支付参数=" + map.toString());

                mode.sendPost(GoodsMode.DO_SAVE_ORD, InterfaceData.DO_SAVE_ORD, map);
                break;
        }



        // Runs after each click except the early returns in the submit case, redrawing the total
        // for the option now checked. Nothing happens until a balance with a non-empty total has
        // loaded.
        if (null!=blanceData&&!TextUtils.isEmpty(blanceData.getTotal())) {
            if (ctvPayWx.isChecked() || ctvPayAilpay.isChecked() || ctvPublicBank.isChecked()) {
                String price = "总额：¥ " + blanceData.getDisTotal();

                SpannableStringBuilder priceStyle = StringUtils.changePartTextColor(this, price, R.color.orange, 3, price.length());
                tvPrice.setText(priceStyle);
            } else {
                String price = "总额：¥ " + blanceData.getTotal();

                SpannableStringBuilder priceStyle = StringUtils.changePartTextColor(this, price, R.color.orange, 3, price.length());
                tvPrice.setText(priceStyle);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 101 from the address screen brings the chosen entry under "data". A null entry
        // shows the no-address layout but keeps the old addressId.
        if (101 == requestCode && 101 == resultCode) {
            AddresslistEntity item = (AddresslistEntity) data.getSerializableExtra("data");

            if (null != item) {
                addressId = item.getId();

                tvName.setText(item.getUserName());
                tvTel.setText(item.getPhone());
                tvAddress.setText(item.getArea() + item.getAddress());

                layoutYesaddr.setVisibility(View.VISIBLE);
                layoutNoaddr.setVisibility(View.GONE);
            } else {
                layoutYesaddr.setVisibility(View.GONE);
                layoutNoaddr.setVisibility(View.VISIBLE);
            }
        } else if (101 == requestCode && 102 == resultCode) {
            if (!TextUtils.isEmpty(carIds)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("carIds", carIds);

                mode.sendGet(GoodsMode.GET_BLANCE_BYCAR, InterfaceData.GET_BLANCE_BYCAR, map);
            } else {

                HashMap<String, String> map = new HashMap<>();
                map.put("goodsId", goodsId);
                map.put("productId", productId);
                map.put("num", number);

                mode.sendGet(GoodsMode.GET_BLANCE_BYSING, InterfaceData.GET_BLANCE_BYSING, map);
            }
        }

    }

    /**
     * Binds each goods row: the image URL is Constants.SERVERIP prefixed to the item's image path,
     * followed by name, spec, price and quantity.
     */
    private class OrderListAdapter extends CommonAdapter<BlanceDataEntity.GoodsInfoBean> {


        public OrderListAdapter(Context mContext, List<BlanceDataEntity.GoodsInfoBean> datas, int layoutId) {
            super(mContext, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, BlanceDataEntity.GoodsInfoBean item) {

            holder.setImageByUrl(R.id.iv_shopimg, Constants.SERVERIP + item.getImg());
            holder.setText(R.id.tv_shopname, item.getGoodsName());
            holder.setText(R.id.tv_sku, item.getSpec());
            holder.setText(R.id.tv_price, "¥ " + item.getPrice());
            holder.setText(R.id.tv_number, "x" + item.getNum());

            CornerLabelView cornerLabelView = (CornerLabelView) holder.getView(R.id.cornerLable);

            // INVISIBLE rather than GONE keeps the label's space in the row when the item has no
            // discount.
            if ("1".equals(item.getIsDiscount())) {//是否支持折扣
                cornerLabelView.setText2("在线支付");
                cornerLabelView.setText1(item.getDiscount() + "折");
                cornerLabelView.setVisibility(View.VISIBLE);
            } else {
                cornerLabelView.setVisibility(View.INVISIBLE);
            }

        }
    }

}
