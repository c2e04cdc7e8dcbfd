/*
 * Keeps a per-user list of recent posts in Firestore. When the read of the user's RecentPosts
 * document completes, it takes the stored list under the current user's id, or starts an empty
 * one. It puts the new photo id and timestamp at the front and writes the whole map back with set.
 * The write's result is only logged, and a failed read is logged with nothing written.
 */
package app.post.upload;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Post.PostActivity;
import com.evrovan.media.odomamedia.Utils.ObjektPaar;

import app.model.PhotoPost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecentPostsCompleteListener implements OnCompleteListener<DocumentSnapshot> {

    /**
     * Only getPhotoID is read from this post.
     */
    public final PhotoPost post;
    public final long timestamp;

    public RecentPostsCompleteListener(PostActivity activity, PhotoPost post, long timestamp) {
        this.post = post;
        this.timestamp = timestamp;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();

            List<ObjektPaar<String, Long>> recentPosts;
            if (document.exists()) {
                HashMap<String, Object> recentPostsMap = (HashMap<String, Object>) document.getData();
                // The list is read from the field named by the current user id, the same key used
                // when it is written back below.
                recentPosts = (List<ObjektPaar<String, Long>>) recentPostsMap.get(Home.getCurrentUserId());

                // keep at most 200 entries, newest first
                if (recentPosts.size() >= 200) {
                    // With exactly 200 entries, index 199 (the oldest) is removed and the new
                    // entry goes in at index 0, so the list stays at 200.
                    recentPosts.remove(199);
                }
                recentPosts.add(0, new ObjektPaar<>(post.getPhotoID(), timestamp));
            } else {
                // With no document yet, the list starts with just this post.
                recentPosts = new ArrayList<>();
                recentPosts.add(new ObjektPaar<>(post.getPhotoID(), timestamp));
            }

            HashMap<String, Object> objectMap = new HashMap<>();
            objectMap.put(Home.getCurrentUserId(), recentPosts);

            // set replaces the whole document, so the map must carry the full list and not only
            // the new entry.
            Home.getFirestoreCollection("RecentPosts").document(Home.getCurrentUserId()).set(objectMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    Log.v("DraugasD", "FIRESTORE AKT: " + task.isSuccessful());
                }
            });
        } else {
            // A failed read is only logged, and no write is attempted.
            Log.d("DraugasD", "Get() failed with ", task.getException());
        }
    }
}
