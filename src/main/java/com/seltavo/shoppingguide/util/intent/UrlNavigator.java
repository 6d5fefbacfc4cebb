package com.seltavo.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a URL the app has no page for in the system browser.
 */
public class UrlNavigator {

    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
