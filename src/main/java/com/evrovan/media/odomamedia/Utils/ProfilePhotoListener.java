/*
 * Receives the one-shot read of a user's profile photo path and, when the node exists, loads its
 * text value into the row's avatar through Glide with the default profile picture as placeholder.
 * A missing node or a cancelled read leaves the default picture the adapter set beforehand, and
 * only the adapter's context is used.
 */
package com.evrovan.media.odomamedia.Utils;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestManager;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.nnkphbs.maga.R;

class ProfilePhotoListener implements ValueEventListener {
    public final LikeNotificationAdapter adapter;
    public final ImageView profimage;

    public ProfilePhotoListener(LikeNotificationAdapter likeNotificationAdapter, ImageView imageView) {
        this.adapter = likeNotificationAdapter;
        this.profimage = imageView;
    }

    /**
     * toString is used, so a stored value of any type is loaded as its text form.
     */
    private static void applyProfilePhoto(DataSnapshot dataSnapshot, ImageView imageView, RequestManager requests) {
        requests
                .load(dataSnapshot.getValue().toString())
                .placeholder(R.drawable.default_profile_pic)
                .into(imageView);
    }

    public static void loadProfilePhoto(DataSnapshot dataSnapshot, ImageView imageView, RequestManager requests) {
        applyProfilePhoto(dataSnapshot, imageView, requests);
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // A missing node loads nothing, keeping the default avatar.
        if (dataSnapshot.exists()) {
            GlideUsus.execute(this.adapter.mcontext, requestManager -> loadProfilePhoto(dataSnapshot, this.profimage, requestManager));
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
    }
}
