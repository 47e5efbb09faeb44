package com.common.myapplibrary;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.common.myapplibrary.utils.ActivityCollector;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate sets the layout from findViewByLayout(), binds ButterKnife, then calls
 * initView(), initData() and addListener() in that order. Also: start helpers, the loading dialog, the
 * see-through status bar, and registration with ActivityCollector.
 */
public abstract class BaseActivity extends FragmentActivity {

    private LoadingDialog loading;

    protected abstract int findViewByLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void addListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(findViewByLayout());
        ButterKnife.bind(this);
        initView();
        initData();
        addListener();
    }

    @Override
    protected void onDestroy() {
        if (loading != null) {
            loading.dismiss();
        }
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    /** Draws the window under a transparent status bar and pads titleView by the bar's height (once per view). */
    protected void setImmerseLayout(View titleView, boolean darkIcons) {
        immerse(this, titleView, darkIcons);
    }

    /** The same without a view to pad. darkIcons: dark status-bar icons, for light title bars. */
    protected void setImmerseLayout(boolean darkIcons) {
        immerse(this, null, darkIcons);
    }

    static void immerse(Activity activity, View titleView, boolean darkIcons) {
        Window w = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.TRANSPARENT);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            w.getDecorView().setSystemUiVisibility(flags);
        } else {
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (titleView == null || titleView.getTag(R.id.lib_immersed) != null) {
            return;
        }
        titleView.setTag(R.id.lib_immersed, Boolean.TRUE);
        Resources res = activity.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        int h = id > 0 ? res.getDimensionPixelSize(id) : 0;
        ViewGroup.LayoutParams lp = titleView.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += h;
            titleView.setLayoutParams(lp);
        }
        titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop() + h,
                titleView.getPaddingRight(), titleView.getPaddingBottom());
    }

    protected void mystartActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void mystartActivity(Class<?> cls, Bundle extras) {
        startActivity(new Intent(this, cls).putExtras(extras));
    }

    protected void mystartActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    protected void mystartActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
        startActivityForResult(new Intent(this, cls).putExtras(extras), requestCode);
    }

    /** Shows the modal loading dialog; any thread, repeatable. */
    protected void startLoading() {
        if (loading == null) {
            loading = new LoadingDialog(this);
        }
        loading.show(true);
    }

    /** Dismisses it; any thread, safe without a start. */
    protected void stopLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }
}
