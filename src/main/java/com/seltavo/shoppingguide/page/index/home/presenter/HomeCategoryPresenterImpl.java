package com.seltavo.shoppingguide.page.index.home.presenter;

import com.seltavo.shoppingguide.page.index.home.HomeCategoryView;

public class HomeCategoryPresenterImpl implements HomeCategoryPresenter {
    private HomeCategoryView view;

    public HomeCategoryPresenterImpl(HomeCategoryView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
    }

    @Override
    public void initAdapter() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void requestData(int type) {
    }
}
