package com.seltavo.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * A plain page that only opens and shows its title (for the pages the app starts but does not
 * contain: messages, sign-in points, search).
 */
public abstract class TitleActivity extends AppCompatActivity {

    protected abstract String title();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleView = new TextView(this);
        titleView.setText(title());
        setContentView(titleView);
    }
}
