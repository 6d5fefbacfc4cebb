package com.seltavo.shoppingguide.page.index.ddq.presenter;

import com.seltavo.shoppingguide.page.index.ddq.IndexDdqView;

public class IndexDdqNewPresenter implements IndexDdqPresenter {
    private IndexDdqView view;

    public IndexDdqNewPresenter(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadTabs() {
    }
}
