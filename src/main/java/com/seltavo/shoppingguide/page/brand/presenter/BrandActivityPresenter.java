package com.seltavo.shoppingguide.page.brand.presenter;

import com.seltavo.shoppingguide.page.brand.BrandActivityView;

public class BrandActivityPresenter implements BrandPresenter {
    private BrandActivityView view;

    public BrandActivityPresenter(BrandActivityView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }
}
