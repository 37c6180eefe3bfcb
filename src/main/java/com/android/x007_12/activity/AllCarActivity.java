/*
 * Shows every car brand in an indexed list backed by the shared StaticData.result. If the shared
 * list is empty when the screen opens, initData fetches the brands, fills StaticData.result and
 * then calls initView; otherwise initView runs at once. initView sorts the shared list in place by
 * initial, so the decoration, the adapter and any later SearchActivity copy all see that order.
 * The search bar opens SearchActivity, which filters the same shared list.
 */
package com.android.x007_12.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.android.x007_12.R;
import com.android.x007_12.allcarlist.ClassifiedRecyclerView;
import com.android.x007_12.allcarlist.IndexBar;
import com.android.x007_12.allcarlist.RecyclerViewAdapter;
import com.android.x007_12.allcarlist.RecyclerViewDecoration;
import com.android.x007_12.bean.AllCarBean;
import com.android.x007_12.data.StaticData;
import com.google.gson.Gson;
import com.tortalia.basemodle.http.ApiRetrofit;
import com.tortalia.basemodle.http.BaseObserver;
import com.tortalia.basemodle.login.BaseActivity;
import com.tortalia.basemodle.login.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class AllCarActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    ClassifiedRecyclerView mRecyclerView;
    @BindView(R.id.index_bar)
    IndexBar mIndexBar;
    /**
     * Wraps StaticData.result itself, not a copy, so later changes to the shared list appear here
     * after a notify.
     */
    RecyclerViewAdapter viewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty list, for example while MainActivity's request is still pending or after it
        // failed, makes this screen fetch the brands on its own.
        if (StaticData.result.size() == 0) {
            initData();
        } else {
            initView();
        }
    }

    private void initView() {
        findViewById(R.id.rl_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(AllCarActivity.this, SearchActivity.class);
            }
        });
        // Sorting comes before the decoration and the adapter receive the list, so both start from
        // the grouped order. The sort is in place, so it also reorders the list that other screens
        // read.
        Collections.sort(StaticData.result, comparator);
        mRecyclerView.addItemDecoration(new RecyclerViewDecoration(this, StaticData.result));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        viewAdapter = new RecyclerViewAdapter(this, StaticData.result);
        mRecyclerView.setAdapter(viewAdapter);
        mIndexBar.setRecyclerView(mRecyclerView);
    }

    private void initData() {
        ApiRetrofit.getInstance(false).getApiService().getOfNoParemers("http://api.jisuapi.com/car/brand?appkey=YOUR_APPKEY").subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>(AllCarActivity.this, true) {
                    @Override
                    public void onHandleNext(ResponseBody responseBody) {
                        try {
                            String res = responseBody.string();
                            Gson gson = new Gson();
                            AllCarBean paiZiBean = gson.fromJson(res, AllCarBean.class);
                            if ("ok".equals(paiZiBean.getMsg())) {
                                StaticData.result.clear();
                                StaticData.result.addAll(paiZiBean.getResult());
                                // Views are set up only after a successful reply. On a non-"ok"
                                // msg or a read error, the list stays unconfigured and empty.
                                initView();
                            } else {
                                ToastUtil.showToast(AllCarActivity.this, paiZiBean.getMsg());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_all_car;
    }

    /**
     * Orders brands by the difference of their initials' hashCode values and returns 0 for equal
     * initials. Collections.sort is stable, so brands that share an initial keep their server
     * order. For a one-letter initial the hashCode is its char code, so "A" (65) sorts before "B"
     * (66).
     */
    Comparator<AllCarBean.ResultBean> comparator = new Comparator<AllCarBean.ResultBean>() {
        @Override
        public int compare(AllCarBean.ResultBean s1, AllCarBean.ResultBean s2) {
            if (!s1.getInitial().equals(s2.getInitial())) {
                return s1.getInitial().hashCode() - s2.getInitial().hashCode();
            } else {
                return 0;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
