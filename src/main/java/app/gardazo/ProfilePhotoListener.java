/*
 * Loads a private-chat partner's profile photo into the row and makes the picture open it full
 * screen. When the profilePhoto node exists, its value is the URL: Glide loads it center-cropped,
 * and a click listener adds a FullscreenImageFragment with that URL over the activity's content
 * view, with animations and a back-stack entry. If the node is missing nothing changes, so the
 * holder keeps whatever image and click listener it had before.
 */
package app.gardazo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.ui.FullscreenImageFragment;
import com.evrovan.nnkphbs.maga.R;

public class ProfilePhotoListener implements ValueEventListener {
    public final GardaZoAdapter.GardaZoViewHolder holder;
    public final GardaZoAdapter adapter;

    public ProfilePhotoListener(GardaZoAdapter adapter, GardaZoAdapter.GardaZoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        if (!dataSnapshot.exists()) {
            return;
        }

        final String photoUrl = dataSnapshot.getValue().toString();

        GlideUsus.execute(adapter.context, requestManager -> {
            // Glide.with(view) ties the request to the lifecycle of the screen that holds the
            // view.
            Glide.with(holder.profileImage).load(photoUrl).centerCrop().into(holder.profileImage);
        });

        this.holder.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // An empty stored URL makes the tap do nothing.
                    if (TextUtils.isEmpty(photoUrl)) {
                        return;
                    }

                    Fragment fragment = new FullscreenImageFragment();
                    // adapter.context is cast to FragmentActivity. A context of another kind
                    // throws ClassCastException, which the catch prints and ignores.
                    FragmentTransaction transaction = ((FragmentActivity) adapter.context).getSupportFragmentManager().beginTransaction();

                    Bundle args = new Bundle();
                    args.putString("ImageURL", photoUrl);
                    fragment.setArguments(args);

                    transaction.setCustomAnimations(R.anim.fade_in_hochschieb, R.anim.empty, R.anim.empty, R.anim.fade_out_runterschieb);
                    transaction.add(android.R.id.content, fragment);
                    transaction.addToBackStack(null);
                    // commitAllowingStateLoss lets the image open even after the activity has
                    // saved its state.
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
