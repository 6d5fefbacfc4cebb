/*
 * init wires the views once; loadData fetches with a type code.
 */
package com.seltavo.shoppingguide.page.favorite.presenter;

public interface CollectPresenter {
    void init();

    void loadData(int type);
}
