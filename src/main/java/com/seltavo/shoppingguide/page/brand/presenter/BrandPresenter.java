/*
 * Declares one call, loadData, which takes no arguments and returns nothing.
 */
package com.seltavo.shoppingguide.page.brand.presenter;

public interface BrandPresenter {
    void loadData();
}
