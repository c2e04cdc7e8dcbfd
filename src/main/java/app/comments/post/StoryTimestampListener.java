/*
 * Decides what a tap on a profile picture does, based on the user's story state read from the
 * database. Each onDataChange replaces the picture's click listener: a story newer than 24 hours
 * opens StoryActivity for that user, and anything else uses the fullscreen listener passed in. A
 * cancelled read leaves the earlier listener in place.
 */
package app.comments.post;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Stories.StoryActivity;

import app.model.StoryViewState;

/**
 * Profile picture tap: with a story from the last 24 hours it opens the user's stories, otherwise
 * it shows the picture in fullscreen.
 */
public class StoryTimestampListener implements ValueEventListener {
    public final ImageView ppImage;
    public final FullscreenClickListener fullscreenClickListener;
    public final String userId;
    public final Context context;
    public final AppCompatActivity activity;

    public StoryTimestampListener(ImageView ppImage, FullscreenClickListener fullscreenClickListener, String userId, Context context, AppCompatActivity activity) {
        this.ppImage = ppImage;
        this.fullscreenClickListener = fullscreenClickListener;
        this.userId = userId;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // The window is 1000 * 60 * 60 * 24 = 86,400,000 ms; with now at 100,000,000 a last
        // timestamp of 13,600,000 or later counts as recent, and a missing snapshot always falls
        // back to fullscreen.
        if (snapshot.exists() && (Long) snapshot.getValue(StoryViewState.class).getLastTimestamp() >= System.currentTimeMillis() - 1000 * 60 * 60 * 24) {
            // The user id is passed as the userid extra, and the activity started from the stored
            // context.
            ppImage.setOnClickListener(v -> context.startActivity(new Intent(activity, StoryActivity.class).putExtra("userid", userId)));
        } else {
            ppImage.setOnClickListener(fullscreenClickListener);
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
