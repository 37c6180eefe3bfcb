/*
 * Shows a list of new-car news that grows as the user scrolls. getNews loads the first page
 * together with the full list of article ids, and sets beginIdIndex to the number of items it
 * received. Each load-more request from the adapter then runs loadMore, which sends the next batch
 * of at most 10 ids and appends the returned items to data. beginIdIndex is the only state shared
 * between these steps, and it is set back when a batch fails.
 */
package com.android.x007_12.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.android.x007_12.R;
import com.android.x007_12.activity.NewsDetailsActivity;
import com.android.x007_12.adapter.RvAdapterOfNewCar;
import com.android.x007_12.adapter.VitItem1Decoration;
import com.android.x007_12.bean.NewCarBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tortalia.basemodle.http.ApiRetrofit;
import com.tortalia.basemodle.http.BaseObserver;
import com.tortalia.basemodle.login.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class WoDeFragment extends BaseFragment {
    @BindView(R.id.rv_new_car)
    RecyclerView rv_new_car;

    /**
     * Rows shown by the adapter, which wraps this same list; getNews replaces its contents and
     * loadMore appends to it.
     */
    List<NewCarBean.NewsListBean> data = new ArrayList<>();
    RvAdapterOfNewCar adapterOfNewCar;

    /**
     * Every article id from the first response, in the order loadMore walks through them.
     */
    List<String> ids = new ArrayList<>();
    /**
     * Index in ids of the next id to request. The starting 20 holds only until getNews sets it to
     * the first page size; if loadMore ran before that, ids would still be empty and the list
     * would be marked as ended.
     */
    int beginIdIndex = 20;

    @Override
    public int layoutId() {
        return R.layout.fragment_wode;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_new_car.setLayoutManager(layoutManager);
        rv_new_car.addItemDecoration(new VitItem1Decoration(5));

        adapterOfNewCar = new RvAdapterOfNewCar(data);
        rv_new_car.setAdapter(adapterOfNewCar);

        // The adapter calls loadMore when more items are wanted at the end of rv_new_car; the
        // RecyclerView is passed so the adapter can attach to it.
        adapterOfNewCar.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rv_new_car);

        adapterOfNewCar.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewCarBean.NewsListBean newsListBean = (NewCarBean.NewsListBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", newsListBean.getNewsId());
                bundle.putString("title", newsListBean.getTitle());
                NewsDetailsActivity.start(getContext(), NewsDetailsActivity.class, bundle);
            }
        });

        // Started last, once the adapter and its listeners are in place, because the response
        // notifies adapterOfNewCar.
        getNews();
    }

    /**
     * Takes up to 10 ids from beginIdIndex on and advances the index past them. For example, with
     * 45 ids and a first page of 20, calls request ids 20–29, 30–39, then 40–44, and the fourth
     * finds none. A failed request sets the index back, so that the next call asks for them again.
     */
    private void loadMore() {
        StringBuilder stringBuilder = new StringBuilder();
        // Kept final so the callbacks below can set beginIdIndex back to where this batch started.
        final int firstIdIndex = beginIdIndex;
        for (int i = 0; i < 10; i++) {
            if (beginIdIndex < ids.size()) {
                // Builds the ids joined by commas; for example three ids give a,b,c once the last
                // comma is cut below.
                stringBuilder.append(ids.get(beginIdIndex) + ",");
                beginIdIndex++;
            } else {
                break;
            }
        }
        String idss = stringBuilder.toString();

        // Empty means beginIdIndex had already reached the end of ids, so no request is sent and
        // the adapter is told there is nothing more; any pending loading state is closed first.
        if (TextUtils.isEmpty(idss)) {
            if (adapterOfNewCar.isLoading()) {
                adapterOfNewCar.loadMoreComplete();
            }
            adapterOfNewCar.loadMoreEnd();
        } else {
            // drop the trailing comma
            idss = idss.substring(0, idss.length() - 1);
            String url = "http://mct.auto.qq.com/index.php?mod=news&act=newsList&devid=YOUR_DEVICE_ID&devua=qqauto_1080_2040_HUAWEIHWI-AL00_3.8.0.1_Android26&appname=QQAuto&catalog=guide&channel=chuping&guid=YOUR_DEVICE_ID&appversion=3.8.0.1&versioncode=547&device=Android_26&sign=YOUR_MORE_SIGN&ids=" + idss;
            ApiRetrofit.getInstance(false).getApiService().getOfNoParemers(url)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ResponseBody>(getContext(), true) {
                        @Override
                        public void onError(Throwable e) {
                            // On a network or server error the batch start is restored and loading
                            // is closed, so the next request for more asks for the same ids again.
                            super.onError(e);
                            beginIdIndex = firstIdIndex;
                            adapterOfNewCar.loadMoreComplete();
                        }

                        @Override
                        public void onHandleNext(final ResponseBody responseBody) {
                            // Loading is closed first so that loadMoreEnd below can still mark the
                            // list as ended when the batch is short.
                            if (adapterOfNewCar.isLoading()) {
                                adapterOfNewCar.loadMoreComplete();
                            }
                            try {
                                String res = responseBody.string();
                                Gson gson = new Gson();
                                NewCarBean newCarBean = gson.fromJson(res, NewCarBean.class);
                                if (newCarBean != null) {
                                    if (newCarBean.getNewsList() != null) {
                                        List<NewCarBean.NewsListBean> newsListBeans = newCarBean.getNewsList();
                                        if (newsListBeans.size() > 0) {
                                            // A batch with fewer than 9 items is taken as the last
                                            // one. For example, 10 ids sent and 7 items returned
                                            // shows those 7 and stops further loads, while 9 or 10
                                            // returned keep loading on.
                                            if (newsListBeans.size() < 9) {
                                                adapterOfNewCar.loadMoreEnd();
                                            }
                                            data.addAll(newsListBeans);
                                            adapterOfNewCar.notifyDataSetChanged();
                                        } else {
                                            adapterOfNewCar.loadMoreEnd();
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                // A failed body read rolls back like onError, but loading was
                                // already closed above.
                                beginIdIndex = firstIdIndex;
                                ToastUtil.showToast(getContext(), "网络请求失败");
                            }

                        }
                    });
        }

    }

    /**
     * Loads the first page and the full id list. ids and beginIdIndex are updated whenever
     * newsList is present, even when it is empty, but the rows are replaced only when there is at
     * least one item.
     */
    private void getNews() {

        String url = "http://mct.auto.qq.com/index.php?mod=news&act=newsList&devid=YOUR_DEVICE_ID&devua=qqauto_1080_2040_HUAWEIHWI-AL00_3.8.0.1_Android26&appname=QQAuto&catalog=guide&channel=chuping&guid=YOUR_DEVICE_ID&appversion=3.8.0.1&versioncode=547&device=Android_26&sign=YOUR_LIST_SIGN";
        ApiRetrofit.getInstance(false).getApiService().getOfNoParemers(url)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>(getContext(), true) {
                    @Override
                    public void onHandleNext(final ResponseBody responseBody) {
                        try {
                            String res = responseBody.string();
                            Gson gson = new Gson();
                            NewCarBean newCarBean = gson.fromJson(res, NewCarBean.class);
                            if (newCarBean != null) {
                                if (newCarBean.getNewsList() != null) {
                                    ids.clear();
                                    ids.addAll(newCarBean.getIds());
                                    List<NewCarBean.NewsListBean> newsListBeans = newCarBean.getNewsList();
                                    // For example, 20 items returned means the first loadMore
                                    // starts at index 20 of ids.
                                    beginIdIndex = newsListBeans.size();
                                    if (newsListBeans.size() > 0) {
                                        data.clear();
                                        data.addAll(newsListBeans);
                                        adapterOfNewCar.notifyDataSetChanged();
                                    }
                                }
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtil.showToast(getContext(), "网络请求失败");
                        }

                    }
                });
    }
}
