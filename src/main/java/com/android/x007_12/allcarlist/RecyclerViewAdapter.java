/*
 * Lists car brands as text cells with a logo drawn above the name, and a tap opens
 * CarDetailsActivity with the tapped brand's id and name. Each holder loads its logo through a
 * Glide bitmap target and cancels its previous target when it is rebound, so an earlier item's
 * logo cannot land in a reused cell.
 */
package com.android.x007_12.allcarlist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.x007_12.R;
import com.android.x007_12.activity.CarDetailsActivity;
import com.android.x007_12.bean.AllCarBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.RecyclerViewHolder> {

    private Context mContext;
    private ArrayList<AllCarBean.ResultBean> mItemInfos;
    /**
     * Side in pixels of the square that bounds both the placeholder and the loaded logo.
     * setCompoundDrawables draws a drawable at its bounds, so without them the drawable would have
     * zero size.
     */
    private int mItemHeight;

    public RecyclerViewAdapter(Context context, ArrayList<AllCarBean.ResultBean> itemInfos) {
        mContext = context;
        mItemInfos = itemInfos;
        mItemHeight = context.getResources().getDimensionPixelSize(R.dimen.item_icon_height);
    }

    /**
     * Returns the adapter's own list rather than a copy, so edits made through it show only after
     * a notify call.
     */
    public ArrayList<AllCarBean.ResultBean> getDataList() {
        return mItemInfos;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ((LayoutInflater) mContext.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.recycler_item_view, parent, false);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return mItemInfos.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView mAppIcon;
        private ImageView iv_car_logo;
        /**
         * Glide target of this holder's latest logo request, kept so the next bind can cancel it;
         * it is null until the first bind.
         */
        private SimpleTarget<Bitmap> logoTarget;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            mAppIcon = itemView.findViewById(R.id.app_icon);

            // Set once per holder. getPosition is read at click time, so a tap opens whichever
            // brand the holder shows then, passing its id and name under "id" and "title".
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mItemInfos.get(getPosition()).getId());
                    bundle.putString("title", mItemInfos.get(getPosition()).getName());
                    CarDetailsActivity.start(mContext, CarDetailsActivity.class, bundle);
                }
            });

        }

        public void bindData(int position) {
            // Show the placeholder first so a logo delivered synchronously from cache is not overwritten
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.shouye_header_zanwei);
            // The loaded logo below gets the same square bounds, so the icon keeps its size when
            // the bitmap replaces the placeholder.
            drawable.setBounds(new Rect(0, 0, mItemHeight, mItemHeight));
            mAppIcon.setCompoundDrawables(null, drawable, null, null);
            final String logoUrl = mItemInfos.get(position).getLogo();
            // A load for the item this holder showed before is cancelled, so its logo never lands here.
            if (logoTarget != null) {
                Glide.clear(logoTarget);
            }
            // asBitmap hands the decoded Bitmap to the target, which sets it as the top drawable.
            // into returns that same target, and it is stored for the next clear.
            logoTarget = Glide.with(mContext)
                    .load(logoUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            Drawable drawable = new BitmapDrawable(resource);
                            drawable.setBounds(new Rect(0, 0, mItemHeight, mItemHeight));
                            mAppIcon.setCompoundDrawables(null, drawable, null, null);
                        }
                    });

            mAppIcon.setText(mItemInfos.get(position).getName());
        }

    }
}
