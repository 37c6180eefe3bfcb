package com.android.x007_12.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.x007_12.R;
import com.android.x007_12.bean.ShouYeNewsDetalisBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One row per content block of an article: type 1 shows its value as text, type 2 the picture at
 * desc.
 */
public class RvAdapterOfNewsDetails extends BaseQuickAdapter<ShouYeNewsDetalisBean.DataBean.ContentBean, BaseViewHolder> {
    public RvAdapterOfNewsDetails(@Nullable List<ShouYeNewsDetalisBean.DataBean.ContentBean> data) {
        super(R.layout.item_news_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShouYeNewsDetalisBean.DataBean.ContentBean item) {
        TextView tv_content = helper.getView(R.id.tv_content);
        ImageView iv_content = helper.getView(R.id.iv_content);
        // Both visibilities are set on every bind, as a recycled row may have shown the other type.
        tv_content.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);
        iv_content.setVisibility(item.getType() == 2 ? View.VISIBLE : View.GONE);
        if (item.getType() == 1) {
            tv_content.setText(item.getValue());
        } else if (item.getType() == 2) {
            Glide.with(mContext).load(item.getDesc()).placeholder(R.mipmap.shouye_header_zanwei).into(iv_content);
        }
    }
}
