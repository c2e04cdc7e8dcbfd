/*
 * Rebuilds userIds from the child keys of every value it receives and then calls loadUsers. There
 * is no existence check, so an absent node leaves the list empty and a reload still happens.
 */
package app.comments;

import com.evrovan.media.odomamedia.Profile.FollowersFollowing;

public class FollowersRefreshListener implements com.google.firebase.database.ValueEventListener {

    public final FollowersFollowing screen;

    public FollowersRefreshListener(FollowersFollowing screen) {
        this.screen = screen;
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
        // Clearing before refilling makes a repeated event replace the list instead of appending
        // to it.
        screen.userIds.clear();

        for (com.google.firebase.database.DataSnapshot postSnapshot: snapshot.getChildren()) {
            screen.userIds.add(postSnapshot.getKey());
        }

        FollowersFollowing.loadUsers(screen);
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError error) {
    }
}
