/*
 * Starts the search page, passing the search type, source page and keyword as intent extras.
 */
package com.seltavo.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.seltavo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.seltavo.shoppingguide.page.search.SearchActivity;

public class SearchNavigator {

    public static void toSearch(Activity activity, String type, String fromPage,
                                Goods_Search_Hot_New hotSearch) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("intent_type", type);
        intent.putExtra("intent_from_page", fromPage);
        // The keyword is the hot-search entry's name, so hotSearch must not be null.
        intent.putExtra("intent_search_keyword", hotSearch.getName());
        activity.startActivity(intent);
    }
}
