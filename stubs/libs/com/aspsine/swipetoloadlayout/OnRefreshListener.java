// Plain stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout), written for this app.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
