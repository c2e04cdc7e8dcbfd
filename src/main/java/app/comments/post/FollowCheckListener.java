/*
 * Completes a follow tap. If the Following entry is still absent, it writes true, updates the
 * follower and following counts, runs handleNewFollow and sends the author a subscription
 * notification. In both cases it then switches the button icon to the followed drawable and plays
 * the pulse animation.
 */
package app.comments.post;

import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.Utils.intern.NotificationStuff;
import com.evrovan.nnkphbs.maga.R;

import helpers.ChildQuery;

public class FollowCheckListener implements ValueEventListener {

    public final FollowClickListener clickListener;

    public FollowCheckListener(FollowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // if currently not following
        if (!snapshot.exists()) {
            // The author id is read once and reused for the write, the follower update,
            // handleNewFollow and the notification.
            String postUserId = clickListener.statusListener.stateListener.post.getUserID();
            // mark user followed in DB
            ChildQuery.of(clickListener.statusListener.stateListener.reference.child("Following"), postUserId)
                    .setValue(true);

            // updateFollowersCount gets the author and updateFollowingCount the current user, both with
            // true; they run right after setValue is issued, without waiting for the write to
            // finish.
            UserSearchProfileActivity.updateFollowersCount(postUserId, true);
            UserSearchProfileActivity.updateFollowingCount(Home.getCurrentUserId(), true);

            UserSearchProfileActivity.handleNewFollow(postUserId, clickListener.statusListener.stateListener.context);

            // notify the followed user
            NotificationStuff.sendCollapsedNotification_Subscribed(
                    postUserId,
                    clickListener.statusListener.stateListener.context,
                    Home.username);

        }
        // mark user followed and do animation after clicked
        clickListener.statusListener.stateListener.followButton.setImageResource(R.drawable.ic_already_followed);
        // Runs even when the snapshot exists, so tapping an author who is already followed still
        // shows the followed icon and animation without writing anything.
        clickListener.statusListener.stateListener.followButton.startAnimation(
                AnimationUtils.loadAnimation(clickListener.statusListener.stateListener.context, R.anim.pulse_like));
    }

    /**
     * On a cancelled read nothing is written and the button keeps its icon.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
