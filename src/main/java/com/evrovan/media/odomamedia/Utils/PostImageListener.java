/*
 * Receives the one-shot read of a post's image path started by the notification adapter and loads
 * the result into the row's image view through Glide. An empty or missing path shows a default
 * post image named by a string resource; otherwise the stored path is loaded, with a loading
 * drawable shown in between in both cases. The adapter reference serves only to reach its context.
 */
package com.evrovan.media.odomamedia.Utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.nnkphbs.maga.R;

class PostImageListener implements ValueEventListener {
    public final LikeNotificationAdapter adapter;
    public final ImageView imageView;

    public PostImageListener(LikeNotificationAdapter likeNotificationAdapter, ImageView imageView) {
        this.adapter = likeNotificationAdapter;
        this.imageView = imageView;
    }

    /**
     * The default image is whatever the defaultpic string resource holds, loaded like any other
     * path.
     */
    private void applyDefaultPostImage(ImageView imageView, RequestManager requests) {
        requests
                .load(this.adapter.mcontext.getString(R.string.defaultpic_puretextpost_in_notifications2))
                .placeholder(R.drawable.ic_loading_big)
                .into(imageView);
    }

    /**
     * Static wrappers around the private loaders, used from the lambdas handed to
     * GlideUsus.execute.
     */
    public static void showDefaultPostImage(PostImageListener listener, ImageView imageView, RequestManager requestManager) {
        listener.applyDefaultPostImage(imageView, requestManager);
    }

    private static void applyPostImage(String imageUrl, ImageView imageView, RequestManager requests) {
        RequestBuilder<Drawable> requestBuilder = requests.load(imageUrl);
        requestBuilder.placeholder(R.drawable.ic_loading_big).into(imageView);
    }

    public static void loadPostImage(String imageUrl, ImageView imageView, RequestManager requestManager) {
        applyPostImage(imageUrl, imageView, requestManager);
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        try {
            // A missing node yields null, which TextUtils.isEmpty treats like an empty path; a
            // value that is not a string makes getValue throw, and the catch below prints that
            // instead of letting the callback fail.
            String imageUrl = dataSnapshot.getValue(String.class);

            if (TextUtils.isEmpty(imageUrl)) {
                GlideUsus.execute(this.adapter.mcontext, requestManager -> showDefaultPostImage(this, this.imageView, requestManager));
            } else {
                GlideUsus.execute(this.adapter.mcontext, requestManager -> loadPostImage(imageUrl, this.imageView, requestManager));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A cancelled read leaves the grey placeholder the adapter set before starting it.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
