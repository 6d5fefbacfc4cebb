/*
 * Contract for one round's goods-list page: float button position, setup and loading.
 */
package com.seltavo.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqListPresenter {
    void updatePosition(int position);

    void initData();

    void requestData(int type);
}
