/*
 * View contract of the favourites tab. CollectPresenterImpl reads from it the host activity, the
 * goods list and the manage toggle with its label. It also reads the "all" and "invalid" selection
 * rows, each with a check box, a remind text and a count shown as three text views, bracket,
 * number, bracket. The rest are the delete row and the loading, error, sign-in and swipe blocks.
 */
package com.seltavo.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface CollectView {
    LinearLayout getLinearAllCbx();

    CheckBox getCheckboxCollectAll();

    TextView getTvCollectAllRemind();

    RecyclerView getRecyclerGoodsList();

    LinearLayout getLinearCollectManage();

    TextView getTvCollectManage();

    LinearLayout getLinearLoading();

    LinearLayout getLinearInvalidCbx();

    TextView getTvCollectAllBracket1();

    TextView getTvCollectAllNum();

    TextView getTvCollectAllBracket2();

    LinearLayout getLinearCollectDelete();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    TextView getTvLoadingMessage();

    LinearLayout getLinearNotLogin();

    Activity getHostActivity();

    LinearLayout getLinearInvalidBase();

    CheckBox getCheckboxCollectInvalid();

    TextView getTvCollectInvalidRemind();

    TextView getTvCollectInvalidBracket1();

    TextView getTvCollectInvalidNum();

    TextView getTvCollectInvalidBracket2();

    LinearLayout getLinearAllBase();
}
