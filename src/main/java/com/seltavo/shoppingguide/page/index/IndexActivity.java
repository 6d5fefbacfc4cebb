/*
 * Hosts five tab fragments above a bottom bar of five tab TextViews. The arrays TAGS, fragments
 * and tabs are parallel by index. A fragment is created and added under its tag the first time its
 * tab is shown. After that it is only hidden or shown, so the manager keeps the same instance. The
 * back key is offered first to the current tab's static handler, and each new intent goes to the
 * current tab's fragment.
 */
package com.seltavo.shoppingguide.page.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1366048.R;
import com.seltavo.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.seltavo.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.seltavo.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.seltavo.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.seltavo.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.seltavo.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * The app's start: five home tabs over a bottom bar, shown and hidden with the fragment manager.
 */
public class IndexActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Tags are in the same order as the tab views and as the createTab cases; each tag names its
     * fragment in the manager, and most tabs also get it as their newInstance argument.
     */
    private static final String[] TAGS = {"tab_home", "tab_category", "tab_ddq", "tab_nine", "tab_collect"};

    /**
     * A slot stays null until its tab is first shown; showTab uses the null check to choose
     * between add and show.
     */
    private final BaseFragment[] fragments = new BaseFragment[TAGS.length];
    private TextView[] tabs;
    /**
     * -1 means no tab shown yet, so the first showTab has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        tabs = new TextView[]{
                findViewById(R.id.tv_index_tab_home),
                findViewById(R.id.tv_index_tab_category),
                findViewById(R.id.tv_index_tab_ddq),
                findViewById(R.id.tv_index_tab_nine),
                findViewById(R.id.tv_index_tab_collect)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // After this call current is 0, which onNewIntent later relies on to find a fragment.
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity, so only the clicked tab's index is shown.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        // Tapping the tab already shown does no fragment work.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        // First visit: the new fragment is added into the content frame; later visits only show
        // the kept instance.
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.frame_index_content, fragments[index], TAGS[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitNow applies the hide and add or show at once, before the tab views and current are
        // updated.
        transaction.commitNow();
        for (int i = 0; i < tabs.length; i++) {
            // Exactly one tab view is marked selected, the one at index.
            tabs[i].setSelected(i == index);
        }
        current = index;
    }

    private BaseFragment createTab(int index) {
        switch (index) {
            // Case 1 is built without a tag; default covers index 4, the collect tab.
            case 0:
                return IndexHomeNewFragment.newInstance(TAGS[0]);
            case 1:
                return IndexCategoryPro2Fg.newInstance();
            case 2:
                return IndexDdqNewFragment.newInstance(TAGS[2]);
            case 3:
                return IndexNineNewFragment.newInstance(TAGS[3]);
            default:
                return IndexCollectFragment.newInstance(TAGS[4]);
        }
    }

    /**
     * The current tab sees the key first: true when it keeps the back key for itself.
     */
    private boolean tabKeepsBackKey(int keyCode, KeyEvent event) {
        // The collect tab and any other index fall to default, so back goes on to the activity's
        // normal handling.
        switch (current) {
            case 0:
                return IndexHomeNewFragment.handleBackKey(keyCode, event);
            case 1:
                return IndexCategoryPro2Fg.isNotBackKey(keyCode, event);
            case 2:
                return IndexDdqNewFragment.isNotBackKey(keyCode, event);
            case 3:
                return IndexNineNewFragment.isNotBackKey(keyCode, event);
            default:
                return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is offered to the tab; for every other key the && skips the tab call.
        if (keyCode == KeyEvent.KEYCODE_BACK && tabKeepsBackKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the launching one.
        setIntent(intent);
        // Forwarded to the tab shown now; onCreate has already set current to 0 or more.
        fragments[current].onNewIntent(intent);
    }
}
