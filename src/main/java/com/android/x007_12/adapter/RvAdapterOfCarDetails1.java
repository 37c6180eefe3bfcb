/*
 * Binds each group of car details to a row with the group's name and a nested vertical list of its
 * car series. The nested list is filled by RvAdapterOfCarDetails2 from the group's car list, so
 * the two adapters form a two-level list, and each inner row carries the link that opens a detail
 * screen.
 */
package com.android.x007_12.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.x007_12.R;
import com.android.x007_12.bean.CarDetailsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RvAdapterOfCarDetails1 extends BaseQuickAdapter<CarDetailsBean.ResultBean, BaseViewHolder> {


    public RvAdapterOfCarDetails1(@Nullable List<CarDetailsBean.ResultBean> data) {
        super(R.layout.item_car_details1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarDetailsBean.ResultBean item) {
        TextView car_1_name = helper.getView(R.id.car_1_name);
        RecyclerView rv_cars_1 = helper.getView(R.id.rv_cars_1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_cars_1.setLayoutManager(layoutManager);
        // A recycled row keeps its nested list, and with it the spacing added on its first bind.
        if (rv_cars_1.getItemDecorationCount() == 0) {
            rv_cars_1.addItemDecoration(new VitItem1Decoration(5));
        }
        // A new adapter is made on every bind, so a recycled row never keeps the previous group's
        // series list.
        RvAdapterOfCarDetails2 adapterOfCarDetails2 = new RvAdapterOfCarDetails2(item.getCarlist());
        rv_cars_1.setAdapter(adapterOfCarDetails2);
        car_1_name.setText(item.getName());
    }
}
