package com.seltavo.shoppingguide.page.search;

import com.seltavo.shoppingguide.ui.activity.TitleActivity;

/** Search page: opens and shows its title and the keyword it was started with. */
public class SearchActivity extends TitleActivity {

    @Override
    protected String title() {
        String keyword = getIntent().getStringExtra("intent_search_keyword");
        return keyword == null ? "搜索" : "搜索 " + keyword;
    }
}
