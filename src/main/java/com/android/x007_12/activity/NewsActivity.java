/*
 * Shows news in two bottom tabs: 行业, backed by HangYeFragment, and 科技, backed by KeJiFragment. It
 * uses the same TabView setup as the main screen, with the same selected text color and the
 * support fragment manager.
 */
package com.android.x007_12.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.android.x007_12.R;
import com.android.x007_12.fragment.HangYeFragment;
import com.android.x007_12.fragment.KeJiFragment;
import com.tortalia.basemodle.login.BaseActivity;
import com.ycl.tabview.library.TabView;
import com.ycl.tabview.library.TabViewChild;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity {
    @BindView(R.id.tabView)
    TabView tabView;

    @Override
    public int layoutId() {
        return R.layout.activity_news;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabView.setTextViewSelectedColor(Color.parseColor("#20bcd2"));
        List<TabViewChild> tabViewChildList = new ArrayList<>();
        HangYeFragment hangYeFragment = new HangYeFragment();
        KeJiFragment keJiFragment = new KeJiFragment();
        TabViewChild tabViewChild01 = new TabViewChild(R.mipmap.png_hangye_2, R.mipmap.png_hangye_1, "行业", hangYeFragment);
        TabViewChild tabViewChild02 = new TabViewChild(R.mipmap.png_keji_2, R.mipmap.png_keji_1, "科技", keJiFragment);
        tabViewChildList.add(tabViewChild01);
        tabViewChildList.add(tabViewChild02);
        // Only the two children added above become tabs, in list order, with 行业 first and 科技
        // second.
        tabView.setTabViewChild(tabViewChildList, getSupportFragmentManager());
    }
}
