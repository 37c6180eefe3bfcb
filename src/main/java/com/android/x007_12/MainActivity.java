/*
 * Hosts the four bottom tabs and loads the full car brand list once per creation so that other
 * screens can reuse it. onCreate builds the tab list and hands it, with the support fragment
 * manager, to TabView, then calls initData. initData parses the response with Gson into
 * AllCarBean. It copies the result into the shared StaticData.result list and posts that result
 * list on the default EventBus, so subscribers and AllCarActivity work from the same brands. A
 * reply whose msg is not "ok" only shows that msg as a toast.
 */
package com.android.x007_12;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;

import com.android.x007_12.bean.AllCarBean;
import com.android.x007_12.data.StaticData;
import com.android.x007_12.fragment.KanCeFragment;
import com.android.x007_12.fragment.ShouYeFragment;
import com.android.x007_12.fragment.WoDeFragment;
import com.android.x007_12.fragment.ZiXunFragment;
import com.google.gson.Gson;
import com.tortalia.basemodle.http.ApiRetrofit;
import com.tortalia.basemodle.http.BaseObserver;
import com.tortalia.basemodle.login.BaseActivity;
import com.tortalia.basemodle.login.ToastUtil;
import com.ycl.tabview.library.TabView;
import com.ycl.tabview.library.TabViewChild;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity {
    /**
     * onCreate uses this view straight after super.onCreate, so it relies on the binding being in
     * place by then.
     */
    @BindView(R.id.tabView)
    TabView tabView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabView.setTextViewSelectedColor(Color.parseColor("#20bcd2"));
        List<TabViewChild> tabViewChildList = new ArrayList<>();
        ShouYeFragment shouYeFragment = new ShouYeFragment();
        KanCeFragment kanCeFragment = new KanCeFragment();
        ZiXunFragment ziXunFragment = new ZiXunFragment();
        WoDeFragment woDeFragment = new WoDeFragment();
        TabViewChild tabViewChild01 = new TabViewChild(R.mipmap.png_shouye_2, R.mipmap.png_shouye_1, "首页", shouYeFragment);
        TabViewChild tabViewChild02 = new TabViewChild(R.mipmap.png_zixun_2, R.mipmap.png_zixun_1, "新车", kanCeFragment);
        TabViewChild tabViewChild03 = new TabViewChild(R.mipmap.png_jiqiao_2, R.mipmap.png_jiqiao_1, "对比", ziXunFragment);
        TabViewChild tabViewChild04 = new TabViewChild(R.mipmap.png_fenxi_2, R.mipmap.png_fenxi_1, "导购", woDeFragment);
        tabViewChildList.add(tabViewChild01);
        tabViewChildList.add(tabViewChild02);
        tabViewChildList.add(tabViewChild03);
        tabViewChildList.add(tabViewChild04);
        // Tab order follows the order of the add calls: 首页, 新车, 对比, 导购. The fourth tab shows
        // WoDeFragment.
        tabView.setTabViewChild(tabViewChildList, getSupportFragmentManager());
        // Runs after the tabs are set, and on every onCreate, including recreation, so the brand
        // list is requested again each time.
        initData();
    }

    private void initData() {
        // The request runs on a new thread, and the observer is switched to the main thread, so
        // onHandleNext can touch StaticData and show toasts safely on the UI thread.
        ApiRetrofit.getInstance(false).getApiService().getOfNoParemers("http://api.jisuapi.com/car/brand?appkey=YOUR_APPKEY").subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>(MainActivity.this, true) {
                    @Override
                    public void onHandleNext(ResponseBody responseBody) {
                        try {
                            String res = responseBody.string();
                            Gson gson = new Gson();
                            AllCarBean paiZiBean = gson.fromJson(res, AllCarBean.class);
                            if ("ok".equals(paiZiBean.getMsg())) {
                                // Clearing before addAll replaces the shared list rather than
                                // appending to it, so repeated launches never duplicate brands.
                                StaticData.result.clear();
                                StaticData.result.addAll(paiZiBean.getResult());
                                // The event payload is the List itself, not the AllCarBean, so
                                // subscribers must accept a List.
                                EventBus.getDefault().post(paiZiBean.getResult());
                            } else {
                                ToastUtil.showToast(MainActivity.this, paiZiBean.getMsg());
                            }
                        } catch (IOException e) {
                            // A failed body read is only printed, and StaticData.result keeps its
                            // previous contents.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_main;
    }
}
