/*
 * Base fragment for MVP pages. Its view is set up in a fixed order: inflate, bind views, create
 * the presenter, then call initView. Because of this order, subclasses already see bound views and
 * their presenter inside initView. onDestroyView releases the bindings.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment that inflates getLayoutId(), binds its views, creates its presenter and then hands the
 * view to initView(View).
 */
public class BaseMvpFragment extends Fragment {

    private MvpPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        presenter = createPresenter();
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Subclasses override this, because inflate needs a real layout resource id and 0 is not one.
     */
    protected int getLayoutId() {
        return 0;
    }

    protected MvpPresenter createPresenter() {
        return null;
    }

    protected void initView(View view) {
    }
}
