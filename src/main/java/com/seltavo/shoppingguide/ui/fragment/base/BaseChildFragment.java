package com.seltavo.shoppingguide.ui.fragment.base;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the home tabs, which reach their host activity statically.
 */
public class BaseChildFragment extends BaseFragment {

    protected static FragmentActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The home tabs detach only with their activity, which the static field would keep.
        activity = null;
    }
}
