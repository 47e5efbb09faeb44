/*
 * Reaches settings from the My tab and tests what its buttons lead to: the agreement page, the FAQ
 * list, feedback, logout, and the update offer. settings and open start each next screen by hand
 * from the intent the previous screen recorded. updateOffer searches all shown dialogs by title,
 * because an offer can come both from the main screen's start-up check and from the version
 * button.
 */
package com.quadevan.hotel.activity.personal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.JobTestBase;
import com.quadevan.hotel.activity.login.LoginTwoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (My tab → 设置): the agreement, the FAQ, feedback, log out and the update check. */
public class SettingsJobsTest extends JobTestBase {

    private static SettingActivity settings() {
        View my = mainTab(R.id.menu_my, "tag4");
        tap(my.findViewById(R.id.btn_setting));
        return start(SettingActivity.class, nextStarted((Activity) my.getContext()));
    }

    /** Opens what the settings button with the id starts. */
    private static Activity open(int buttonId) {
        SettingActivity settings = settings();
        tap(settings.findViewById(buttonId));
        Intent next = nextStarted(settings);
        try {
            // Loading the class by the component's name lets any settings screen be started. A
            // missing class is turned into a test failure instead of a checked exception.
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown update offer (title 发现新版本 v1.1 from the backend's newer version), or null. */
    private static AlertDialog updateOffer() {
        // Only a showing AlertDialog with that exact title counts, so a dismissed earlier offer is
        // skipped; the first match in shown order is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing() && "发现新版本 v1.1".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) return (AlertDialog) d;
        }
        return null;
    }

    @Test
    public void theAgreementOpensFromSettingsWithItsTitleAndText() {
        Activity protocol = open(R.id.btn_protocol);
        assertTrue(shows(protocol.findViewById(R.id.baseTitle), "服务协议"));
        WebView web = protocol.findViewById(R.id.web);
        // Either way of loading counts: the text may arrive as data with a base URL or as a URL.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null || shadowOf(web).getLastLoadedUrl() != null);
    }

    @Test
    public void tappingAQuestionShowsAndHidesItsAnswer() {
        Activity activity = open(R.id.btn_problem);
        ListView list = activity.findViewById(R.id.list);
        // Measuring with unspecified specs and laying out at 720×1280 makes the list create its
        // row views, which getChildAt needs.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        View answer = row.findViewById(R.id.tv_content);
        assertEquals(View.GONE, answer.getVisibility());
        row.findViewById(R.id.tv_question).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        row.findViewById(R.id.tv_question).performClick();
        assertEquals(View.GONE, answer.getVisibility());
    }

    @Test
    public void sendingFeedbackClosesTheFormWithItsToast() {
        Activity activity = open(R.id.btn_feedback);
        activity.<android.widget.EditText>findViewById(R.id.et_input).setText("送货很快");
        activity.findViewById(R.id.btn_commit).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("提交成功！", toast());
    }

    @Test
    public void loggingOutFromSettingsClearsTheDataClosesTheAppAndOpensLogin() {
        SettingActivity settings = settings();
        tap(settings.findViewById(R.id.btn_exit));
        // The logout confirmation uses the app's own dialog layout, so its title is read by id
        // from the latest dialog.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确定是否注销账号?", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        tap(dialog.findViewById(R.id.btn_ok));
        assertEquals("", SharedPreferencesUtils.getParam("u_token", ""));
        assertEquals(LoginTwoActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aNewerVersionIsOfferedOnStartAndOnDemandAndItsButtonOpensTheDownload() throws IOException {
        SettingActivity settings = settings();                          // MainActivity checked on its start
        // The offer from the main screen's start is dismissed first, so the second wait shows that
        // the version button brings up one of its own.
        waitUntil(() -> updateOffer() != null);
        updateOffer().dismiss();
        tap(settings.findViewById(R.id.btn_version));
        waitUntil(() -> updateOffer() != null);
        tap(updateOffer().getButton(DialogInterface.BUTTON_POSITIVE));
        Intent download = nextStarted(settings);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The link is the server base from the hotel.server system property plus files/app.apk.
        // The served file must equal the test resource byte for byte.
        assertEquals(System.getProperty("hotel.server") + "files/app.apk", download.getDataString());
        try (InputStream placeholder = getClass().getResourceAsStream("/server/files/app.apk")) {
            HttpURLConnection c = (HttpURLConnection) new URL(download.getDataString()).openConnection();
            assertEquals(200, c.getResponseCode());
            assertArrayEquals(placeholder.readAllBytes(), c.getInputStream().readAllBytes());
        }
    }
}
