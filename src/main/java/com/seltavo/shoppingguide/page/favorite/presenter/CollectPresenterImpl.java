package com.seltavo.shoppingguide.page.favorite.presenter;

import com.seltavo.shoppingguide.page.favorite.CollectView;

public class CollectPresenterImpl implements CollectPresenter {
    private CollectView view;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void loadData(int type) {
    }
}
