/*
 * Shows a text page, such as the service agreement or the software introduction, in a WebView. The
 * page comes either from a content extra passed by the caller or, when that is empty, from a
 * PersonalModel request chosen by the pageType extra, whose answer arrives in onSuccess.
 * initWebView then either loads the value as an address or wraps it in an HTML page. A failed or
 * unreachable request shows the disconnect panel, and its refresh button repeats the request
 * through myClick.
 */
package com.quadevan.hotel.activity.personal;

import android.net.http.SslError;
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
import com.common.myapplibrary.httpclient.BaseModel;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.entity.SytemCodeEntity;
import com.quadevan.hotel.model.PersonalModel;

/**
 * 描述:协议类
 */

public class ProtocolActivity extends BaseActivity implements BaseModel.BackDataLisener<String> {
    /**
     * These view fields are package-private and have no initializer because
     * ProtocolActivity_ViewBinding assigns them from the layout.
     */
    BaseTitleBar baseTitle;
    WebView webView;
    RelativeLayout disconnectiong_parent;
    LinearLayout refresh_button;
    private String pageType;
    private PersonalModel model;
    private String content;

    @Override
    protected int findViewByLayout() {
        return R.layout.activity_personal_protocol;
    }

    @Override
    protected void initView() {
        setImmerseLayout(baseTitle.layout_title, false);
        model = new PersonalModel(this);
        // A non-empty content extra is shown as it is (an http or https address is loaded), and no
        // request is sent for it.
        content = getIntent().getStringExtra("content");
        pageType = getIntent().getStringExtra("pageType");
        // Only the two known page types change the title: an empty pageType gives the generic
        // title, and any other value leaves the title as it is.
        if (TextUtils.isEmpty(pageType)) {
            baseTitle.setTitle("详情");
        } else {
            if (pageType.equals("服务协议")) {
                baseTitle.setTitle("服务协议");
            } else if (pageType.equals("软件介绍")) {
                baseTitle.setTitle("软件介绍");
            }
        }
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(content)) {
            initWebView(content);
        } else {
            // Request type 1 fetches the terms and type 2 the introduction; onSuccess handles both
            // alike, so the number only tells the answers apart.
            if (pageType.equals("服务协议")) {
                model.getSystemPament(1, "TermsOfService");
            } else if (pageType.equals("软件介绍")) {
                model.getSystemPament(2, "SoftwareIntroductio");
            }
        }

    }

    @Override
    protected void addListener() {
        model.setBackDataLisener(this);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }

    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            // Sends the same request initData would send for the current pageType; the disconnect
            // panel also routes here but has no case, so tapping it does nothing.
            case R.id.refresh_button:
                if (pageType.equals("服务协议")) {
                    model.getSystemPament(1, "TermsOfService");
                } else if (pageType.equals("软件介绍")) {
                    model.getSystemPament(2, "SoftwareIntroductio");
                }
                break;
        }
    }


    private void initWebView(String content) {
        // 禁用滑动条
        webView.setScrollContainer(false);
        webView.setScrollbarFadingEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Server HTML is shown without JavaScript; only a page loaded by its address may run scripts.
        webView.getSettings().setJavaScriptEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        if (content.indexOf("http://") == 0 || content.indexOf("https://") == 0) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(content);
        } else {
            String html = getHtmlData(content);
            webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        }
    }

    private String getHtmlData(String bodyHTML) {
        // The viewport fits the page to the device width and blocks user zoom, and the style caps
        // images at the page width so wide pictures don't scroll sideways.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        String body = "<body style=\"margin: 0; padding: 15\">" + bodyHTML + "</body></html>";
        return head + body;
    }

    @Override
    public void onSuccess(String response, int requestType) {
        // The panel is hidden before parsing, so a later successful retry clears the mark of an
        // earlier failure.
        disconnectiong_parent.setVisibility(View.GONE);
        switch (requestType) {
            case 1:
            case 2:
                stopLoading();
                SytemCodeEntity entity2 = GsonUtils.gsonToObject(response, SytemCodeEntity.class);
                // Only result state "1" counts as success; then the first data item's code value
                // is shown, and an empty list leaves the page blank without a message.
                if (entity2.getResultState().equals("1")) {
                    if (entity2.getData().size() > 0) {
                        initWebView(entity2.getData().get(0).getCodeValue());
                    }
                } else {
                    ToastUtils.showToast(entity2.getMsg(), 1);
                }
                break;
        }

    }

    @Override
    public void onError(Exception e, int requestType) {
        // Both failure paths stop the loading indicator and show the disconnect panel so the user
        // can retry.
        stopLoading();
        disconnectiong_parent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNet() {
        stopLoading();
        disconnectiong_parent.setVisibility(View.VISIBLE);
    }
}
