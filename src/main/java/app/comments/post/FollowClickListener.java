/*
 * Handles a tap on the follow button by reading the Following entry again and passing the result
 * to FollowCheckListener, so a follow recorded since the button appeared is not written twice.
 */
package app.comments.post;

import android.view.View;

import com.evrovan.media.odomamedia.Home;

public class FollowClickListener implements View.OnClickListener {
    public final FollowStatusListener statusListener;

    public FollowClickListener(FollowStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void onClick(View view) {
        // check again whether the current user already follows this user
            statusListener.stateListener.reference.child("Following")
                    .child(Home.getCurrentUserId())
                    .child(statusListener.stateListener.post.getUserID())
                    .addListenerForSingleValueEvent(new FollowCheckListener(this));
        }
}
