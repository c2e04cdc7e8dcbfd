/*
 * Runs after a Firebase Storage upload succeeds and holds the activity, storage reference, target
 * path and file name for the rest of the chain. It requests the reference's download URL and
 * passes itself to UploadUrlSuccessListener, which reads these public fields to save the post.
 */
package app.post.upload;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.evrovan.media.odomamedia.Post.PostActivity;

import java.util.Objects;

public class UploadStartListener implements OnSuccessListener<UploadTask.TaskSnapshot> {
    public final PostActivity activity;
    public final StorageReference reference;
    public final String path;
    public final String name;

    public UploadStartListener(PostActivity activity, StorageReference reference, String path, String name) {
        this.activity = activity;
        this.reference = reference;
        this.path = path;
        this.name = name;
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
        Objects.toString(reference.getRoot());
        reference.getPath();
        // The download URL can only be fetched once the upload has finished, which is why the
        // request starts in this callback.
        reference.getDownloadUrl().addOnSuccessListener(new UploadUrlSuccessListener(this));
    }
}
