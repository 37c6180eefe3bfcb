/*
 * Lists the car series and models that belong to one brand. onCreate reads id and title from the
 * bundle stored under KeySet.KEY_BUNDLE and wires a vertical RecyclerView to an adapter over the
 * data field. getCarDetails then requests the car list with parentid set to id. A successful,
 * non-empty reply replaces the contents of data and notifies the adapter. Because the adapter
 * holds that same list, data must be changed in place and never reassigned.
 */
package com.android.x007_12.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.x007_12.R;
import com.android.x007_12.adapter.RvAdapterOfCarDetails1;
import com.android.x007_12.adapter.VitItem1Decoration;
import com.android.x007_12.bean.CarDetailsBean;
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

public class CarDetailsActivity extends BaseActivity {
    @BindView(R.id.rv_cars_listt)
    RecyclerView rv_cars_listt;
    @BindView(R.id.tv_title)
    TextView tv_title;
    RvAdapterOfCarDetails1 adapterOfCarDetails1;
    /**
     * Stays null when no bundle arrives, in which case string concatenation puts the text "null"
     * into the parentid parameter.
     */
    String id;
    List<CarDetailsBean.ResultBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(KeySet.KEY_BUNDLE);
        if (bundle != null) {
            id = bundle.getString("id");
            tv_title.setText(bundle.getString("title"));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_cars_listt.setLayoutManager(layoutManager);
        rv_cars_listt.addItemDecoration(new VitItem1Decoration(10));
        adapterOfCarDetails1 = new RvAdapterOfCarDetails1(data);
        rv_cars_listt.setAdapter(adapterOfCarDetails1);
        // Called only after the adapter is attached, so the callback's notifyDataSetChanged
        // reaches a RecyclerView that is already bound to data.
        getCarDetails();
    }

    private void getCarDetails() {
        ApiRetrofit.getInstance(false).getApiService().getOfNoParemers("http://api.jisuapi.com/car/carlist?appkey=YOUR_APPKEY&parentid=" + id).subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>(CarDetailsActivity.this, true) {
                    @Override
                    public void onHandleNext(ResponseBody responseBody) {
                        try {
                            String res = responseBody.string();
                            Gson gson = new Gson();
                            CarDetailsBean carDetailsBean = gson.fromJson(res, CarDetailsBean.class);
                            // Guards against Gson returning null, as it does for an empty body,
                            // and against a reply that has no result field.
                            if (carDetailsBean != null && carDetailsBean.getResult() != null) {
                                List<CarDetailsBean.ResultBean> resultBeans = carDetailsBean.getResult();
                                // An empty result leaves the rows already shown in place instead
                                // of clearing the screen.
                                if (resultBeans != null && resultBeans.size() > 0) {
                                    data.clear();
                                    data.addAll(resultBeans);
                                    adapterOfCarDetails1.notifyDataSetChanged();
                                }
                            }
                        } catch (IOException e) {
                            // A failed body read is only printed, and the list keeps its previous
                            // rows.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_car_details;
    }
}
