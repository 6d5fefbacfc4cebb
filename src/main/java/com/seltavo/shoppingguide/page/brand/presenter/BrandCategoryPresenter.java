/*
 * prepare sets up the lists once; loadData fetches with a type code.
 */
package com.seltavo.shoppingguide.page.brand.presenter;

public interface BrandCategoryPresenter {
    void prepare();

    void loadData(int type);
}
