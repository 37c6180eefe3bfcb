/*
 * Shows a vertical list of news items read as JSON from a remote news-list endpoint, and opens a
 * details screen for a tapped item. getNews fetches the first page, replaces data and stores the
 * id list from the reply; beginIdIndex is then set to the number of items shown. Near the end of
 * the list the adapter calls loadMore, which requests the next ids in chunks of up to ten and
 * appends the results. Requests run on a new thread and are handled on the main thread, where
 * data, ids and beginIdIndex change.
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

public class HangYeFragment extends BaseFragment {

    @BindView(R.id.rv_new_car)
    RecyclerView rv_new_car;


    /**
     * Backing list given to the adapter, which reads it directly; it is changed in place and the
     * adapter is notified, so it must stay the same instance.
     */
    List<NewCarBean.NewsListBean> data = new ArrayList<>();
    RvAdapterOfNewCar adapterOfNewCar;
    /**
     * Ids from the first response, in server order; loadMore reads them by position.
     */
    List<String> ids = new ArrayList<>();
    /**
     * Position in ids of the next id to request; while ids is empty loadMore ends loading at once,
     * so the starting 20 only matters until getNews succeeds.
     */
    int beginIdIndex = 20;

    @Override
    public int layoutId() {
        // The layout must contain a RecyclerView with id rv_new_car, or the view binding throws.
        return R.layout.fragment_kance;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_new_car.setLayoutManager(layoutManager);
        rv_new_car.addItemDecoration(new VitItem1Decoration(5));
        // Built on data itself, so entries added to data appear after notifyDataSetChanged.
        adapterOfNewCar = new RvAdapterOfNewCar(data);
        rv_new_car.setAdapter(adapterOfNewCar);
        // Passing rv_new_car lets the adapter detect scrolling to the end and call loadMore.
        adapterOfNewCar.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rv_new_car);
        adapterOfNewCar.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from data; its id and title go to the details screen under the
                // keys id and title.
                NewCarBean.NewsListBean newsListBean = (NewCarBean.NewsListBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", newsListBean.getNewsId());
                bundle.putString("title", newsListBean.getTitle());
                NewsDetailsActivity.start(getContext(), NewsDetailsActivity.class, bundle);
            }
        });
        // Runs on every view creation; on success it replaces data and resets ids and
        // beginIdIndex.
        getNews();

    }

    /**
     * Takes up to 10 ids from beginIdIndex and requests them as one comma-joined list. For
     * example, with 25 ids and beginIdIndex 20 it sends ids 20 to 24 and leaves the index at 25,
     * so the next call finds nothing and ends loading. A failed request puts the index back.
     */
    private void loadMore() {
        StringBuilder stringBuilder = new StringBuilder();
        final int firstIdIndex = beginIdIndex;
        for (int i = 0; i < 10; i++) {
            if (beginIdIndex >= ids.size())
                break;
            stringBuilder.append(ids.get(beginIdIndex) + ",");
            // The index moves before the response arrives; a failure sets it back to firstIdIndex,
            // so that the next load-more asks for these ids again.
            beginIdIndex++;
        }
        String idss = stringBuilder.toString();
        // Empty means no ids are left: a pending load is finished first, then load-more is ended
        // so the adapter stops calling loadMore.
        if (TextUtils.isEmpty(idss)) {
            if (adapterOfNewCar.isLoading())
                adapterOfNewCar.loadMoreComplete();
            adapterOfNewCar.loadMoreEnd();
        } else {
            // drop the trailing comma
            idss = idss.substring(0, idss.length() - 1);
            // Same request as in getNews plus the chosen ids; the sign value differs from the
            // first-page request.
            String url = "http://mct.auto.qq.com/index.php?mod=news&act=newsList&devid=123456789012345&devua=qqauto_1080_2040_HUAWEIHWI-AL00_3.8.0.1_Android26&appname=QQAuto&catalog=news&channel=chuping&guid=123456789012345&appversion=3.8.0.1&versioncode=547&device=Android_26&sign=15924F1C3DD5F038269BB8D19EDB73A5&ids=" + idss;
            ApiRetrofit.getInstance(false).getApiService()
                    .getOfNoParemers(url)
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ResponseBody>(getContext(), true) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // loadMoreComplete, unlike loadMoreEnd, keeps load-more enabled, so the
                    // rewound ids are asked for again on the next scroll.
                    beginIdIndex = firstIdIndex;
                    adapterOfNewCar.loadMoreComplete();
                }

                @Override
                public void onHandleNext(ResponseBody responseBody) {
                    // Finished before parsing, so the footer is reset even when the body cannot be
                    // read.
                    if (adapterOfNewCar.isLoading())
                        adapterOfNewCar.loadMoreComplete();
                    try {
                        String res = responseBody.string();
                        Gson gson = new Gson();
                        NewCarBean newCarBean = gson.fromJson(res, NewCarBean.class);
                        // A missing list is ignored and the index is not rewound, so those ids are
                        // skipped from then on.
                        if (newCarBean != null && newCarBean.getNewsList() != null) {
                            List<NewCarBean.NewsListBean> newsListBeans = newCarBean.getNewsList();
                            if (newsListBeans.size() > 0) {
                                // Fewer than 9 items counts as the last chunk: when ten ids are
                                // sent, a reply of 8 ends load-more, while 9 or 10 leave it on.
                                if (newsListBeans.size() < 9)
                                    adapterOfNewCar.loadMoreEnd();
                                data.addAll(newsListBeans);
                                adapterOfNewCar.notifyDataSetChanged();


                            } else {
                                adapterOfNewCar.loadMoreEnd();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Rewinds as onError does; the loading state was already completed above.
                        beginIdIndex = firstIdIndex;
                        ToastUtil.showToast(getContext(), "网络请求失败");
                    }
                }
            });
        }
    }

    private void getNews() {
        // First-page request without ids; the reply carries both the first items and the id list.
        String url = "http://mct.auto.qq.com/index.php?mod=news&act=newsList&devid=123456789012345&devua=qqauto_1080_2040_HUAWEIHWI-AL00_3.8.0.1_Android26&appname=QQAuto&catalog=news&channel=chuping&guid=123456789012345&appversion=3.8.0.1&versioncode=547&device=Android_26&sign=2A30FB00B99EA3444FD6B688545BBD2D";
        ApiRetrofit.getInstance(false).getApiService()
                .getOfNoParemers(url)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ResponseBody>(getContext(), true) {
            @Override
            public void onHandleNext(ResponseBody responseBody) {
                try {
                    String res = responseBody.string();
                    Gson gson = new Gson();
                    NewCarBean newCarBean = gson.fromJson(res, NewCarBean.class);
                    if (newCarBean != null && newCarBean.getNewsList() != null) {
                        // ids is replaced only when a news list is present, so a bad reply keeps
                        // the previous ids.
                        ids.clear();
                        ids.addAll(newCarBean.getIds());
                        List<NewCarBean.NewsListBean> newsListBeans = newCarBean.getNewsList();
                        // Paging starts at this position in ids; with 20 items shown, the first
                        // loadMore sends ids 20 to 29.
                        beginIdIndex = newsListBeans.size();
                        // An empty first page still sets the index to 0 but leaves the old data on
                        // screen.
                        if (newsListBeans.size() > 0) {
                            data.clear();
                            data.addAll(newsListBeans);
                            adapterOfNewCar.notifyDataSetChanged();


                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Only a message is shown; data, ids and the index keep their values.
                    ToastUtil.showToast(getContext(), "网络请求失败");
                }
            }
        });
    }
}
