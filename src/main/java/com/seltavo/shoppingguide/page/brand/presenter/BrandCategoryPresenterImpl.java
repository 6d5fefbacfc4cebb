package com.seltavo.shoppingguide.page.brand.presenter;

import com.seltavo.shoppingguide.page.brand.BrandCategoryView;

public class BrandCategoryPresenterImpl implements BrandCategoryPresenter {
    private BrandCategoryView view;

    public BrandCategoryPresenterImpl(BrandCategoryView view) {
        this.view = view;
    }

    @Override
    public void prepare() {
    }

    @Override
    public void loadData(int type) {
    }
}
