package com.common.myapplibrary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's tab and page fragments. onCreateView inflates findViewByLayout() and binds ButterKnife;
 * once it has returned, initView(), initData() and addListener() run in that order, for every new view.
 * onFragmentVisibleChange reports visibility changes (ViewPager pages), only after those hooks have run.
 */
public abstract class BaseFrament extends Fragment {

    private boolean ready;
    private boolean visible;
    private LoadingDialog loading;

    protected abstract int findViewByLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void addListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(findViewByLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        addListener();
        ready = true;
        if (getUserVisibleHint()) {
            changeVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (ready) {
            changeVisible(isVisibleToUser);
        }
    }

    @Override
    public void onDestroyView() {
        ready = false;
        visible = false;
        if (loading != null) {
            loading.dismiss();
        }
        super.onDestroyView();
    }

    private void changeVisible(boolean isVisible) {
        if (isVisible != visible) {
            visible = isVisible;
            onFragmentVisibleChange(isVisible);
        }
    }

    /** Called when the page becomes visible to the user or stops being so. */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    protected void setImmerseLayout(View titleView, boolean darkIcons) {
        BaseActivity.immerse(getActivity(), titleView, darkIcons);
    }

    protected void setImmerseLayout(boolean darkIcons) {
        BaseActivity.immerse(getActivity(), null, darkIcons);
    }

    protected void mystartActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    protected void mystartActivity(Class<?> cls, Bundle extras) {
        startActivity(new Intent(getActivity(), cls).putExtras(extras));
    }

    /** Starts cls for a result that comes back to this fragment's onActivityResult. */
    protected void mystartActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
        startActivityForResult(new Intent(getActivity(), cls).putExtras(extras), requestCode);
    }

    protected void startLoading() {
        if (loading == null) {
            loading = new LoadingDialog(getActivity());
        }
        loading.show(true);
    }

    protected void stopLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }
}
