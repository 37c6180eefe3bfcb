/*
 * Settings screen that shows the current cache size and sends taps on its rows to the favorites
 * list, account info, about page, an update notice or a cache-clearing dialog. The activity itself
 * is the single click listener and picks the action by view id. cacheSize is measured in onCreate
 * and again after clearing, and both the label and the success toast are built from it.
 */
package com.tortalia.basemodle.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.tortalia.basemodle.R;
import com.tortalia.basemodle.login.BaseActivity;
import com.tortalia.basemodle.login.ToastUtil;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the last measured size text; if measuring throws in onCreate it stays null, and the
     * toast after clearing then shows "null" because of string concatenation.
     */
    private String cacheSize;
    TextView tv_clear;
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_clear = findViewById(R.id.tv_clear);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("设置");
        // A failure to measure is only logged, and the label keeps the text from the layout.
        try {
            cacheSize = DataCleanManager.getTotalCacheSize(SettingActivity.this);
            tv_clear.setText("清除缓存  " + cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.ll_zhanghao_xinxi).setOnClickListener(this);
        findViewById(R.id.ll_update).setOnClickListener(this);
        findViewById(R.id.ll_clear).setOnClickListener(this);
        findViewById(R.id.ll_about_us).setOnClickListener(this);
        findViewById(R.id.ll_zhanghao_shoucang).setOnClickListener(this);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onClick(View v) {
        // Each row id leads to exactly one branch; a click from any other view does nothing.
        if (v.getId() == R.id.ll_zhanghao_shoucang) {
            ScanJiLuActivity.start(SettingActivity.this, ScanJiLuActivity.class);
        } else if (v.getId() == R.id.ll_zhanghao_xinxi) {
            ZhangHaoInfoActivity.start(SettingActivity.this, ZhangHaoInfoActivity.class);
        } else if (v.getId() == R.id.ll_update) {
            // Only a fixed toast is shown; no version check is made.
            ToastUtil.showToast(SettingActivity.this, "当前已是最新版本");
        } else if (v.getId() == R.id.ll_about_us) {
            AboutUsActivity.start(SettingActivity.this, AboutUsActivity.class);
        } else if (v.getId() == R.id.ll_clear) {
            AlertDialog.Builder normalDialog =
                    new AlertDialog.Builder(SettingActivity.this);
            normalDialog.setTitle("提示");
            normalDialog.setMessage("确定要清除缓存吗？");
            normalDialog.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DataCleanManager.clearAllCache(SettingActivity.this);

                            // The toast is built before cacheSize is measured again, so it reports
                            // the size from before clearing.
                            ToastUtil.showToast(SettingActivity.this, "成功清除缓存" + cacheSize);
                            try {
                                // The size is measured again so the label shows what is left after
                                // clearing.
                                cacheSize = DataCleanManager.getTotalCacheSize(SettingActivity.this);
                                tv_clear.setText("清除缓存  " + cacheSize);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            // Cancel has no action of its own; the dialog just closes.
            normalDialog.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            normalDialog.show();
        }

    }
}
