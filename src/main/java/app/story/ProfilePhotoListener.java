/*
 * On each read of the photo value, hands the raw snapshot value to two Glide loads inside the
 * callback given to GlideUsus.execute with adapter.context. One load goes into holder.photo and
 * one into holder.photoUnseen, each with the default profile picture as placeholder.
 */
package app.story;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.nnkphbs.maga.R;

/** Loads a story-bar user's profile photo (Users/<uid>/profilePhoto) into both the plain and the ringed image. */
public class ProfilePhotoListener implements ValueEventListener {

    public final StoriesAdapter adapter;
    public final StoriesAdapter.StoryViewHolder holder;

    public ProfilePhotoListener(StoriesAdapter adapter, boolean seen, StoriesAdapter.StoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // The value is passed on untyped, so whatever the node holds becomes the load model; a
        // missing node gives null.
        Object url = snapshot.getValue();
        GlideUsus.execute(adapter.context, rm -> {
            rm.load(url).placeholder(R.drawable.default_profile_pic).into(holder.photo);
            rm.load(url).placeholder(R.drawable.default_profile_pic).into(holder.photoUnseen);
        });
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
