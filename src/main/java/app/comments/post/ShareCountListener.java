/*
 * Records a share of a post by the current user and then opens the share flow. The listener reads
 * PhotoInteraction, photo id, Shares, user id. When that entry is absent, it sets it to true,
 * writes an incremented shareCount under Photo and the photo id, and updates the local post and
 * count text. In every case it then calls PostActions.sharePost.
 */
package app.comments.post;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;

import app.model.PhotoPost;

public class ShareCountListener implements ValueEventListener {
    public final DatabaseReference reference;
    public final PhotoPost post;
    public final TextView countView;
    public final Context context;
    public final Activity activity;

    public ShareCountListener(DatabaseReference reference, PhotoPost post, TextView countView, Context context, Activity activity) {
        this.reference = reference;
        this.post = post;
        this.countView = countView;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // An existing entry means this user already shared the post, so the count stays as it is
        // and only the share itself is repeated.
        if (!snapshot.exists()) {
            // user hasn't shared this post yet:
            // mark it and increase
            DatabaseReference interactionRef = reference
                    .child("PhotoInteraction")
                    .child(post.getPhotoID())
                    .child("Shares")
                    .child(Home.getCurrentUserId());
            interactionRef.setValue(true);

            // The database adds one to the stored count; the local count shows its own value plus one.
            long newCount = post.getShareCount() + 1;
            reference.child("Photo")
                    .child(post.getPhotoID())
                    .child("shareCount")
                    .setValue(ServerValue.increment(1));

            // change locally
            post.setShareCount(newCount);
            countView.setText("" + newCount);
        }

        // now share - after increased
        PostActions.sharePost(post, context, activity);
    }

    /**
     * On a cancelled read nothing is written and sharePost is not called.
     */
    @Override
    public void onCancelled(@NonNull DatabaseError error) {
    }
}
