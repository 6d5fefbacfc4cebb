/*
 * Turns the two ways a fragment is shown or hidden, pager hints and hide/show, into one set of
 * visibility hooks. onCreateView builds the presenter and views and binds them. onViewCreated runs
 * initData and then reports the starting visibility. changeVisibility ignores calls made before
 * the view exists and repeats of the current state, so the hooks fire only on a real change.
 */
package com.seltavo.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments. Subclasses inflate rootView in initViews, set up their bound views
 * in initData and load in lazyLoad once visible; pages in a pager learn it from setUserVisibleHint,
 * the home tabs from onHiddenChanged.
 */
public class BaseFragment extends Fragment {

    protected View rootView;
    protected Activity mActivity;
    /**
     * Holds the last visibility passed to the hooks. It is reset with the view, so a recreated
     * view reports visible again.
     */
    protected boolean isVisibleToUser;
    protected boolean isPrepared;
    protected boolean isViewCreated;
    protected boolean isLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        initViews(inflater, container, savedInstanceState);
        // initViews must have set rootView, since both binding and the return value use it.
        ButterKnife.bind(this, rootView);
        isViewCreated = true;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        // Catches a hint that arrived before the view existed. Such a setUserVisibleHint(true)
        // returned early; here a true hint with the fragment not hidden passes true.
        changeVisibility(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        changeVisibility(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisibility(!hidden);
    }

    private void changeVisibility(boolean visible) {
        if (!isViewCreated || visible == isVisibleToUser) {
            return;
        }
        isVisibleToUser = visible;
        if (visible) {
            onVisible();
            // isLoaded is never cleared, so onFirstVisible runs once per fragment instance, even
            // across view rebuilds. lazyLoad runs on every change to visible.
            if (!isLoaded) {
                isLoaded = true;
                onFirstVisible();
            }
            reportPageShow();
            lazyLoad();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isVisibleToUser = false;
    }

    public void initPresenter() {
    }

    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void lazyLoad() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void onFirstVisible() {
    }

    protected void reportPageShow() {
    }

    public void onNewIntent(Intent intent) {
    }
}
