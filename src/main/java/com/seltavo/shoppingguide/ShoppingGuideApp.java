/*
 * Application that sets up ToastUtil with the application once, when the process starts.
 */
package com.seltavo.shoppingguide;

import android.app.Application;

import com.seltavo.shoppingguide.ui.widget.toast.ToastUtil;

public class ShoppingGuideApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtil.init(this);
    }
}
