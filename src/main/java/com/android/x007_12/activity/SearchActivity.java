/*
 * Searches car brands by name within the shared StaticData.result list. data starts as a copy of
 * the whole shared list, so the screen first shows every brand. Tapping tv_search refills data
 * with the entries whose name contains the typed text and notifies the adapter, which holds data
 * itself.
 */
package com.android.x007_12.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.x007_12.R;
import com.android.x007_12.allcarlist.RecyclerViewAdapter;
import com.android.x007_12.bean.AllCarBean;
import com.android.x007_12.data.StaticData;
import com.tortalia.basemodle.login.BaseActivity;
import com.tortalia.basemodle.login.ToastUtil;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    @BindView(R.id.et_search)
    EditText et_search;
    RecyclerViewAdapter recyclerViewAdapter;
    /**
     * Kept separate from StaticData.result, so filtering never removes brands from the shared list
     * that AllCarActivity displays.
     */
    ArrayList<AllCarBean.ResultBean> data = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText("搜索");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_search.setLayoutManager(layoutManager);
        data.clear();
        data.addAll(StaticData.result);
        recyclerViewAdapter = new RecyclerViewAdapter(this, data);
        rv_search.setAdapter(recyclerViewAdapter);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputStr = et_search.getText().toString();
                // Empty input only shows a prompt and leaves the current results on screen.
                if (TextUtils.isEmpty(inputStr)) {
                    ToastUtil.showToast(SearchActivity.this, "请输入搜索内容");
                } else {
                    data.clear();
                    for (int i = 0; i < StaticData.result.size(); i++) {
                        // A plain, case-sensitive substring test: the input "ab" matches the name
                        // "Cab" but not "AB". Matches keep the shared list's order, and no match
                        // leaves the list empty.
                        if (StaticData.result.get(i).getName().contains(inputStr)) {
                            data.add(StaticData.result.get(i));
                        }
                    }
                    recyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_search;
    }
}
