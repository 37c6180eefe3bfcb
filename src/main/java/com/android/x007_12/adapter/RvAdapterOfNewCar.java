/*
 * Binds a news list whose first row is a large feature block and whose other rows are compact
 * entries, using one layout that holds both blocks. Each bind shows one block and hides the other
 * by position: the first row gets the title and picture, and the others get the summary, picture
 * and time.
 */
package com.android.x007_12.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.x007_12.R;
import com.android.x007_12.bean.NewCarBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RvAdapterOfNewCar extends BaseQuickAdapter<NewCarBean.NewsListBean, BaseViewHolder> {
    public RvAdapterOfNewCar(@Nullable List<NewCarBean.NewsListBean> data) {
        super(R.layout.item_new_car_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewCarBean.NewsListBean item) {
        RelativeLayout rl_first_item = helper.getView(R.id.rl_first_item);
        LinearLayout ll_other = helper.getView(R.id.ll_other);
        // getPosition is the holder's layout position, so only the row at position 0 gets the
        // feature block. Both branches set both visibilities because a recycled holder can arrive
        // showing either block.
        if (helper.getPosition() == 0) {
            rl_first_item.setVisibility(View.VISIBLE);
            ll_other.setVisibility(View.GONE);
            helper.setText(R.id.tv_first, item.getTitle());
            ImageView iv_first = helper.getView(R.id.iv_first);
            Glide.with(mContext).load(item.getPicUrl()).placeholder(R.mipmap.shouye_header_zanwei).into(iv_first);
        } else {
            rl_first_item.setVisibility(View.GONE);
            ll_other.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_title, item.getSummary());
            ImageView iv_img = helper.getView(R.id.iv_img);
            Glide.with(mContext).load(item.getPicUrl()).placeholder(R.mipmap.shouye_header_zanwei).into(iv_img);
            helper.setText(R.id.tv_laiyuan, item.getTime());
        }
    }
}
