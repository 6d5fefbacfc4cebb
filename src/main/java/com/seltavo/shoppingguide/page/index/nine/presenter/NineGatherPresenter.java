/*
 * Contract for a goods list presenter: set up once, then load by type.
 */
package com.seltavo.shoppingguide.page.index.nine.presenter;

public interface NineGatherPresenter {
    void init();

    void loadData(int type);
}
