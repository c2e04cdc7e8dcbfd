/*
 * Adds one user's profile, read from a snapshot, to the screen's users list. The listener made for
 * the last ID also refreshes the adapter and hides the progress bar.
 */
package app.comments;

import android.view.View;

import com.evrovan.media.odomamedia.Profile.FollowersFollowing;

import app.model.User;

public class FollowerValueListener implements com.google.firebase.database.ValueEventListener {

    public final FollowersFollowing screen;
    public final int position;

    public FollowerValueListener(FollowersFollowing screen, int position) {
        this.screen = screen;
        this.position = position;
    }

    @Override
    public void onDataChange(@androidx.annotation.NonNull com.google.firebase.database.DataSnapshot snapshot) {
        if (snapshot.exists()) {
            // An absent snapshot adds nothing, so users can end up shorter than userIds.
            User user = snapshot.getValue(User.class);
            screen.users.add(user);
        }

        // Example: with 3 IDs, only the listener built with position 2 refreshes the list.
        if (position == screen.userIds.size() - 1) {
            screen.adapter.notifyDataSetChanged();
            screen.binding.loadingProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancelled(@androidx.annotation.NonNull com.google.firebase.database.DatabaseError error) {
    }
}
