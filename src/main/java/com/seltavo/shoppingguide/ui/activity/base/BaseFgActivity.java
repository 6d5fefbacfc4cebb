package com.seltavo.shoppingguide.ui.activity.base;

/**
 * Base of the pages that host fragments; onDataRefresh runs when the page comes back.
 */
public abstract class BaseFgActivity extends BaseActivity {

    @Override
    protected void onRestart() {
        super.onRestart();
        onDataRefresh();
    }

    protected void onDataRefresh() {
    }
}
