/*
 * Checks that each text page opens with the right title and fills its WebView with the expected
 * HTML. ProtocolActivity is started with a pageType or content extra, and WebInfoActivity with a
 * title and a codeKey. The page helper, used by the HTML checks, reads back through Robolectric's
 * WebView shadow the HTML last handed to loadDataWithBaseURL. The https test instead reads the
 * last loaded URL.
 */
package com.quadevan.hotel.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.quadevan.easyjet.R;
import com.quadevan.hotel.JobTestBase;
import com.quadevan.hotel.activity.personal.ProtocolActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Text pages: service agreement, software introduction, privacy policy, user agreement. */
public class PagesJobsTest extends JobTestBase {

    /** Waits until the page's WebView was given HTML, and returns it. */
    private static String page(Activity activity, int webId) {
        final WebView web = activity.findViewById(webId);
        // The HTML can arrive after the activity starts, so the shadow's last loadDataWithBaseURL
        // call stays null until the content is set. Reading its data before then would throw a
        // NullPointerException.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void serviceAgreementShowsTheTermsOfService() {
        // My tab btn_terms / consent link: pageType 服务协议
        Activity activity = start(ProtocolActivity.class, new Intent().putExtra("pageType", "服务协议"));
        assertTrue(shows(activity.findViewById(R.id.baseTitle), "服务协议"));
        assertTrue(page(activity, R.id.web).contains("订单以实际发货为准"));
        assertFalse(activity.<WebView>findViewById(R.id.web).getSettings().getJavaScriptEnabled());   // server HTML runs no scripts
    }

    @Test
    public void anHttpsAddressGivenAsTheContentIsLoadedAsAPage() {
        // A content extra that is an https address is expected to be loaded with loadUrl rather
        // than as HTML, so this check reads the shadow's last loaded URL and not page().
        Activity activity = start(ProtocolActivity.class, new Intent().putExtra("content", "https://example.com/terms.html"));
        assertEquals("https://example.com/terms.html", shadowOf(activity.<WebView>findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void softwareIntroductionShowsItsText() {
        Activity activity = start(ProtocolActivity.class, new Intent().putExtra("pageType", "软件介绍"));
        assertTrue(shows(activity.findViewById(R.id.baseTitle), "软件介绍"));
        assertTrue(page(activity, R.id.web).contains("面向商户的批发采购应用"));
    }

    @Test
    public void privacyPolicyShowsThePrivacyText() {
        // Here the codeKey privacyContent is what selects the text that fills webView, alongside
        // the title shown in appBar.
        Activity activity = start(WebInfoActivity.class, new Intent().putExtra("title", "隐私政策").putExtra("codeKey", "privacyContent"));
        assertTrue(shows(activity.findViewById(R.id.appBar), "隐私政策"));
        assertTrue(page(activity, R.id.webView).contains("我们只收集提供服务所需的信息"));
        assertFalse(activity.<WebView>findViewById(R.id.webView).getSettings().getJavaScriptEnabled());
    }

    @Test
    public void userAgreementFromTheLoginScreenShowsTheAgreement() {
        Activity activity = start(WebInfoActivity.class, new Intent().putExtra("title", "用户协议").putExtra("codeKey", "UserProto"));
        assertTrue(shows(activity.findViewById(R.id.appBar), "用户协议"));
        assertTrue(page(activity, R.id.webView).contains("使用本应用即表示同意本协议"));
    }
}
