/*
 * Binds one car series inside a group row: its name, full name, sale state and a logo loaded by
 * Glide, plus a link that opens SomeOneCarDetailsActivity. The link passes the series' full name
 * under "title" and its list of models under "listBeans". That list has the same element type that
 * RvAdapterOfSomeOneCar renders.
 */
package com.android.x007_12.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.x007_12.R;
import com.android.x007_12.activity.SomeOneCarDetailsActivity;
import com.android.x007_12.bean.CarDetailsBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.List;

public class RvAdapterOfCarDetails2 extends BaseQuickAdapter<CarDetailsBean.ResultBean.CarlistBean, BaseViewHolder> {
    public RvAdapterOfCarDetails2(@Nullable List<CarDetailsBean.ResultBean.CarlistBean> data) {
        super(R.layout.item_car_details2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CarDetailsBean.ResultBean.CarlistBean item) {
        ImageView car_logo = helper.getView(R.id.car_logo);
        TextView car_2_name = helper.getView(R.id.car_2_name);
        TextView tv_look_more = helper.getView(R.id.tv_look_more);
        TextView tv_all_name = helper.getView(R.id.tv_all_name);
        TextView tv_salestate = helper.getView(R.id.tv_salestate);
        car_2_name.setText(item.getName());
        tv_all_name.setText("全名：" + item.getFullname());
        tv_salestate.setText("销售状态：" + item.getSalestate());
        Glide.with(mContext).load(item.getLogo()).placeholder(R.mipmap.shouye_header_zanwei).into(car_logo);
        // A new listener is set on each bind and captures this item, which is why the parameter is
        // final, so a recycled row's link always opens the series it currently shows.
        tv_look_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<CarDetailsBean.ResultBean.CarlistBean.ListBean> listBeans = item.getList();
                Intent intent = new Intent(mContext, SomeOneCarDetailsActivity.class);
                intent.putExtra("title", item.getFullname());
                // The cast lets the whole list travel as one extra; it throws ClassCastException
                // if the runtime list type is not Serializable.
                intent.putExtra("listBeans", (Serializable) listBeans);
                mContext.startActivity(intent);
            }
        });
    }
}
