/*
 * Each time a value arrives, either shows the empty state or rebuilds the screen's userIds from
 * the child keys and then calls FollowersFollowing.loadUsers.
 */
package app.comments;

import android.view.View;

import com.evrovan.media.odomamedia.Profile.FollowersFollowing;

public class FollowersListener implements com.google.firebase.database.ValueEventListener {

    public final FollowersFollowing screen;

    public FollowersListener(FollowersFollowing screen) {
        this.screen = screen;
    }

    @Override
    public void onDataChange(@androidx.annotation.NonNull com.google.firebase.database.DataSnapshot snapshot) {
        // A missing node hides the progress bar and shows the empty view, and userIds is left
        // unchanged.
        if (!snapshot.exists()) {
            screen.binding.loadingProgress.setVisibility(View.GONE);
            screen.binding.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            // Clearing first keeps repeated callbacks from adding the same IDs twice.
            screen.userIds.clear();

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
