package com.seltavo.shoppingguide.page.personal.msg;

import com.seltavo.shoppingguide.ui.activity.TitleActivity;

/** Message page: opens and shows its title. */
public class MessageActivity extends TitleActivity {

    @Override
    protected String title() {
        return "消息";
    }
}
