/*
 * Turns the child keys of each value read into the screen's userIds, in the order they arrive, and
 * then calls loadUsers. An absent snapshot instead swaps the progress bar for the empty view.
 */
package app.comments;

import android.view.View;

import com.evrovan.media.odomamedia.Profile.FollowersFollowing;

public class FollowingListener implements com.google.firebase.database.ValueEventListener {

    public final FollowersFollowing screen;

    public FollowingListener(FollowersFollowing screen) {
        this.screen = screen;
    }

    @Override
    public void onDataChange(@androidx.annotation.NonNull com.google.firebase.database.DataSnapshot snapshot) {
        if (!snapshot.exists()) {
            screen.binding.loadingProgress.setVisibility(View.GONE);
            screen.binding.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            screen.userIds.clear();

            // Only the keys are kept and the child values are ignored, so each entry is a user ID.
            for (com.google.firebase.database.DataSnapshot postSnapshot: snapshot.getChildren()) {
                screen.userIds.add(postSnapshot.getKey());
            }

            FollowersFollowing.loadUsers(screen);
        }
    }

    @Override
    public void onCancelled(@androidx.annotation.NonNull com.google.firebase.database.DatabaseError error) {
    }
}
