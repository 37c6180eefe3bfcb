/*
 * Builds a home screen whose scrolling news list carries a header with an image carousel, a
 * five-column grid of car brands and two links to fuller screens. News is fetched when the view is
 * created and on pull-to-refresh, and it replaces the list only when the response holds items.
 * Brands reach the grid through onEvent, either from an EventBus post or from initData, which runs
 * on refresh only while the shared brand list is still empty. Registration with EventBus in
 * onCreate is undone in onDestroy, and the carousel turns only between onResume and onPause.
 */
package com.android.x007_12.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.x007_12.R;
import com.android.x007_12.activity.AllCarActivity;
import com.android.x007_12.activity.CarDetailsActivity;
import com.android.x007_12.activity.NewsActivity;
import com.android.x007_12.activity.NewsDetailsActivity;
import com.android.x007_12.adapter.LocalImageHolderView;
import com.android.x007_12.adapter.RvAdapterOfShouYe;
import com.android.x007_12.adapter.RvAdapterOfShouYeHeader;
import com.android.x007_12.adapter.VitItem1Decoration;
import com.android.x007_12.bean.AllCarBean;
import com.android.x007_12.bean.ShouYeNewsBean;
import com.android.x007_12.data.StaticData;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShouYeFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.rv_result)
    RecyclerView rv_result;
    /**
     * Not bound by annotation, because it lives in the header layout, which is inflated by hand in
     * onViewCreated and is not part of the fragment's own layout.
     */
    RecyclerView rv_header;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private ConvenientBanner convenientBanner;

    /**
     * News rows shown by the main list. The adapter wraps this same list, so getNews changes it in
     * place and then notifies the adapter rather than swapping the reference.
     */
    private List<ShouYeNewsBean.DataBean.IndexNewsListBean> data = new ArrayList<>();
    /**
     * Brands for the header grid, at most 10, filled only by onEvent. Both the adapter made in
     * onViewCreated and the one onEvent may create wrap this same list.
     */
    private List<AllCarBean.ResultBean> resultBeans = new ArrayList<>();
    private RvAdapterOfShouYeHeader adapterOfShouYeHeader;
    private RvAdapterOfShouYe adapterOfShouYe;
    TextView tv_shouye_all;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, before any view exists, means onEvent can run before onViewCreated;
        // that is why onEvent creates the grid adapter when it is still null.
        EventBus.getDefault().register(this);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_shouye;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapterOfShouYe = new RvAdapterOfShouYe(data);

        adapterOfShouYeHeader = new RvAdapterOfShouYeHeader(resultBeans);
        // The header is inflated without a parent and then handed to the news adapter as its
        // header, so its child views are looked up on headerView and not on the fragment's root.
        View headerView = getLayoutInflater().inflate(R.layout.fraggment_shouye_header, null);
        convenientBanner = headerView.findViewById(R.id.convenientBanner);
        rv_header = headerView.findViewById(R.id.rv_header);
        headerView.findViewById(R.id.tv_shouye_all).setOnClickListener(this);
        headerView.findViewById(R.id.tv_more_news).setOnClickListener(this);
        // Five columns, so the at most 10 brands that onEvent keeps fill two rows of five.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        rv_header.setLayoutManager(gridLayoutManager);
        rv_header.setAdapter(adapterOfShouYeHeader);

        adapterOfShouYeHeader.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast back to a brand entry because the grid adapter is built over
                // resultBeans.
                AllCarBean.ResultBean resultBean = (AllCarBean.ResultBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", resultBean.getId());
                bundle.putString("title", resultBean.getName());
                CarDetailsActivity.start(getContext(), CarDetailsActivity.class, bundle);
            }
        });

        // Must come after convenientBanner is found in the header above, since setPages is called
        // on it.
        initConvenientBanner();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_result.setLayoutManager(layoutManager);

        adapterOfShouYe.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The header sits above the news rows in the same RecyclerView, so the carousel and the
        // brand grid scroll away with the list.
        adapterOfShouYe.addHeaderView(headerView);
        rv_result.addItemDecoration(new VitItem1Decoration(1));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always refetches news. Brands are fetched only while StaticData.result
                // is empty, for example when an earlier brand request never returned an "ok"
                // reply; otherwise the grid keeps what onEvent last showed.
                getNews();
                if (StaticData.result.size() == 0) {
                    initData();
                }
            }
        });

        rv_result.setAdapter(adapterOfShouYe);
        adapterOfShouYe.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShouYeNewsBean.DataBean.IndexNewsListBean newsListBean = (ShouYeNewsBean.DataBean.IndexNewsListBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", newsListBean.getId());
                bundle.putString("title", newsListBean.getTitle());
                NewsDetailsActivity.start(getContext(), NewsDetailsActivity.class, bundle);
            }
        });
        // The first news load runs only once the list, its header and the click listeners are in
        // place, because the response callback notifies adapterOfShouYe.
        getNews();

    }

    /**
     * Requests the home news feed on a new thread and handles the reply on the main thread, where
     * views may be touched. The body is parsed with Gson into ShouYeNewsBean. A missing data block
     * or a null or empty news list leaves the current rows untouched, so a reply with nothing in
     * it does not blank the screen.
     */
    private void getNews() {
        ApiRetrofit.getInstance(false).getApiService().getOfNoParemers("http://mct.auto.qq.com/index.php?mod=interface&act=homeV8")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>(getContext(), true) {
                    @Override
                    public void onHandleNext(final ResponseBody responseBody) {
                        // The refresh spinner is stopped as soon as a reply arrives, before
                        // parsing, so it stops even when parsing finds nothing to show.
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        try {
                            // Reading the body can throw IOException, which is only logged; the
                            // list then keeps its old rows.
                            String res = responseBody.string();
                            Gson gson = new Gson();
                            ShouYeNewsBean shouYeNewsBean = gson.fromJson(res, ShouYeNewsBean.class);
                            if (shouYeNewsBean != null) {
                                if (shouYeNewsBean.getData() != null) {
                                    List<ShouYeNewsBean.DataBean.IndexNewsListBean> newsListBeans = shouYeNewsBean.getData().getIndexNewsList();
                                    if (newsListBeans != null && newsListBeans.size() > 0) {
                                        data.clear();
                                        data.addAll(newsListBeans);
                                        adapterOfShouYe.notifyDataSetChanged();
                                    }
                                }
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 广告轮播图
     */
    private void initConvenientBanner() {
        //本地图片例子
        ArrayList<Integer> localImages = new ArrayList<>();
        localImages.add(R.mipmap.ic_banner_0);
        localImages.add(R.mipmap.ic_banner_1);
        localImages.add(R.mipmap.ic_banner_3);
        localImages.add(R.mipmap.ic_banner_2);
        localImages.add(R.mipmap.ic_banner_4);
        // Each page is built from item_localimage by a LocalImageHolderView, one page per resource
        // id in localImages; the two indicator images are for the unselected and the focused page.
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public LocalImageHolderView createHolder(View itemView) {
                return new LocalImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_localimage;
            }
        }, localImages).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});

    }

    @Override
    public void onResume() {
        // Relies on convenientBanner having been set in onViewCreated, which in the fragment
        // lifecycle runs before onResume.
        super.onResume();
        //开始自动翻页
        convenientBanner.startTurning();
    }


    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();
    }

    /**
     * Receives a brand list on the main thread, either posted through EventBus or passed in
     * directly by initData. Entries are copied into resultBeans, so later changes to the caller's
     * list do not reach the grid until the next event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(List<AllCarBean.ResultBean> messageEvent) {
        // Covers an event that arrives after onCreate but before onViewCreated. onViewCreated
        // later builds a fresh adapter over the same resultBeans, so entries copied here still
        // show once the grid is set up.
        if (adapterOfShouYeHeader == null) {
            adapterOfShouYeHeader = new RvAdapterOfShouYeHeader(resultBeans);
        }
        // The list is cleared on every event. It is refilled only when more than 10 brands arrive,
        // and then with just the first 10, e.g. 25 in gives 10 shown. Either way the grid is told.
        resultBeans.clear();
        if (messageEvent.size() > 10) {
            for (int i = 0; i < 10; i++) {
                resultBeans.add(messageEvent.get(i));
            }
        }
        adapterOfShouYeHeader.notifyDataSetChanged();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the fragment receives events for its whole
        // lifetime.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onClick(View v) {
        // Only the two header links wired in onViewCreated use this listener; any other id falls
        // through to default and is ignored.
        switch (v.getId()) {
            case R.id.tv_more_news:
                NewsActivity.start(getContext(), NewsActivity.class);
                break;
            case R.id.tv_shouye_all:
                AllCarActivity.start(getContext(), AllCarActivity.class);
                break;
            default:
                break;
        }
    }


    /**
     * Fetches the full brand list. When msg is "ok" the shared StaticData.result is replaced and
     * passed to onEvent, which shows its first 10; otherwise the server's msg is shown as a toast.
     * Once this succeeds, StaticData.result is no longer empty, so later refreshes skip this
     * request.
     */
    private void initData() {
        ApiRetrofit.getInstance(false).getApiService().getOfNoParemers("http://api.jisuapi.com/car/brand?appkey=YOUR_APP_KEY")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>(getContext(), true) {
                    @Override
                    public void onHandleNext(final ResponseBody responseBody) {

                        try {
                            String res = responseBody.string();
                            Gson gson = new Gson();
                            AllCarBean paiZiBean = gson.fromJson(res, AllCarBean.class);
                            if ("ok".equals(paiZiBean.getMsg())) {
                                StaticData.result.clear();
                                StaticData.result.addAll(paiZiBean.getResult());
                                // Called directly, not posted through EventBus, so the grid
                                // updates at once inside this main-thread callback.
                                onEvent(StaticData.result);
                            } else {
                                ToastUtil.showToast(ShouYeFragment.this.getContext(), paiZiBean.getMsg());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


}
