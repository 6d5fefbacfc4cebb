package com.seltavo.shoppingguide.page.point;

import com.seltavo.shoppingguide.ui.activity.TitleActivity;

/** Daily sign-in page: opens and shows its title. */
public class SignInActivity extends TitleActivity {

    @Override
    protected String title() {
        return "签到";
    }
}
