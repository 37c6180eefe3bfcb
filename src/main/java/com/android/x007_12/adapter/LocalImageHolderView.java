package com.android.x007_12.adapter;

import android.view.View;
import android.widget.ImageView;

import com.android.x007_12.R;
import com.bigkoo.convenientbanner.holder.Holder;

/**
 * One banner page of item_localimage, showing a local picture by its resource id.
 */
public class LocalImageHolderView extends Holder<Integer> {
    private ImageView imageView;

    public LocalImageHolderView(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.iv_local_image);
    }

    @Override
    public void updateUI(Integer data) {
        imageView.setImageResource(data);
    }
}
