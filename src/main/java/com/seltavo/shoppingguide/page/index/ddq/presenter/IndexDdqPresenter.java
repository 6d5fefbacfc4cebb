/*
 * Contract for the rush-buy page: loadTabs loads the rounds shown as tabs.
 */
package com.seltavo.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenter {
    void loadTabs();
}
