/*
 * Runs as one JUnit test so Robolectric can host a single activity outside a test suite. Its
 * settings come from system properties: start.activity, start.extras and start.png. It starts the
 * server, launches the activity at 360 by 640 dp with string extras, and idles the looper so first
 * replies land. It then walks the window's view tree once and prints each collected text ordered
 * by its on-screen position.
 */
package com.quadevan.hotel.dev;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the replacement backend in-process, launches an activity (the launcher unless start.activity names another),
 * prints the texts of its visible views top to bottom and, when start.png is set, writes a PNG of the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartSession {

    @Test
    public void start() throws Exception {
        ReplacementServer.start();
        String name = System.getProperty("start.activity", "com.quadevan.hotel.activity.FirstActivity");
        Intent intent = new Intent();
        String extras = System.getProperty("start.extras", "");
        // Each ';'-separated part is cut at its first '=', so a value may itself contain '='.
        // Parts with no key before '=' are skipped. For "id=o3;k=a=b" the extras are id=o3 and
        // k=a=b, all as strings.
        for (String pair : extras.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        // setup moves the activity through create, start and resume and makes it visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        for (int i = 0; i < 100; i++) { // lets the screen's first requests come back
            Thread.sleep(20);
            // Each round sleeps 20 ms and then idles the main looper, about two seconds in all, so
            // posted reply callbacks run.
            shadowOf(getMainLooper()).idle();
        }
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + name);
        List<int[]> places = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        collect(root, places, texts);
        // Sorting indices keeps each text paired with its place. The order is by top, then left,
        // so (10, 50) comes before (0, 80).
        Integer[] order = new Integer[texts.size()];
        for (int i = 0; i < order.length; i++) order[i] = i;
        java.util.Arrays.sort(order, (a, b) -> places.get(a)[1] != places.get(b)[1]
                ? places.get(a)[1] - places.get(b)[1] : places.get(a)[0] - places.get(b)[0]);
        for (Integer i : order) System.out.println("  " + texts.get(i));
        String png = System.getProperty("start.png", "");
        // A PNG is written only by the native-graphics subclass; otherwise start.png is ignored.
        if (!png.isEmpty() && this instanceof StartPngSession) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("png: " + png);
        }
    }

    /**
     * Recurses depth-first and drops any view that is not VISIBLE together with its subtree, so
     * hidden layouts print nothing.
     */
    private static void collect(View view, List<int[]> places, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An EditText with no text reports its hint instead.
            CharSequence text = tv.getText().length() == 0 && tv instanceof EditText ? tv.getHint() : tv.getText();
            android.graphics.Rect shown = new android.graphics.Rect();
            // A text is kept only if it is non-blank and part of the view is on screen. Its
            // top-left in window coordinates is recorded for sorting.
            if (text != null && text.toString().trim().length() > 0 && view.getGlobalVisibleRect(shown)) {
                places.add(new int[]{shown.left, shown.top});
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), places, texts);
        }
    }
}
