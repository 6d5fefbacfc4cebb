package com.seltavo.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dataoke.shoppingguide.app1366048.R;
import com.seltavo.shoppingguide.ui.widget.toast.ToastUtil;
import com.seltavo.shoppingguide.util.common.LoginUtil;

/**
 * Stand-in for the sign-in page: signing in is an outside service. There is no password; the
 * account typed in is saved as the user token that LoginUtil reads, and the page closes.
 */
public class UserLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        final EditText account = findViewById(R.id.et_login_account);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = account.getText().toString().trim();
                if (TextUtils.isEmpty(token)) {
                    ToastUtil.show("请输入账号");
                    return;
                }
                LoginUtil.saveToken(UserLoginActivity.this, token);
                finish();
            }
        });
    }
}
