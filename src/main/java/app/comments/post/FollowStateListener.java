/*
 * Starts a chain of Firebase single-value listeners that set up a post author's follow button.
 * FollowStatusListener, FollowClickListener and FollowCheckListener each keep a reference to the
 * previous link and reach the views, database reference, post and context through it. If the
 * snapshot this listener receives exists, the followed view is shown at once. Otherwise the
 * listener queries Following, the current user and the author, and lets FollowStatusListener
 * decide.
 */
package app.comments.post;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;

import app.model.PhotoPost;

public class FollowStateListener implements ValueEventListener {
    public final ImageView followButton;
    public final View followedView;
    public final DatabaseReference reference;
    public final PhotoPost post;
    public final Context context;

    public FollowStateListener(ImageView followButton, View followedView, DatabaseReference reference, PhotoPost post, Context context) {
        this.followButton = followButton;
        this.followedView = followedView;
        this.reference = reference;
        this.post = post;
        this.context = context;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // An existing snapshot ends the chain here, without the Following lookup.
        if (snapshot.exists()) {
            followButton.setVisibility(View.GONE);
            followedView.setVisibility(View.VISIBLE);
            return;
        }
        // check whether the current user follows the post's author
            DatabaseReference followingRef = reference.child("Following");
            // FollowClickListener reads this same path again on click, so a tap checks the current
            // value instead of reusing this result.
            followingRef
                    .child(Home.getCurrentUserId())
                    .child(post.getUserID())
                    .addListenerForSingleValueEvent(new FollowStatusListener(this));

    }

    /**
     * Errors are ignored, leaving both views with whatever visibility they had.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
