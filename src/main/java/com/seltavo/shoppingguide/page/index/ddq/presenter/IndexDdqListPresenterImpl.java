package com.seltavo.shoppingguide.page.index.ddq.presenter;

import com.seltavo.shoppingguide.page.index.ddq.IndexDdqListView;

public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {
    private IndexDdqListView view;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void requestData(int type) {
    }
}
