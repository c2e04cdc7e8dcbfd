/*
 * Success listener for a Storage upload that keeps the activity, reference, path and name. It
 * requests the uploaded file's download URL and passes itself to DownloadUrlSuccessListener, which
 * reads those fields to write the post.
 */
package app.post.upload;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.evrovan.media.odomamedia.Post.PostActivity;

public class UploadTaskStarter implements OnSuccessListener<UploadTask.TaskSnapshot> {
    public final PostActivity activity;
    public final StorageReference reference;
    public final String path;
    public final String name;

    public UploadTaskStarter(PostActivity activity, StorageReference reference, String path, String name) {
        this.activity = activity;
        this.reference = reference;
        this.path = path;
        this.name = name;
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
        // This runs only after the upload succeeded, so the file the URL points to already exists.
        reference.getDownloadUrl().addOnSuccessListener(new DownloadUrlSuccessListener(this));
    }
}
