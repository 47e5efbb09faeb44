/*
 * Shows one product's detail screen. It reads a goods id from the launching Intent, requests the
 * details through a GoodsMode model, and fills a banner, a price or countdown block, a service
 * list, the latest review, the favourite state and an HTML description from the reply. One
 * BackDataLisener routes every reply by request code, so loading details, toggling the favourite,
 * adding to the cart and checking out all return through the same callback. Products with specs go
 * through a single ProductSkuDialog whose callback stores the chosen Sku and quantity in curSku
 * and curQuantity, which the checkout reply later reads to build the order screen's extras;
 * products without specs use the NumberButton count instead. Returning from the order screen
 * reloads the details.
 */
package com.quadevan.hotel.activity.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.IBinder;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.mzbanner.MZBannerView;
import com.common.myapplibrary.mzbanner.holder.MZHolderCreator;
import com.common.myapplibrary.mzbanner.holder.MZViewHolder;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.ScreenUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.StringUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.itheima.roundedimageview.RoundedImageView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.activity.cart.ShopcarActivity;
import com.quadevan.hotel.activity.login.LoginTwoActivity;
import com.quadevan.hotel.entity.GoodsDetailsEntity;
import com.quadevan.hotel.entity.VideoPlayEntity;
import com.quadevan.hotel.model.GoodsMode;
import com.quadevan.hotel.sku.ProductSkuDialog;
import com.quadevan.hotel.util.SoftKeyboardUtil;
import com.quadevan.hotel.info.InterfaceData;
import com.quadevan.hotel.info.Constants;
import com.wuhenzhizao.sku.bean.Sku;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ren.qinc.numberbutton.NumberButton;

/**
 * 商品详情
 */
public class ShoppingDetailsActivity extends BaseActivity implements SoftKeyboardUtil.OnSoftKeyboardChangeListener  {

    @BindView(R.id.viewpager)
    MZBannerView viewpager;
    @BindView(R.id.tv_activity_price)
    TextView tvPurchaseprice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_old)
    LinearLayout ll_old;
    @BindView(R.id.tv_oldPrice)
    TextView tvOldPrice;
    @BindView(R.id.layout_activity)
    RelativeLayout layoutActivity;
    @BindView(R.id.btn_hour)
    TextView tvHour;
    @BindView(R.id.btn_minute)
    TextView tvMinute;
    @BindView(R.id.btn_second)
    TextView tvSecond;
    @BindView(R.id.countTime)
    CountdownView countTime;
    @BindView(R.id.tv_shoppingName)
    TextView tvShoppingName;
    @BindView(R.id.btn_server)
    LinearLayout btnServer;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.lin_des)
    LinearLayout linDes;
    @BindView(R.id.btn_evaluate)
    RelativeLayout btnEvaluate;
    @BindView(R.id.btn_sku)
    LinearLayout btnSku;

    /**
     * Besides showing the spec summary set in setDataUI, this view is handed to ProductSkuDialog,
     * and the dialog callback writes the selected attribute values into it.
     */
    @BindView(R.id.tv_norms)
    TextView tvNorms;
    @BindView(R.id.number_button)
    NumberButton numberButton;
    @BindView(R.id.layout_num)
    RelativeLayout layoutNum;
    /**
     * Its checked state is the only local record of the favourite; setDataUI sets it from the
     * reply and the favourite reply handler flips it.
     */
    @BindView(R.id.btn_Collection)
    CheckedTextView btnCollection;
    @BindView(R.id.btn_custserver)
    TextView btnCustserver;
    @BindView(R.id.btn_addCar)
    Button btnAddCar;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.tv_serverlist)
    TextView tvServer;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.layout_evaluate)
    LinearLayout layoutEvaluate;
    @BindView(R.id.tv_comm_num)
    TextView tvCommNum;
    @BindView(R.id.tv_evaluate_more)
    TextView tvEvaluateMore;
    @BindView(R.id.iv_head_img)
    RoundedImageView ivHeadImg;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.nineGridView)
    NineGridView nineGridView;
    @BindView(R.id.btn_buycar)
    TextView btnBuycar;
    @BindView(R.id.base_title)
    BaseTitleBar baseTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_button)
    LinearLayout refresh_button;
    /**
     * Offline panel: onError and onNet show it, and every onSuccess hides it, whatever the reply's
     * state.
     */
    @BindView(R.id.disconnectiong_parent)
    RelativeLayout disconnectiong_parent;

    /**
     * Preview dialog for banner items; setDataUI gives it the same ordered list the banner shows,
     * and banner clicks open it at the tapped position.
     */
    private VideoPlayDialog dialog;
    /**
     * Created in initData; addListener dereferences it to attach the reply listener, so it must
     * exist before that call, and every request on this screen goes through it.
     */
    private GoodsMode mode=null;
    /**
     * Goods id from the Intent extras; it stays empty when there are no extras, and the favourite
     * click returns early while it is empty.
     */
    private String goodsId="";
    /**
     * Service entries from the last details reply; the service click and showSeverlist read them.
     */
    private List<GoodsDetailsEntity.ServeBean> servs;
    /**
     * Last loaded details; it stays null until a reply with state "1" carries data, and the cart
     * and buy clicks return early while it is null.
     */
    private GoodsDetailsEntity goodsData=null;
    /**
     * True until the first keyboard callback arrives; that first callback only clears it instead
     * of moving focus.
     */
    private boolean isInit = true;
    private ProductSkuDialog selectdialog;
    /**
     * SKU picked in the spec dialog; null marks the no-spec path, and the checkout reply picks its
     * extras based on it.
     */
    private Sku curSku = null;
    /**
     * Quantity chosen in the spec dialog, sent as "num" together with curSku's id when curSku is
     * set.
     */
    private int curQuantity = 0;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_shoppingdetails;
    }

    @Override
    protected void initView() {
        // The dialog receives the activity as its context here, before setDataUI calls setList or
        // a banner click calls show.
        dialog = new VideoPlayDialog();
        dialog.setContext(this);
    }

    @Override
    protected void initData() {
        // 设置图片加载器，不设置没有图片显示
        NineGridView.setImageLoader(new ImageLoader());
        // Only pull-to-refresh is used on this screen; load-more is turned off.
        refreshLayout.setEnableLoadMore(false);
        mode=new GoodsMode(this);
        baseTitle.setLeftImageBackground(R.drawable.circle_translucent50);
        setImmerseLayout(baseTitle.layout_title,false);
        initBanner();
        // Strike-through for the original price; setDataUI applies it again whenever it shows a
        // positive promote price.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); //设置中划线
        numberButton.setCurrentNumber(1);//默认为1

        // The details request is sent only when the Intent has extras; without them goodsId stays
        // empty and the screen keeps its layout defaults.
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            goodsId=bundle.getString("goodsId","");
            HashMap<String,String> values=new HashMap<String, String>();
            values.put("goodsId",goodsId);
            mode.sendGet(GoodsMode.GET_GOODS_DETAILS, InterfaceData.GET_GOODS_DETAILS,values);
        }
        viewpager.getLayoutParams().height= ScreenUtil.getScreenDisplay(this)[0];

    }

    @Override
    protected void addListener() {
        // Registers this activity so onSoftKeyBoardChange receives keyboard show and hide events.
        SoftKeyboardUtil.observeSoftKeyboard(this,this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner closes after a fixed 1500 ms delay, independent of when the reload
                // reply arrives.
                refreshlayout.finishRefresh(1500,true);
                // Repeats the initial request: it rereads goodsId from the Intent extras and sends
                // the same GET, whose reply lands in the shared listener below.
                Bundle bundle=getIntent().getExtras();
                if (bundle!=null){
                    goodsId=bundle.getString("goodsId","");
                    HashMap<String,String> values=new HashMap<String, String>();
                    values.put("goodsId",goodsId);
                    mode.sendGet(GoodsMode.GET_GOODS_DETAILS, InterfaceData.GET_GOODS_DETAILS,values);
                }
            }
        });


        // One listener serves every request; requestCode selects the branch, a state of "1" marks
        // success in each branch, and any other state shows the server message as a toast.
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object o, int requestCode) {
                disconnectiong_parent.setVisibility(View.GONE);
                if (GoodsMode.GET_GOODS_DETAILS==requestCode){
                    HttpResult httpResult= (HttpResult) o;
                    if ("1".equals(httpResult.getState())){
                        // setDataUI runs only when data is present; a state-"1" reply with no data
                        // leaves the earlier UI as it was.
                        goodsData= (GoodsDetailsEntity) httpResult.getData();
                        if (goodsData!=null) {
                            Log.e("商品详情","====商品详情==="+ GsonUtils.gsonToString(goodsData.getSkus()));
                            setDataUI((GoodsDetailsEntity)httpResult.getData());
                        }
                    }else {
                        ToastUtils.showToast(httpResult.getMsg(),100);
                    }
                }else if (GoodsMode.DO_GOODS_COLL==requestCode){
                    HttpResult httpResult= (HttpResult) o;
                    if ("1".equals(httpResult.getState())){
                        // The reply does not carry the new state, so the button flips locally;
                        // myClick sent the pre-flip value as "state".
                        btnCollection.setChecked(!btnCollection.isChecked());
                        btnCollection.setText(btnCollection.isChecked()?"已收藏":"收藏");
                    }else {
                        ToastUtils.showToast(httpResult.getMsg(),100);
                    }
                }else if (GoodsMode.DO_ADD_SHOPCAR==requestCode){
                    HttpResult httpResult= (HttpResult) o;
                    if ("1".equals(httpResult.getState())){
                        ToastUtils.showToast("添加购物车成功！",100);
                    }else {
                        ToastUtils.showToast(httpResult.getMsg(),100);
                    }
                }else if (GoodsMode.GET_BLANCE_BYSING==requestCode){
                    HttpResult httpResult= (HttpResult) o;
                    if ("1".equals(httpResult.getState())){
                        // A null curSku means the no-spec purchase, so the count comes from the
                        // NumberButton; otherwise the dialog's quantity and the SKU id are passed.
                        // Request code 121 makes onActivityResult reload the details when the
                        // order screen returns.
                        if (curSku==null){
                            Bundle bundle=new Bundle();
                            bundle.putString("goodsId",goodsId);
                            bundle.putString("num",""+numberButton.getNumber());
                            mystartActivityForResult(ConfirmOrderActivity.class,bundle,121);
                        }else {
                            Bundle bundle=new Bundle();
                            bundle.putString("goodsId",goodsId);
                            bundle.putString("num",""+curQuantity);
                            bundle.putString("productId",curSku.getId());
                            mystartActivityForResult(ConfirmOrderActivity.class,bundle,121);
                        }
                    }else {
                        ToastUtils.showToast(httpResult.getMsg(),100);
                    }
                }
            }

            @Override
            public void onError(Exception e, int requestCode) {
                Log.v("map","获取失败="+e);
                // Both failure paths show the offline panel, whose refresh button reissues the
                // details request through myClick.
                disconnectiong_parent.setVisibility(View.VISIBLE);
                ToastUtils.showToast(getResources().getString(R.string.nonet),100);
            }

            @Override
            public void onNet() {
                disconnectiong_parent.setVisibility(View.VISIBLE);
                ToastUtils.showToast(getResources().getString(R.string.nonet),100);
            }
        });


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
            {
                // Any certificate error stops the load instead of proceeding.
                handler.cancel(); // 证书无效时不继续加载
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After the page loads, the page is asked to call the MyApp bridge's resize with
                // the body height; the bridge is registered at the end of this method.
                webView.loadUrl("javascript:MyApp.resize(document.body.offsetHeight)");
                super.onPageFinished(view, url);
            }

            // 拦截所有跳转，不在WebView内打开新地址
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the app handled the navigation, and no code
                // here opens anything, so taps on links stay on the current page.
                return true;
            }
        });

        numberButton.setOnWarnListener(new NumberButton.OnWarnListener() {
            @Override
            public void onWarningForInventory(int sureNumber) {
                // Called when the user tries to go above the inventory that setDataUI gives the
                // stepper.
                ToastUtils.showToast("商品库存不足啦！",100);
            }

            @Override
            public void onWarningForBuyMax(int sureNumber) {

            }
        });

        // The name "MyApp" must match the object used in the script that onPageFinished runs; only
        // methods marked @JavascriptInterface, here resize, are reachable from the page.
        webView.addJavascriptInterface(this,"MyApp");//通过addJavascriptInterface()将Java对象映射到JS对象
        //参数1：Javascript对象名
        //参数2：Java类对象
    }

    /**
     * Called by page script on a WebView background thread, which is why any view work has to be
     * posted through runOnUiThread.
     */
    @JavascriptInterface   //JS接口函数
    public void resize(final float height)
    {
        runOnUiThread(new Runnable()
        {
            public void run()
            {

            }
        });
    }
    /**
     * Fills the screen from one details reply; it runs on every successful load, so most blocks
     * set visibility both ways to overwrite the previous reply's state.
     */
    private void setDataUI(GoodsDetailsEntity entity){
        String imgUrls=entity.getImgs();
        String videoUrl=entity.getVideo();
        String[] imgs;

        if (!TextUtils.isEmpty(imgUrls)){
            // A string without commas becomes a one-element array, e.g. "a.jpg" gives ["a.jpg"].
            if (imgUrls.indexOf(",")>=0){
                imgs=imgUrls.split(",");
            }else {
                imgs=new String[]{imgUrls};
            }
            List<VideoPlayEntity> entities=new ArrayList<>();
            List<String> imgStr=new ArrayList<>();
            // With a video, slot 0 becomes the video and imgs[0] is not used: "a.jpg,b.jpg" plus a
            // video gives [video cover, SERVERIP+"b.jpg"]. The item count still equals the number
            // of image names.
            if (!TextUtils.isEmpty(videoUrl)){
                for (int i=0;i<imgs.length;i++){
                    VideoPlayEntity videoPlayEntity=new VideoPlayEntity();
                    if (i==0){
                        videoPlayEntity.setType("video");
                        // The cover URL is the video URL with a processing query appended; the
                        // banner string also gets a "*video*" marker, which
                        // BannerViewHolder.onBind uses to show the play icon and strips before
                        // loading.
                        videoPlayEntity.setFirstImg(videoUrl+"?x-oss-process=video/snapshot,t_1000,m_fast");
                        videoPlayEntity.setUrl(videoUrl);
                        imgStr.add(videoUrl+"?x-oss-process=video/snapshot,t_1000,m_fast*video*");
                    }else {
                        videoPlayEntity.setType("image");
                        // Image names are relative and get Constants.SERVERIP in front; the video
                        // URL is used as given.
                        videoPlayEntity.setUrl(Constants.SERVERIP+imgs[i]);
                        imgStr.add(Constants.SERVERIP+imgs[i]);
                    }
                    entities.add(videoPlayEntity);
                }
            }else {
                for (int i=0;i<imgs.length;i++){
                    VideoPlayEntity videoPlayEntity=new VideoPlayEntity();
                    videoPlayEntity.setType("image");
                    videoPlayEntity.setUrl(Constants.SERVERIP+imgs[i]);
                    entities.add(videoPlayEntity);
                    imgStr.add(Constants.SERVERIP+imgs[i]);
                }
            }
            // Both lists are built in the same order, so a banner position indexes the matching
            // item in the preview dialog.
            dialog.setList(entities);
            setBanner(imgStr);
            viewpager.start();
        }
        // A positive end time switches to the activity price block. The countdown runs for the end
        // time minus now, in milliseconds: an end one hour ahead gives 3,600,000 ms.
        if (entity.getEndTime()>0){
            layoutActivity.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.GONE);
            tvOldPrice.setVisibility(View.GONE);
            ll_old.setVisibility(View.GONE);
            tvPurchaseprice.setText("¥ "+entity.getPrice());
            countTime.start(entity.getEndTime()-System.currentTimeMillis());
        }else {
            layoutActivity.setVisibility(View.GONE);
            tvPrice.setVisibility(View.VISIBLE);
            // A price range replaces the single price and hides the crossed-out price row.
            if (!TextUtils.isEmpty(entity.getPriceRange())){
                tvPrice.setText(entity.getPriceRange());
                ll_old.setVisibility(View.GONE);
            }else {
                tvPrice.setText("¥ "+entity.getPrice());
                if (!TextUtils.isEmpty(entity.getPromotePrice())){
                    // The struck-through promote price shows only when it parses to a positive
                    // number; a non-numeric string makes parseDouble throw NumberFormatException.
                    if (Double.parseDouble(entity.getPromotePrice())>0){
                        tvOldPrice.setText("¥ "+entity.getPromotePrice());
                        tvOldPrice.setVisibility(View.VISIBLE);
                        ll_old.setVisibility(View.VISIBLE);
                        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); //设置中划线
                    }else {
                        ll_old.setVisibility(View.GONE);
                    }
                }
                SpannableStringBuilder text=StringUtils.changePartTextSize(this,tvPrice.getText()+"",18,0,1);
                tvPrice.setText(text);
            }
        }
        tvShoppingName.setText(entity.getGoodsName());
        if (!TextUtils.isEmpty(entity.getRegionDescribe())){
            linDes.setVisibility(View.VISIBLE);
            tvDes.setText(entity.getRegionDescribe());
        }else {
            linDes.setVisibility(View.GONE);
        }
        // Service names are joined with "·": ["A","B","C"] becomes "A·B·C". A null or empty list
        // shows the placeholder text instead.
        servs=entity.getServe();
        if (servs!=null && servs.size()>0){
            StringBuilder stringBuilder=new StringBuilder();
            for (GoodsDetailsEntity.ServeBean entity1:servs){
                // The builder is empty only before the first append, so the first name gets no
                // leading separator.
                if (TextUtils.isEmpty(stringBuilder)){
                    stringBuilder.append(entity1.getName());
                }else {
                    stringBuilder.append("·"+entity1.getName());
                }
            }
            tvServer.setText(stringBuilder);
        }else {
            tvServer.setText("暂无服务");
        }

        // isSpec "1" means options are picked in the SKU dialog, so the stepper is hidden and the
        // spec row shows the nature string with commas turned into spaces. Otherwise stock caps
        // the stepper, and stock of zero or less greys out and disables both buttons.
        if ("1".equals(entity.getIsSpec())){
            btnSku.setVisibility(View.VISIBLE);
            layoutNum.setVisibility(View.GONE);
            tvNorms.setText(entity.getNature().replace(",", " "));
        }else {
            btnSku.setVisibility(View.GONE);
            layoutNum.setVisibility(View.VISIBLE);
            numberButton.setInventory(entity.getStockQuantity());
            if (entity.getStockQuantity()<=0){
                btnAddCar.setBackgroundColor(Color.parseColor("#CCCCCC"));
                btnBuy.setBackgroundColor(Color.parseColor("#AAAAAA"));
                btnAddCar.setEnabled(false);
                btnBuy.setEnabled(false);
            }else {
                btnAddCar.setBackgroundColor(Color.parseColor("#FFAA00"));
                btnBuy.setBackgroundColor(Color.parseColor("#FF5000"));
                btnAddCar.setEnabled(true);
                btnBuy.setEnabled(true);
            }
        }
        GoodsDetailsEntity.CommentBean commentBean=entity.getComment();
        // The review block needs both a comment object and a count other than "0".
        if (commentBean!=null && !"0".equals(entity.getComNum())){
            layoutEvaluate.setVisibility(View.VISIBLE);
            tvCommNum.setText("宝贝评价("+entity.getComNum()+")");
            ImageLoadUtils.showImageViewCircle(this,R.drawable.ic_stub,
                    Constants.SERVERIP+commentBean.getHeadImg(),ivHeadImg);
            tvUserName.setText(commentBean.getNickname());
            tvContent.setText(commentBean.getContent());
            String evaImg=commentBean.getImgs();
            if (!TextUtils.isEmpty(evaImg)){
                ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                // Each comma-separated name becomes one ImageInfo that uses the same full URL for
                // the thumbnail and the large image.
                String[] imgStr=evaImg.split(",");
                for (String str:imgStr){
                    String url = Constants.SERVERIP+str;
                    ImageInfo info = new ImageInfo();
                    info.setThumbnailUrl(url);
                    info.setBigImageUrl(url);
                    imageInfo.add(info);
                }
                // 普通的点击及预览操作
                NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(this, imageInfo);
                nineGridView.setAdapter(adapter);
                nineGridView.setVisibility(View.VISIBLE);
            }else {
                nineGridView.setVisibility(View.GONE);
            }
        }else {
            layoutEvaluate.setVisibility(View.GONE);
        }
        // Favourite state "1" checks the button, and the label follows the checked state.
        String state=entity.getIsCollection();
        btnCollection.setChecked("1".equals(state));
        btnCollection.setText(btnCollection.isChecked()?"已收藏":"收藏");
        // The description HTML is wrapped and loaded last, after all native views are filled.
        initWebView(entity.getContent());
    }

    /**
     * Dispatches clicks by view id; each case either sends a request whose reply is handled in
     * addListener's listener or opens another screen.
     */
    public void myClick(View v){
        switch (v.getId()){
            case R.id.btn_Collection:  //收藏
                if (TextUtils.isEmpty(goodsId))
                    return;
                // No stored "u_token" is treated as logged out, so the login screen opens and no
                // request is sent.
                if (TextUtils.isEmpty((String) SharedPreferencesUtils.getParam("u_token",""))){
                    mystartActivity(LoginTwoActivity.class);
                    break;
                }
                // Sends the current checked value, before any toggle; the button only flips once
                // the reply reports state "1".
                String state=btnCollection.isChecked()?"1":"0";
                HashMap<String,String> values=new HashMap<String, String>();
                values.put("goodsId",goodsId);
                values.put("state",state);
                mode.sendPost(GoodsMode.DO_GOODS_COLL,InterfaceData.DO_GOODS_COLL,values);
                break;
            case R.id.btn_custserver: //客服
                // Opens the Unicorn customer-service screen with an empty consult source.
                ConsultSource source=new ConsultSource("","","");
                Unicorn.openServiceActivity(this, "示例商城", source);
                break;
            case R.id.btn_addCar:  //加入购物车
                if (goodsData==null || TextUtils.isEmpty(goodsData.getId()))
                    return;
                // Spec goods open the dialog with showType 0, and the cart request is sent from
                // the dialog callback.
                if ("1".equals(goodsData.getIsSpec())){
                    showSkuDialog("1",0);
                }else {
                    // The count is checked against stock before sending, on top of the inventory
                    // limit set on the stepper.
                    if (numberButton.getNumber()>goodsData.getStockQuantity()){
                        ToastUtils.showToast("商品库存不足!",100);
                        return;
                    }
                    HashMap<String,String> values01=new HashMap<String, String>();
                    values01.put("goodsId",goodsId);
                    values01.put("num",numberButton.getNumber()+"");
                    mode.sendPost(GoodsMode.DO_ADD_SHOPCAR,InterfaceData.DO_ADD_SHOPCAR,values01);
                }
                break;
            case R.id.btn_buy:  //购买
                if (goodsData==null || TextUtils.isEmpty(goodsData.getId()))
                    return;
                if ("1".equals(goodsData.getIsSpec())){
                    showSkuDialog("1",1);
                }else {
                    // Clearing curSku makes the checkout reply use the NumberButton count rather
                    // than a SKU chosen earlier in the dialog.
                    curSku=null;
                    if (numberButton.getNumber()>goodsData.getStockQuantity()){
                        ToastUtils.showToast("商品库存不足!",100);
                        return;
                    }
                    HashMap<String,String> values02=new HashMap<String, String>();
                    values02.put("goodsId",goodsId);
                    values02.put("num",numberButton.getNumber()+"");
                    // Only a balance check is sent here; the order screen opens from the reply
                    // when its state is "1".
                    mode.sendGet(GoodsMode.GET_BLANCE_BYSING,InterfaceData.GET_BLANCE_BYSING,values02);
                }
                break;
            case R.id.btn_server:
                // The service dialog opens only when the last reply carried services.
                if (servs!=null && servs.size()>0)
                    showSeverlist();
                break;
            case R.id.tv_evaluate_more:
                Bundle bundle=new Bundle();
                bundle.putString("goodsId",goodsId);
                mystartActivity(EvaluateListActivity.class,bundle);
                break;
            case R.id.refresh_button:  //刷新
                if (getIntent()!=null){
                    // This reload reads the extra directly, so goodsId becomes null when the
                    // Intent has no "goodsId" extra, whereas the other reload paths fall back to
                    // "".
                    goodsId=getIntent().getStringExtra("goodsId");
                    HashMap<String,String> map=new HashMap<String,String>();
                    map.put("goodsId",goodsId);
                    mode.sendGet(GoodsMode.GET_GOODS_DETAILS,InterfaceData.GET_GOODS_DETAILS,map);
                }
                break;
            case R.id.btn_buycar:  //购物车
                mystartActivity(ShopcarActivity.class);
                break;
            case R.id.btn_sku:  //选择规格
                // Tapping the spec row opens the dialog with scale "0" and showType 0, so a later
                // confirm goes down the cart branch of the callback.
                showSkuDialog("0",0);
                break;
            case R.id.btn_title_left:  //返回
                onBackPressed();
                break;
        }
    }

    /**
     * 设置轮播图参数
     */
    private void initBanner() {
        //设置滚动延迟时间
        viewpager.setDelayedTime(3000);
        //设置指示器可见
        viewpager.setIndicatorVisible(true);
        //设置指示器位置（左、中、右）
        viewpager.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER);
        // Each page switch animates for 1000 ms, on top of the 3000 ms dwell set above.
        viewpager.setDuration(1000);
    }

    /**
     * Called on each successful load with the strings built in setDataUI, including any "*video*"
     * marker.
     */
    private void setBanner(List<String> datas){
        viewpager.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // The preview opens only when FastDoubleClick.isFastDoubleClick() returns true;
                // otherwise the click is dropped.
                if (!FastDoubleClick.isFastDoubleClick()) {
                    return;
                }
                // The banner position equals the index in the dialog's list because setDataUI
                // built both lists in one loop.
                dialog.show(position);
            }
        });
        viewpager.setPages(datas, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }

        });
    }

    @Override
    public void onSoftKeyBoardChange(int softKeyboardHeight, boolean visible) {
        // After the first callback, hiding the keyboard moves focus from the stepper's text field
        // to the title bar, so the field no longer keeps focus. While the keyboard is visible, the
        // else branch only resets isInit to false.
        if (!visible && !isInit){
            numberButton.getEditText().clearFocus();
            baseTitle.requestFocus();
        }else {
            isInit = false;
        }
    }


    /**
     * sku选择器
     * @param scale
     * @param showType showType:0 加入购物车  1立即购买
     */
    private void showSkuDialog(String scale,int showType) {
        // The dialog is built once; setData and the callback are given only at creation, and later
        // calls only update scale and showType before showing it again.
        if (selectdialog==null){
            selectdialog=new ProductSkuDialog(this,tvNorms);
            selectdialog.setUpdateFlag(scale,showType);
            selectdialog.setCanceledOnTouchOutside(true);
            selectdialog.setData(goodsData, new ProductSkuDialog.Callback() {
                @Override
                public void onAdded(Sku sku, int count, int showType) {
                    // The selection is stored first, so the checkout reply can read curSku and
                    // curQuantity even though the request is sent from here.
                    curSku=sku;
                    curQuantity=count;
                    StringBuilder stringBuilder=new StringBuilder();
                    // Attribute values are quoted and joined with a full-width space: ["Red","XL"]
                    // gives "Red" and "XL" each in quotes, separated by that space, and the label
                    // prefix is added before them.
                    for (int i=0;i<sku.getAttributes().size();i++){
                        if (i!=0){
                            stringBuilder.append("　");

                        }
                        stringBuilder.append("\""+ sku.getAttributes().get(i).getValue()+"\"");
                    }
                    tvNorms.setText("已选："+stringBuilder);
                    // curSku, curQuantity and the label are already updated before this stock
                    // check, so a rejected choice still stays selected.
                    if (count>sku.getStockQuantity()){
                        ToastUtils.showToast("商品库存不足!",100);
                        return;
                    }
                    //加入购物车0   立即购买1
                    if (showType==0){
                        HashMap<String,String> values01=new HashMap<String, String>();
                        values01.put("goodsId",goodsId);
                        values01.put("num",count+"");
                        values01.put("productId",sku.getId());
                        mode.sendPost(GoodsMode.DO_ADD_SHOPCAR,InterfaceData.DO_ADD_SHOPCAR,values01);
                    }else {
                        HashMap<String,String> values02=new HashMap<String, String>();
                        values02.put("goodsId",goodsId);
                        values02.put("productId",sku.getId());
                        values02.put("num",""+count);
                        mode.sendGet(GoodsMode.GET_BLANCE_BYSING,InterfaceData.GET_BLANCE_BYSING,values02);
                    }
                }
            });
        }else {
            selectdialog.setUpdateFlag(scale,showType);
        }
        selectdialog.show();
    }

    /**
     * Binds each banner string to a page; strings carrying the "*video*" marker also show the play
     * overlay.
     */
    private class BannerViewHolder implements MZViewHolder<String> {

        private ImageView imageView;
        private ImageView imge_vide;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.layout_image, null);
            imageView=(ImageView) view.findViewById(R.id.gimg);
            imge_vide=(ImageView) view.findViewById(R.id.imge_vide);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            if (data.indexOf("*video*")>=0){
                imge_vide.setVisibility(View.VISIBLE);
                // The substring up to the first "*" removes the marker, so "v.mp4?q*video*" loads
                // "v.mp4?q"; this holds as long as the URL has no "*" of its own.
                ImageLoadUtils.showImageView(ShoppingDetailsActivity.this,R.drawable.ic_stub,data.substring(0,data.indexOf("*")),imageView);
            }else {
                imge_vide.setVisibility(View.GONE);
                ImageLoadUtils.showImageView(ShoppingDetailsActivity.this,R.drawable.ic_stub,data,imageView);
            }

        }
    }


    /**
     * 加载富文本
     * @param text
     */
    private void initWebView(String text) {
        // Scrolling is left to the outer page; the WebView is meant to be sized to its content by
        // the resize bridge.
        webView.setScrollContainer(false);
        // 设置View的fading edges功能不开启
        webView.setScrollbarFadingEnabled(false);
        // 尝试着取消默认的滚动条显示
        webView.setVerticalScrollBarEnabled(false);
        // 取消滚动条原有的鬼畜效果
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // JavaScript must be enabled for the resize call that onPageFinished injects.
        webView.getSettings().setJavaScriptEnabled(true);

        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");

        // Wide viewport plus overview mode let the viewport meta from getHtmlData fit the content
        // to the screen width.
        webSettings.setUseWideViewPort(true);  //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置是否支持缩放
        webSettings.setSupportZoom(false);

        webView.loadDataWithBaseURL("",getHtmlData(text),"text/html", "UTF-8","");

    }

    /**
     * Wraps the server HTML in a document whose viewport disables user scaling and whose style
     * caps images at the container width, so a 1200px-wide image shrinks to the screen width while
     * keeping its aspect ratio; body margin and padding are zero.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return "<html>" + head + "<body style=\"margin: 0; padding: 0\">" + bodyHTML + "</body></html>";
    }

    /**
     * Loader that NineGridView uses for the review pictures; getCacheImage returns null, so no
     * cached bitmap is offered and Glide loads each URL.
     */
    private class ImageLoader implements NineGridView.ImageLoader {
        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public Bitmap getCacheImage(String url) {
            return null;
        }
    }

    /**
     * Shows servs in a bottom dialog; each row gets its icon URL with SERVERIP in front, plus the
     * name and remarks, and the confirm button dismisses it. myClick calls it only when servs is
     * non-empty.
     */
    public void showSeverlist(){
        final AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.dialog_layout_severlist, Gravity.BOTTOM);

        ListView view=(ListView) dialog.getWindow().findViewById(R.id.list);
        //确认按钮
        Button comfire=(Button) dialog.getWindow().findViewById(R.id.btn_confirm);
        comfire.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        view.setAdapter(new CommonAdapter<GoodsDetailsEntity.ServeBean>(this, servs,
                R.layout.item_dialog_serverlist) {
            @Override
            public void convert(ViewHolder holder, GoodsDetailsEntity.ServeBean serveBean) {
                holder.setImageByUrl(R.id.iv_icon,Constants.SERVERIP+serveBean.getIcon());
                holder.setText(R.id.tv_title,serveBean.getName());
                holder.setText(R.id.tv_content,serveBean.getRemarks());
            }
        });

    }


    /**
     * On each touch-down, hides the keyboard when focus is in an EditText and the touch lands
     * outside it; the event is always passed on to super, so normal handling continues.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // The view's window coordinates are compared with the event position. With a field at left
        // 100, top 500 and size 200x80, a touch at (150,540) is inside and gives false, while
        // (50,540) gives true; the comparisons are strict, so touches on the edge count as
        // outside.
        if (v != null && (v instanceof EditText)) {

            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);

        }
        return false;
    }
    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token, meaning the view is not attached to a window, skips the call.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the order screen under request code 121 reloads the details, whatever
        // the result code is.
        if (requestCode==121){
            HashMap<String,String> values01=new HashMap<String, String>();
            values01.put("goodsId",goodsId);
            mode.sendGet(GoodsMode.GET_GOODS_DETAILS, InterfaceData.GET_GOODS_DETAILS,values01);
        }
    }
}
