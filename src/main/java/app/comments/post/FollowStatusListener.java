/*
 * Sets the follow button and the followed view from whether the Following entry for the current
 * user and the author exists. Only when it does not exist does it wire the button to a
 * FollowClickListener.
 */
package app.comments.post;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class FollowStatusListener implements ValueEventListener {
    public final FollowStateListener stateListener;

    public FollowStatusListener(FollowStateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        if (snapshot.exists()) {
            // already following: hide the follow button and show the followed view
            stateListener.followButton.setVisibility(View.GONE);
            stateListener.followedView.setVisibility(View.VISIBLE);
        } else {
            // follow button is there, so user doesn't follow yet
            stateListener.followButton.setVisibility(View.VISIBLE);
            stateListener.followedView.setVisibility(View.GONE);
            // The click listener is installed only in this branch, so the other branch leaves the
            // button's listener untouched.
            stateListener.followButton.setOnClickListener(new FollowClickListener(FollowStatusListener.this));
        }

    }

    /**
     * A cancelled read changes nothing on screen.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
