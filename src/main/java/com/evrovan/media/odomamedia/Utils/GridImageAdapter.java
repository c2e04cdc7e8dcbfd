/*
 * Fills a grid of images from a list of strings. Each cell comes from the given layout and has a
 * square image view and a progress bar. For each cell, mAppend joined with the item's string is
 * loaded through Glide. The progress bar is shown on every bind and hidden once the load succeeds
 * or fails. A failed load shows ic_load_big instead.
 */
package com.evrovan.media.odomamedia.Utils;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.evrovan.nnkphbs.maga.R;

import java.util.ArrayList;

public class GridImageAdapter extends ArrayAdapter<String> {
    private Context mContext;
    private LayoutInflater mInflater;
    private int layoutResource;
    /**
     * Put in front of every item string before loading; an empty string loads each item exactly as
     * stored.
     */
    private String mAppend;
    private ArrayList<String> imgURLs;


    public GridImageAdapter(Context context, int layoutResource, String append, ArrayList<String> imgURLs){
        super(context, layoutResource, imgURLs);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        this.layoutResource = layoutResource;
        mAppend = append;
        this.imgURLs = imgURLs;

    }


    /**
     * Kept in the cell's view tag so that reused cells skip the view lookups.
     */
    public static class ViewHolder{

        public SquareImageView image;
        public ProgressBar mProgressBar;

        private ViewHolder() {}

    }
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        final ViewHolder holder;

        // Only a new cell is inflated and gets a holder; a reused cell takes the holder back from
        // its tag.
        if(convertView == null){
            convertView = mInflater.inflate(layoutResource, parent, false);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.gridImageView);
            holder.mProgressBar = convertView.findViewById(R.id.gridImageProgressbar);

            convertView.setTag(holder);

        }else{
            holder = (ViewHolder) convertView.getTag();
        }



        String imgURL = getItem(position);

        // Shown again on every bind, because a reused cell may still have it hidden from an
        // earlier load.
        holder.mProgressBar.setVisibility(View.VISIBLE);

        GlideUsus.execute(mContext, requestManager -> {
            RequestBuilder<Drawable> requestBuilder = requestManager.load(mAppend + imgURL);
            requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    holder.mProgressBar.setVisibility(View.GONE);
                    holder.image.setImageResource(R.drawable.ic_load_big);
                    // Returning false leaves Glide's own handling of the failure in place after
                    // this callback.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.mProgressBar.setVisibility(View.GONE);
                    // Returning false lets Glide put the loaded drawable into the image view
                    // itself.
                    return false;
                }
            });
            requestBuilder.into(holder.image);
        });



        return convertView;
    }
}
