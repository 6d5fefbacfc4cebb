package com.seltavo.shoppingguide.page.index.home.presenter;

import com.seltavo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.seltavo.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.seltavo.shoppingguide.page.index.home.IndexHomeView;
import java.util.ArrayList;
import java.util.List;

public class HomeCache {
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private IndexHomeView view;

    public HomeCache(IndexHomeView view) {
        this.view = view;
    }

    public void loadHomeData() {
    }

    public void initTabs() {
    }

    public void loadSignState() {
    }

    public void loadFloatAd() {
    }

    public void loadCategoryGrid() {
    }

    public void updateSearchBar() {
    }

    public void loadSearchKeyword() {
    }

    public void onHide() {
    }

    public void openUrl(String url) {
    }

    public void openSearch() {
    }

    public HomeCategoryNewFragment getTabPage(int position) {
        return null;
    }
}
