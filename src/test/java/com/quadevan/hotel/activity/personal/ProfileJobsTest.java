/*
 * Tests the profile editors and the shop application form as a logged-in user. profile starts
 * PersonalInfoActivity with the extras the My tab passes, and pickers are found in the latest
 * dialog's view tree with find. Photo choices are answered by pickPhoto with a generated PNG
 * served through the shadow content resolver. Results are checked through the toast, the shown
 * text or image URL, and the values stored in SharedPreferencesUtils.
 */
package com.quadevan.hotel.activity.personal;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.easyjet.R;
import com.quadevan.hotel.JobTestBase;
import com.quadevan.hotel.info.Constants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import javax.imageio.ImageIO;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile: avatar, sex, birthday, nickname; the shop application form. */
public class ProfileJobsTest extends JobTestBase {

    @Before
    public void loggedIn() {
        logIn();
    }

    /** The profile as the My tab's avatar opens it, with the seeded user's data. */
    private static PersonalInfoActivity profile() {
        // sex 1 is shown as 男; choosingFemaleIsSavedAndShown then expects 女 to be stored as 0.
        return start(PersonalInfoActivity.class, new Intent().putExtra("headImage", "upload/head/u1.png").putExtra("nickname", "测试用户")
                .putExtra("account", "13800000000").putExtra("birthday", "1990-01-01").putExtra("sex", 1));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for the first view of the given type that, when text is given, shows
     * exactly that text. A text match casts to TextView, so it suits only TextView types. Returns
     * null when nothing matches.
     */
    private static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    private static View picker() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /** Answers the system picker GalleryPick opened with one generated photo. */
    private static void pickPhoto(Activity activity) throws Exception {
        // Takes the next startActivityForResult, which must be a content chooser, and answers it
        // as a gallery would.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A new TYPE_INT_RGB image is all black, which is enough for a photo. Its PNG bytes are
        // registered for the content URI so the app can open it through the ContentResolver.
        BufferedImage img = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
    }

    /** The URL Glide was last asked to show in the view. */
    private static String shownUrl(ImageView view) throws Exception {
        // Glide keeps its request as the view's tag, and the private field model is read by
        // reflection, so this depends on that internal field name.
        Object request = view.getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return String.valueOf(model.get(request));
    }

    @Test
    public void aPickedPhotoIsUploadedAndBecomesTheAvatar() throws Exception {
        // Storage and camera permissions are granted up front so no permission request interrupts
        // the photo flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PersonalInfoActivity activity = profile();
        tap(activity.findViewById(R.id.re_head));
        pickPhoto(activity);
        waitUntil(() -> "头像修改成功".equals(toast()));
        String head = (String) SharedPreferencesUtils.getParam("headImg", "");
        assertNotEquals("upload/head/u1.png", head);
        assertEquals(Constants.SERVERIP + head, shownUrl(activity.findViewById(R.id.iv_head)));
        // Fetching the URL checks that the file is on the server; getContentLength is -1 when the
        // length is unknown, so a positive value means a body was announced.
        assertTrue(new java.net.URL(Constants.SERVERIP + head).openConnection().getContentLength() > 0);   // stored on the backend
    }

    @Test
    public void choosingFemaleIsSavedAndShown() {
        PersonalInfoActivity activity = profile();
        assertEquals("男", text(activity, R.id.tv_Sex));
        tap(activity.findViewById(R.id.btn_sex));
        // The first NumberPicker in the dialog is the sex wheel; value 1 is expected to mean 女,
        // saved as 0.
        find(picker(), NumberPicker.class, null).setValue(1);
        tap(find(picker(), Button.class, "确定"));
        waitUntil(() -> "性别修改成功".equals(toast()));
        assertEquals("女", text(activity, R.id.tv_Sex));
        assertEquals(0, SharedPreferencesUtils.getParam("sex", -1));
    }

    @Test
    public void choosingABirthdayIsSavedAndShown() {
        PersonalInfoActivity activity = profile();
        tap(activity.findViewById(R.id.btn_Birthday));
        // DatePicker months count from 0, so (1995, 5, 15) is June 15th and is shown and stored as
        // 1995-06-15.
        find(picker(), DatePicker.class, null).updateDate(1995, 5, 15);
        tap(find(picker(), Button.class, "确定"));
        waitUntil(() -> "生日修改成功".equals(toast()));
        assertEquals("1995-06-15", text(activity, R.id.tv_Birthday));
        assertEquals("1995-06-15", SharedPreferencesUtils.getParam("birthday", ""));
    }

    @Test
    public void aNewNicknameIsSavedAndShownAndAnEmptyOneIsRefused() {
        PersonalInfoActivity profile = profile();
        tap(profile.findViewById(R.id.ll_user_name));
        // The nickname editor is started for a result; that result is later handed back with
        // receiveResult so the profile can update the shown name.
        ShadowActivity.IntentForResult opened = shadowOf(profile).getNextStartedActivityForResult();
        UloadTextActivity edit = start(UloadTextActivity.class, opened.intent);
        assertEquals("测试用户", text(edit, R.id.et_Value));
        // Emptying the field with the delete icon makes the first save hit the empty-content
        // check.
        tap(edit.findViewById(R.id.ig_Delete));
        tap(edit.findViewById(R.id.btn_title_right2));
        assertEquals("内容不能为空", toast());
        ((TextView) edit.findViewById(R.id.et_Value)).setText("小王");
        tap(edit.findViewById(R.id.btn_title_right2));
        waitUntil(() -> "昵称修改成功".equals(toast()));
        // Advancing the looper 200 ms lets delayed work posted around the toast run before
        // isFinishing is checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(edit.isFinishing());
        assertEquals("小王", SharedPreferencesUtils.getParam("nickName", ""));
        shadowOf(profile).receiveResult(opened.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("小王", text(profile, R.id.tv_userName));
    }

    @Test
    public void theShopApplicationTakesAPhotoAndConfirms() throws Exception {
        ApplyshopActivity activity = start(ApplyshopActivity.class, new Intent());   // nothing in the app opens it
        ((TextView) activity.findViewById(R.id.et_tel)).setText("13700000000");
        ((TextView) activity.findViewById(R.id.et_idcard)).setText("110101199001011234");
        tap(activity.findViewById(R.id.iv_idcard_zm));
        pickPhoto(activity);
        waitUntil(() -> activity.findViewById(R.id.iv_idcard_zm).getTag() != null);
        // The picked URI is a content URI without an extension, so a model ending in .jpg shows
        // the image view was given a different, .jpg path.
        assertTrue(shownUrl(activity.findViewById(R.id.iv_idcard_zm)).endsWith(".jpg"));
        tap(activity.findViewById(R.id.btn_confirm));
        assertEquals("提交申请成功！", toast());
        assertTrue(activity.isFinishing());
    }
}
