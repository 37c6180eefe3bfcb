/*
 * Binds each model of a car series to a row of five labelled facts and a logo. Its items are the
 * element type that RvAdapterOfCarDetails2 passes on under "listBeans". Each fact is a fixed label
 * joined to the raw value.
 */
package com.android.x007_12.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.android.x007_12.R;
import com.android.x007_12.bean.CarDetailsBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RvAdapterOfSomeOneCar extends BaseQuickAdapter<CarDetailsBean.ResultBean.CarlistBean.ListBean, BaseViewHolder> {

    public RvAdapterOfSomeOneCar(@Nullable List<CarDetailsBean.ResultBean.CarlistBean.ListBean> data) {
        super(R.layout.item_one_car_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarDetailsBean.ResultBean.CarlistBean.ListBean item) {
        helper.setText(R.id.tv_car_name, item.getName());
        helper.setText(R.id.tv_productionstate, "生产状态：" + item.getProductionstate());
        helper.setText(R.id.tv_salestate, "销售状态：" + item.getSalestate());
        helper.setText(R.id.tv_yeartype, "款型年代：" + item.getYeartype());
        helper.setText(R.id.tv_sizetype, "所属类型：" + item.getSizetype());
        helper.setText(R.id.tv_price, "价格：" + item.getPrice());
        ImageView iv_loggo = helper.getView(R.id.iv_car_logo);
        // The logo field holds only a file name, which is appended to a fixed base path. For
        // example, a logo of x.png loads that path ending in /300/x.png.
        String logoUrl = "http://pic1.jisuapi.cn/car/static/images/logo/300/" + item.getLogo();
        Glide.with(mContext).load(logoUrl).placeholder(R.mipmap.shouye_header_zanwei).into(iv_loggo);
    }
}
