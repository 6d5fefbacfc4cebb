package com.seltavo.shoppingguide.util.common;

import android.content.Context;
import android.text.TextUtils;

/**
 * Sign-in is an outside service: this only reads the user token it would have saved
 * (SharedPreferences "user", key "token"). Nothing in the app writes it.
 */
public class LoginUtil {

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }

    public static String getToken(Context context) {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", "");
    }
}
