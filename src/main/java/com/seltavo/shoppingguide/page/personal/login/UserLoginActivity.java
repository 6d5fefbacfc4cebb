package com.seltavo.shoppingguide.page.personal.login;

import com.seltavo.shoppingguide.ui.activity.TitleActivity;

/** Sign-in page; signing in is an outside service, so it only shows its title. */
public class UserLoginActivity extends TitleActivity {

    @Override
    protected String title() {
        return "登录";
    }
}
