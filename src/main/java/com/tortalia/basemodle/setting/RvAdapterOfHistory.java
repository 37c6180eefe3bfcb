package com.tortalia.basemodle.setting;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scanhistory.entity.ScanHistory;
import com.tortalia.basemodle.R;

import java.util.List;

/**
 * One row per saved favourite: its title, and its time in tv_time, by which a swipe deletes it.
 */
public class RvAdapterOfHistory extends BaseQuickAdapter<ScanHistory, BaseViewHolder> {
    public RvAdapterOfHistory(@Nullable List<ScanHistory> data) {
        super(R.layout.item_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanHistory item) {
        helper.setText(R.id.tv_history_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getTime());
    }
}
