/*
 * Shows one news article as a vertical list of content blocks. onCreate takes id and title from
 * the KeySet.KEY_BUNDLE bundle and attaches an adapter over the data field. getNewsContent then
 * fetches the article JSON and parses it into ShouYeNewsDetalisBean. When retmsg is "ok", it
 * replaces data with the content blocks and notifies the adapter. addViewToPage renders the same
 * blocks straight into ll_news_content instead: type 1 becomes a TextView holding the value text,
 * and type 2 becomes a WebView that loads the desc URL.
 */
package com.android.x007_12.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.x007_12.R;
import com.android.x007_12.adapter.RvAdapterOfNewsDetails;
import com.android.x007_12.bean.ShouYeNewsDetalisBean;
import com.google.gson.Gson;
import com.tortalia.basemodle.http.ApiRetrofit;
import com.tortalia.basemodle.http.BaseObserver;
import com.tortalia.basemodle.login.BaseActivity;
import com.tortalia.basemodle.login.KeySet;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class NewsDetailsActivity extends BaseActivity {
    @BindView(R.id.rv_news_content)
    RecyclerView rv_news_content;
    RvAdapterOfNewsDetails adapterOfNewsDetails;
    @BindView(R.id.ll_news_content)
    LinearLayout ll_news_content;
    /**
     * The adapter keeps this exact list, so it is only cleared and refilled, never reassigned.
     */
    List<ShouYeNewsDetalisBean.DataBean.ContentBean> data = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(KeySet.KEY_BUNDLE);
        // Starts as an empty string, so a missing bundle makes getNewsContent skip the request. A
        // null returned by getString is treated the same way by TextUtils.isEmpty.
        String newsId = "";
        if (bundle != null) {
            newsId = bundle.getString("id");
            tv_title.setText(bundle.getString("title"));
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_news_content.setLayoutManager(manager);
        adapterOfNewsDetails = new RvAdapterOfNewsDetails(data);
        rv_news_content.setAdapter(adapterOfNewsDetails);
        getNewsContent(newsId);
    }

    private void getNewsContent(String newsId) {
        if (!TextUtils.isEmpty(newsId)) {
            ApiRetrofit.getInstance(false).getApiService().getOfNoParemers("http://mct.auto.qq.com/index.php?mod=news&act=newsDetail&id=" + newsId).subscribeOn(Schedulers.newThread()).
                    observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ResponseBody>(NewsDetailsActivity.this, true) {
                        @Override
                        public void onHandleNext(ResponseBody responseBody) {
                            try {
                                String res = responseBody.string();
                                Gson gson = new Gson();
                                ShouYeNewsDetalisBean detalisBean = gson.fromJson(res, ShouYeNewsDetalisBean.class);
                                if (detalisBean != null) {
                                    // Comparing with the constant first means a null retmsg simply
                                    // fails the test instead of throwing.
                                    if ("ok".equals(detalisBean.getRetmsg()) && detalisBean.getData() != null) {
                                        List<ShouYeNewsDetalisBean.DataBean.ContentBean> contentBeans = detalisBean.getData().getContent();
                                        // Only a non-empty block list replaces the rows; an empty
                                        // one keeps whatever is already shown.
                                        if (contentBeans.size() > 0) {
                                            data.clear();
                                            data.addAll(contentBeans);
                                            adapterOfNewsDetails.notifyDataSetChanged();
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Appends one view per block, in list order, and skips blocks whose type is neither 1 nor 2.
     * Views are inflated with a null parent, so the layout params declared on the XML root are not
     * applied when they are added.
     */
    private void addViewToPage(List<ShouYeNewsDetalisBean.DataBean.ContentBean> contentBeans) {
        for (int i = 0; i < contentBeans.size(); i++) {
            int type = contentBeans.get(i).getType();
            if (type == 1) {
                // The cast holds only while the root of this layout is a TextView.
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.textview_news_content, null);
                textView.setText(contentBeans.get(i).getValue());
                ll_news_content.addView(textView);
            } else if (type == 2) {
                // The cast holds only while the root of this layout is a WebView.
                WebView webView = (WebView) getLayoutInflater().inflate(R.layout.imageview_news_content, null);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setBlockNetworkImage(false);
                String picUrl = contentBeans.get(i).getDesc();
                // Returning true after loadUrl keeps followed links inside this WebView instead of
                // handing them to another app.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        //使用WebView加载显示url
                        view.loadUrl(url);
                        return true;
                    }
                });
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setSupportZoom(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
                webSettings.setLoadWithOverviewMode(true);
                //WebSettings.RenderPriority.HIGH 提高网页渲染优先级
                webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

                // 4.4以上自动加载图片
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webSettings.setLoadsImagesAutomatically(true);
                } else {
                    webSettings.setLoadsImagesAutomatically(false);
                }

                // 使用软件渲染层
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }


                // 开启DOM存储和数据库
                webSettings.setDomStorageEnabled(true);
                webSettings.setDatabaseEnabled(true);
                // The database path and the H5 cache both point to the app's cache directory,
                // which the system may clear when storage runs low.
                String cacheDirPath = getCacheDir().getAbsolutePath();
                webSettings.setDatabasePath(cacheDirPath);
                // 设置H5缓存
                webSettings.setAppCachePath(cacheDirPath);
                // 100 * 1024 * 1024 = 104,857,600 bytes, a 100 MB cap.
                webSettings.setAppCacheMaxSize(100 * 1024 * 1024);
                webSettings.setAppCacheEnabled(true);

                // 加载 页面
                webView.loadUrl(picUrl);

                // Each WebView is appended as soon as its load starts, so the blocks appear in
                // list order no matter how long each page takes.
                ll_news_content.addView(webView);
            }
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_news_details;
    }
}
