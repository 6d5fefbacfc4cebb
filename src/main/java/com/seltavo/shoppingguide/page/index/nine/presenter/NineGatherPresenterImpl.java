package com.seltavo.shoppingguide.page.index.nine.presenter;

import com.seltavo.shoppingguide.page.index.nine.NineGatherView;

public class NineGatherPresenterImpl implements NineGatherPresenter {
    private NineGatherView view;

    public NineGatherPresenterImpl(NineGatherView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void loadData(int type) {
    }
}
