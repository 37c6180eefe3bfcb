/*
 * Lists the logged-in user's ScanHistory rows in a vertical RecyclerView, opens a tapped row in
 * another screen, and deletes database rows when a row is swiped away. onCreate builds the views
 * and adapter first and then loads data, because loading notifies that adapter. The histories
 * field is the list the adapter was created with, so new data is copied into it rather than
 * assigned as a new list. A swipe looks up the database rows again by the time text shown on the
 * swiped item, then deletes only those that belong to the current user.
 */
package com.tortalia.basemodle.setting;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.scanhistory.entity.ScanHistory;
import com.tortalia.basemodle.AndroidUitls;
import com.tortalia.basemodle.R;
import com.tortalia.basemodle.http.Initialization;
import com.tortalia.basemodle.login.BaseActivity;
import com.tortalia.basemodle.login.KeySet;
import com.tortalia.basemodle.login.ToastUtil;
import com.tortalia.basemodle.login.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ScanJiLuActivity extends BaseActivity {
    /**
     * The adapter keeps this same instance, so it must only be changed in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    private List<ScanHistory> histories = new ArrayList<>();
    private RvAdapterOfHistory adapterOfHistory;
    TextView tv_title;
    RecyclerView rv_history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because initData calls notifyDataSetChanged on adapterOfHistory,
        // which is created there.
        initView();
        initData();
    }


    private void initData() {
        // When no one is logged in, a toast is shown and the list stays empty.
        if (!UserInfo.isLogin()) {
            ToastUtil.showToast(ScanJiLuActivity.this, "没有登录");
            return;
        }
        CommonUtils commonUtils = new CommonUtils(ScanJiLuActivity.this, Initialization.getDaoManager());
        // The phone is passed with no wildcards, so only rows whose phone equals the current
        // user's phone are returned.
        List<ScanHistory> histories = commonUtils.queryBuilder(UserInfo.getUserInfo().getPhone());
        // An empty result leaves the list and the adapter unchanged.
        if (histories != null && histories.size() > 0) {
            this.histories.clear();
            this.histories.addAll(histories);
            adapterOfHistory.notifyDataSetChanged();
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_scan_ji_lu;
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        rv_history = findViewById(R.id.rv_history);

        tv_title.setText("收藏");
        LinearLayoutManager layoutManager = new LinearLayoutManager(ScanJiLuActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_history.setLayoutManager(layoutManager);
        adapterOfHistory = new RvAdapterOfHistory(histories);
        rv_history.setAdapter(adapterOfHistory);

        // The library's callback passes touch gestures on to the adapter; swiping only takes
        // effect once enableSwipeItem is called, and its events reach onItemSwipeListener.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapterOfHistory);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rv_history);

        adapterOfHistory.enableSwipeItem();
        adapterOfHistory.setOnItemSwipeListener(onItemSwipeListener);

        adapterOfHistory.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int postion) {
                // The item is read from the adapter at the tapped position; if it is null, the
                // intent still starts, only without any extras.
                ScanHistory history = (ScanHistory) adapter.getItem(postion);
                Intent intent = new Intent();
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The action is built from the running process name plus ".ShowShouCangActivity",
                // so the target screen is found by an intent filter that declares this exact
                // action.
                intent.setAction(AndroidUitls.getAppProcessName(ScanJiLuActivity.this) + ".ShowShouCangActivity");
                if (history != null) {
                    intent.putExtra(KeySet.KEY_URL, history.getUrl());
                    intent.putExtra(KeySet.KEY_INDEX, history.getIndex());
                    intent.putExtra(KeySet.KEY_TITLE, history.getTitle());
                }
                startActivity(intent);
            }
        });
    }

    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {

        }
    };

    OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
        @Override
        public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
            // This runs at the start of every swipe gesture, before the swipe is finished or
            // cancelled.
            ToastUtil.showToast(ScanJiLuActivity.this, "向右滑动即可删除");
        }

        @Override
        public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        @Override
        public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
            // Rows are found by the time text shown on the swiped item; of those, only the
            // logged-in user's rows are deleted.
            TextView tv_time = viewHolder.itemView.findViewById(R.id.tv_time);
            String time = tv_time.getText().toString();
            CommonUtils commonUtils = new CommonUtils(ScanJiLuActivity.this, Initialization.getDaoManager());
            // Every row whose time text matches is returned, including rows of other users; for
            // example, two of this user's rows saved with the same time text are both deleted.
            List<ScanHistory> histories = commonUtils.queryBuilderByTime(time);
            // deleted keeps only the last delete's result; with no matching rows it stays true and the
            // toast still shows.
            boolean deleted = true;
            for (int i = 0; i < histories.size(); i++) {
                ScanHistory history = histories.get(i);
                // The phone check keeps rows of other users that share the same time text.
                if (UserInfo.getUserInfo().getPhone().equals(history.getPhone())) {
                    deleted = commonUtils.deleteHis(history);
                }
            }

            if (deleted) {
                ToastUtil.showToast(ScanJiLuActivity.this, "已删除");
            }
        }

        @Override
        public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

        }
    };

}
