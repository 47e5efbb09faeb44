/*
 * Shows either a web page or HTML from the server under a title bar. initView reads the intent
 * extras. If codeKey is given, it asks HomeMode for content, choosing the endpoint and parameter
 * by the title text; if not, it loads url, or, when url is empty, the content extra after a delay.
 * Server replies reach the listener set in addListener and go to initWebView. That method wraps
 * the text as HTML when type is "imgtxt" and otherwise treats it as a URL. Failures show a
 * disconnect panel, and back steps through the web history before leaving.
 */
package com.quadevan.hotel.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.gson.HttpResult;
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.entity.SysplatEntity;
import com.quadevan.hotel.entity.SytemCodeEntity;
import com.quadevan.hotel.model.HomeMode;
import com.quadevan.hotel.info.InterfaceData;

import java.util.HashMap;

import butterknife.BindView;

/***
 * 网页显示活动
 */
public class WebInfoActivity extends BaseActivity implements BaseModel.BackDataLisener<HttpResult<String>> {

    @BindView(R.id.appBar)
    BaseTitleBar appBar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.disconnectiong_parent)
    RelativeLayout disconnectiong_parent;
    @BindView(R.id.refresh_button)
    LinearLayout refresh_button;
    /**
     * Chooses how initWebView treats its input: "imgtxt" means an HTML body with JavaScript off,
     * and any other value means a URL with JavaScript on.
     */
    private String type = "imgtxt";
    private String codeKey = "";
    private String url = "";
    private HomeMode mode;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_deal;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void addListener() {
        appBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        webView.setWebViewClient(new WebViewClient(){
            // Any certificate error cancels the load, so the page does not appear.
            @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error){
                handler.cancel();
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Only URL pages replace the title, taking the page's own title or "详情" when it is
                // blank. HTML content keeps the title from the extras.
                if(!"imgtxt".equals(type)){
                     if (!TextUtils.isEmpty(webView.getTitle())){
                        appBar.setTitle(webView.getTitle());
                     }else {
                         appBar.setTitle("详情");
                     }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView open links itself, inside this view.
                return false;
            }
        });
        mode.setBackDataLisener(new BaseModel.BackDataLisener() {
            @Override
            public void onSuccess(Object obj, int tag) {
                // Any successful reply hides the disconnect panel. The object is then cast to the
                // type expected for its tag.
                disconnectiong_parent.setVisibility(View.GONE);
               if(HomeMode.GET_BANNER_DETAILS==tag){
                    HttpResult<String> httpResult = (HttpResult<String>) obj;
                    if("1".equals(httpResult.getState())){
                        initWebView(httpResult.getData());
                    }else {
                        ToastUtils.showToast(httpResult.getMsg(),100);
                    }
                }else if(HomeMode.GET_NOTICE_DETAILS==tag){
                    HttpResult<SysplatEntity.DataBean> httpResult = (HttpResult<SysplatEntity.DataBean>) obj;
                    if("1".equals(httpResult.getState())){
                        initWebView(httpResult.getData().getContent());
                    }else {
                        ToastUtils.showToast(httpResult.getMsg(),100);
                    }
                }else if(HomeMode.GET_NOTICE_USER==tag){
                     // This tag delivers the raw JSON string, which is parsed here. Only the first
                     // entry's code value is shown, and empty data shows nothing.
                     SytemCodeEntity sytemCodeEntity = GsonUtils.gsonToObject((String) obj, SytemCodeEntity.class);
                    if ("1".equals(sytemCodeEntity.getResultState())) {
                         if (sytemCodeEntity.getData().size() > 0) {
                             initWebView(sytemCodeEntity.getData().get(0).getCodeValue());
                         }
                    } else {
                        ToastUtils.showToast(sytemCodeEntity.getMsg(), 100);
                    }
                }
            }

            @Override
            public void onError(Exception e, int tag) {
                disconnectiong_parent.setVisibility(View.VISIBLE);
                ToastUtils.showToast(getResources().getString(R.string.nonet),100);
            }

            @Override
            public void onNet() {
                disconnectiong_parent.setVisibility(View.VISIBLE);
                ToastUtils.showToast(getResources().getString(R.string.nonet),100);
            }
        });
    }

    @Override
    public void initView() {

        mode = new HomeMode(this);
        setImmerseLayout(appBar.layout_title, false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the extras lack these keys, they fall back to HTML mode, no codeKey, no url and
            // the title "用户协议".
            type = bundle.getString("typeurl", "imgtxt");
            codeKey = bundle.getString("codeKey","");
            url = bundle.getString("url","");
            String title = bundle.getString("title", "用户协议");
            appBar.setTitle(title);
            if(!TextUtils.isEmpty(codeKey)){
               // The request is chosen by comparing the title text. Ad and detail titles send id
               // to the banner endpoint, and notice sends id to the notice endpoint. Agreement and
               // privacy send key to the system code endpoint under the same tag. Any other title
               // sends nothing.
               if("广告详情".equals(title)){
                   HashMap<String,String> map = new HashMap<>();
                   map.put("id",codeKey);
                   mode.sendGet(HomeMode.GET_BANNER_DETAILS,InterfaceData.GET_BANNER_DETAILS,map);
               }else if("公告详情".equals(title)){
                   HashMap<String,String> map = new HashMap<>();
                   map.put("id",codeKey);
                   mode.sendGet(HomeMode.GET_NOTICE_DETAILS,InterfaceData.GET_NOTICE_DETAILS,map);
               }else if("用户协议".equals(title)){
                   HashMap<String,String> map = new HashMap<>();
                   map.put("key",codeKey);
                   mode.sendGet(HomeMode.GET_NOTICE_USER,InterfaceData.GET_SYSTEM_CODE,map);
               }else if("隐私政策".equals(title)){
                   HashMap<String,String> map = new HashMap<>();
                   map.put("key",codeKey);
                   mode.sendGet(HomeMode.GET_NOTICE_USER,InterfaceData.GET_SYSTEM_CODE,map);
               }else if("详情".equals(title)){
                   HashMap<String,String> map = new HashMap<>();
                   map.put("id",codeKey);
                   mode.sendGet(HomeMode.GET_BANNER_DETAILS,InterfaceData.GET_BANNER_DETAILS,map);
               }
            }else {
                if (!TextUtils.isEmpty(url)){
                    initWebView(url);
                }else {
                    final String content = bundle.getString("content", "图文详情");
                    // The content extra, or a default text if it is missing, is loaded after an
                    // 800 ms delay instead of at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initWebView(content);
                        }
                    }, 800);
                }
            }


        }
    }

    private void initWebView(String data) {
        webView.setScrollContainer(false);
        webView.setScrollbarFadingEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Server HTML is shown without JavaScript; only a page loaded by its URL may run scripts.
        webView.getSettings().setJavaScriptEnabled(!"imgtxt".equals(type));
        WebSettings  settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true); // 关键点
        settings.setLoadWithOverviewMode(true); // 关键点

        settings.setLayoutAlgorithm( WebSettings.LayoutAlgorithm.SINGLE_COLUMN );
        settings.setBuiltInZoomControls( false);//不显示缩放按钮
        settings.setSupportZoom( false); //不支持缩放
        if("imgtxt".equals(type)){

            webView.loadDataWithBaseURL("", getHtmlData(data), "text/html",
                    "UTF-8", "");
        }else{
           webView.loadUrl(data);
        }
    }

    /**
     * 获取网页
     *
     * @param bodyHTML
     * @return
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body style=\"margin: 0; padding: 15\">";
        String foot = "</body></html>";
        return head + bodyHTML + foot;
    }

    @Override
    public void onBackPressed() {
        // Back first steps back through the pages this WebView has opened, and it leaves the
        // screen only when there is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }




    @Override
    public void onSuccess(HttpResult<String> obj, int tag) {
        if("1".equals(obj.getState())){
            initWebView(obj.getData());
        }else {
            ToastUtils.showToast(obj.getMsg(), 100);
        }
    }

    @Override
    public void onError(Exception e, int tag) {
        ToastUtils.showToast(getResources().getString(R.string.nonet),100);
    }

    @Override
    public void onNet() {
        ToastUtils.showToast(getResources().getString(R.string.nonet),100);
    }
}
