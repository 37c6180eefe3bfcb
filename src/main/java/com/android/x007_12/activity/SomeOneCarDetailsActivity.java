/*
 * Shows the models of one car series handed over by the caller, with no network request. onCreate
 * reads a serializable List of ListBean from the "listBeans" extra and the title from the "title"
 * extra. Only when the list is present does it set up a vertical RecyclerView with a spacing
 * decoration and an RvAdapterOfSomeOneCar over that list.
 */
package com.android.x007_12.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.x007_12.R;
import com.android.x007_12.adapter.RvAdapterOfSomeOneCar;
import com.android.x007_12.adapter.VitItem1Decoration;
import com.android.x007_12.bean.CarDetailsBean;
import com.tortalia.basemodle.login.BaseActivity;

import java.util.List;

public class SomeOneCarDetailsActivity extends BaseActivity {
    @BindView(R.id.rv_car_details)
    RecyclerView rv_car_details;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An unchecked cast; it holds only if the sender stored a list of ListBean under this key.
        List<CarDetailsBean.ResultBean.CarlistBean.ListBean> listBeans = (List<CarDetailsBean.ResultBean.CarlistBean.ListBean>) getIntent().getSerializableExtra("listBeans");
        tv_title.setText(getIntent().getStringExtra("title"));
        // Without the extra, the title is still shown, but the RecyclerView gets no layout manager
        // or adapter and stays empty.
        if (listBeans != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_car_details.setLayoutManager(layoutManager);
            rv_car_details.addItemDecoration(new VitItem1Decoration(10));
            rv_car_details.setAdapter(new RvAdapterOfSomeOneCar(listBeans));
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_some_one_car_details;
    }
}
