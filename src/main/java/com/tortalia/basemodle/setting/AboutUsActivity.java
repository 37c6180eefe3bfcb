/*
 * Screen that gets its layout and bound views from BaseActivity, then sets the title bar text.
 */
package com.tortalia.basemodle.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.tortalia.basemodle.R;
import com.tortalia.basemodle.login.BaseActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come first: the base onCreate sets the layout, and findViewById would return
        // null before it.
        super.onCreate(savedInstanceState);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("关于我们");
    }

    @Override
    public int layoutId() {
        return R.layout.activity_about_us;
    }
}
