package com.evrovan.media.odomamedia.Utils;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.h_2;
import com.bumptech.glide.i_2;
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

    private void applyDefaultPostImage(ImageView imageView, i_2 requests) {
        ((h_2) requests
                .g(this.adapter.mcontext.getString(R.string.defaultpic_puretextpost_in_notifications2))
                .i(R.drawable.ic_loading_big))
                .v(imageView);
    }

    public static void showDefaultPostImage(PostImageListener listener, ImageView imageView, i_2 requestManager) {
        listener.applyDefaultPostImage(imageView, requestManager);
    }

    private static void applyPostImage(String str, ImageView imageView, i_2 requests) {
        h_2 requestBuilder = requests.c();
        requestBuilder.I = str;
        requestBuilder.K = true;
        ((h_2) requestBuilder.i(R.drawable.ic_loading_big)).v(imageView);
    }

    public static void loadPostImage(String str, ImageView imageView, i_2 requestManager) {
        applyPostImage(str, imageView, requestManager);
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        try {
            String imageUrl = dataSnapshot.getValue().toString();

            if (TextUtils.isEmpty(imageUrl)) {
                GlideUsus.execute(this.adapter.mcontext, requestManager -> showDefaultPostImage(this, this.imageView, requestManager));
            } else {
                GlideUsus.execute(this.adapter.mcontext, requestManager -> loadPostImage(imageUrl, this.imageView, requestManager));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
