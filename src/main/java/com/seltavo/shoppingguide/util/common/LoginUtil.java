/*
 * Stores the sign-in token in private preferences; a user counts as signed in whenever the stored
 * token is non-empty.
 */
package com.seltavo.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/** The signed-in user's token (SharedPreferences "user", key "token"), saved by the sign-in page. */
public class LoginUtil {

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }

    public static String getToken(Context context) {
        // With no saved token this reads as the empty string, so isLogin is false until saveToken
        // runs.
        return prefs(context).getString("token", "");
    }

    public static void saveToken(Context context, String token) {
        prefs(context).edit().putString("token", token).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }
}
