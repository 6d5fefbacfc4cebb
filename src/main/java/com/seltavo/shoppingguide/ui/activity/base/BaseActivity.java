/*
 * Runs a fixed setup on create: it reads the intent, calls initTag, inflates getLayoutId's layout
 * and binds views, then calls initPresenter, initViews and loadData in turn.
 */
package com.seltavo.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;
    protected String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        initTag();
        setContentView(getLayoutId());
        // Binding has to follow setContentView so that the bound views exist.
        ButterKnife.bind(this);
        initPresenter();
        initViews(savedInstanceState);
        loadData();
    }

    public abstract int getLayoutId();

    protected void initTag() {
    }

    public void initPresenter() {
    }

    public void initViews(Bundle savedInstanceState) {
    }

    protected void loadData() {
    }
}
