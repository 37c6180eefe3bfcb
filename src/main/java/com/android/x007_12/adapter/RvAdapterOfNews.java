/*
 * Binds news items to rows in the shared item_shouye_rv layout, with the source, the title and a
 * picture that Glide loads behind a placeholder.
 */
package com.android.x007_12.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.x007_12.R;
import com.android.x007_12.bean.NewsBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RvAdapterOfNews extends BaseQuickAdapter<NewsBean.T1348654060988Bean, BaseViewHolder> {
    public RvAdapterOfNews(@Nullable List<NewsBean.T1348654060988Bean> data) {
        super(R.layout.item_shouye_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean.T1348654060988Bean item) {
        // Both branches write the source label, so a row whose item has no source never keeps the
        // text left by the item the holder showed before. Null counts as empty here.
        if (!TextUtils.isEmpty(item.getSource())) {
            helper.setText(R.id.tv_laiyuan, item.getSource());
        } else {
            helper.setText(R.id.tv_laiyuan, "");
        }
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView iv_img = helper.getView(R.id.iv_img);
        Glide.with(mContext).load(item.getImgsrc()).placeholder(R.mipmap.shouye_header_zanwei).into(iv_img);
    }
}
