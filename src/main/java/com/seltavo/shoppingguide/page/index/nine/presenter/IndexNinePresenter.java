package com.seltavo.shoppingguide.page.index.nine.presenter;

import com.seltavo.shoppingguide.page.index.nine.IndexNineView;

public class IndexNinePresenter {
    private IndexNineView view;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    public void jumpToPage(String url) {
    }

    public void loadData(int type) {
    }

    public void refresh() {
    }
}
