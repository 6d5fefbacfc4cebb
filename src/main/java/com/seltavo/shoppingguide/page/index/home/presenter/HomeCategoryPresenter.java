/*
 * Drives one home category goods page: its adapter, listeners, loading and float-button position.
 */
package com.seltavo.shoppingguide.page.index.home.presenter;

public interface HomeCategoryPresenter {
    void updatePosition(int position);

    void initAdapter();

    void initListeners();

    void requestData(int type);
}
