/*
 * Binds each AllCarBean brand to a header cell showing its name and a logo that Glide loads behind
 * a placeholder.
 */
package com.android.x007_12.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.android.x007_12.R;
import com.android.x007_12.bean.AllCarBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RvAdapterOfShouYeHeader extends BaseQuickAdapter<AllCarBean.ResultBean, BaseViewHolder> {
    public RvAdapterOfShouYeHeader(@Nullable List<AllCarBean.ResultBean> data) {
        super(R.layout.item_shouye_header, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCarBean.ResultBean item) {
        helper.setText(R.id.tv_car_name, item.getName());
        ImageView iv_item_header = helper.getView(R.id.iv_item_header);
        // The logo value goes to Glide unchanged, so it has to be a full address.
        // RvAdapterOfSomeOneCar differs here, since it joins its logo onto a base path.
        Glide.with(mContext).load(item.getLogo()).placeholder(R.mipmap.shouye_header_zanwei).into(iv_item_header);
    }
}
