/*
 * Shows short toasts through an application context that init stores once for the whole process.
 */
package com.seltavo.shoppingguide.ui.widget.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(String text) {
        // Until init runs, show does nothing.
        if (appContext != null) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        }
    }
}
