/*
 * Shows a list of images, loading the image_path of each ImgModel into the row's ImageView with
 * Glide.
 */
package com.garderio.zzx.sudache.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.model.ImgModel;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    List<ImgModel> mList;
    Context mContext;

    public ImageAdapter(Context context, List<ImgModel> list) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent means the layout parameters of the row XML's root are not
        // applied.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image_item, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding uses the three-argument overload with -1 as the error resource, not the
        // two-argument one that falls back to img_head.
        displayImage(mList.get(position).getImage_path(), holder.mImageView, -1);
    }

    /**
     * Loads the URL and shows R.mipmap.img_head if the load fails.
     */
    public void displayImage(String imageUrl, ImageView imageView) {
        Glide.with(mContext).load(imageUrl).error(R.mipmap.img_head)
                .into(imageView);
    }

    /**
     * Works like the overload above, but the caller chooses the error resource id.
     */
    public void displayImage(String imageUrl, ImageView imageView, int picId) {
        Glide.with(mContext).load(imageUrl).error(picId)
                .into(imageView);
    }

    @Override
    public int getItemCount() {
        // The count is read from the list passed to the constructor, so later changes to that list
        // appear only after the adapter is notified.
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            // iv_img is looked up once for each holder, so binding does not repeat the search.
            mImageView = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }
}
