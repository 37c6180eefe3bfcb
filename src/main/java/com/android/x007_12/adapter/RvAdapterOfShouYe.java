/*
 * Binds ShouYeNewsBean index news items to the same item_shouye_rv row layout as RvAdapterOfNews.
 * Unlike that adapter, it puts a fixed label before the source and takes the picture from the
 * item's picUrl.
 */
package com.android.x007_12.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.x007_12.R;
import com.android.x007_12.bean.ShouYeNewsBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RvAdapterOfShouYe extends BaseQuickAdapter<ShouYeNewsBean.DataBean.IndexNewsListBean, BaseViewHolder> {
    public RvAdapterOfShouYe(@Nullable List<ShouYeNewsBean.DataBean.IndexNewsListBean> data) {
        super(R.layout.item_shouye_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShouYeNewsBean.DataBean.IndexNewsListBean item) {
        // TextUtils.isEmpty also treats null as empty. So a missing source clears the label instead
        // of showing "来源：null" or a recycled row's source.
        if (!TextUtils.isEmpty(item.getSource())) {
            helper.setText(R.id.tv_laiyuan, "来源：" + item.getSource());
        } else {
            helper.setText(R.id.tv_laiyuan, "");
        }
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView iv_img = helper.getView(R.id.iv_img);
        // Glide drops any earlier request on the same ImageView. So a recycled row shows the
        // placeholder and then this item's picture, never a late image from the item it showed
        // before.
        Glide.with(mContext).load(item.getPicUrl()).placeholder(R.mipmap.shouye_header_zanwei).into(iv_img);
    }
}
