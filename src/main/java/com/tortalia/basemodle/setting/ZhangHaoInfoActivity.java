/*
 * Account info screen that sends a user who is not logged in to LoginActivity, and offers
 * switching account or, after a confirm dialog, logging out. Logging out clears the login through
 * UserInfo and then closes this screen.
 */
package com.tortalia.basemodle.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.tortalia.basemodle.R;
import com.tortalia.basemodle.login.BaseActivity;
import com.tortalia.basemodle.login.LoginActivity;
import com.tortalia.basemodle.login.UserInfo;

/**
 * 帐号信息
 */
public class ZhangHaoInfoActivity extends BaseActivity {
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LoginActivity is started here, but this screen still goes on to set up its views and
        // stays below the login screen.
        if (!UserInfo.isLogin()) {
            LoginActivity.start(ZhangHaoInfoActivity.this, LoginActivity.class);
        }
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("账号信息");
        findViewById(R.id.change_zhanghao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching account opens the login screen without logging the current user out
                // first.
                LoginActivity.start(ZhangHaoInfoActivity.this, LoginActivity.class);
            }
        });
        findViewById(R.id.tv_login_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder normalDialog =
                        new AlertDialog.Builder(ZhangHaoInfoActivity.this);
                normalDialog.setTitle("提示");
                normalDialog.setMessage("您确定要推出登录吗？");
                normalDialog.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The login is cleared before finish, so this screen closes only
                                // after the logout has been done.
                                UserInfo.loginOut();
                                finish();
                            }
                        });
                // Cancel has no action of its own; the dialog closes and the user stays logged in.
                normalDialog.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                normalDialog.show();
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_zhang_hao_info;
    }
}
