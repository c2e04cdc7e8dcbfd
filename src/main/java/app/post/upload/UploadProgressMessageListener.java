/*
 * Shows Storage upload progress as "Uploaded N%" in the activity's progress dialog, recomputed
 * from each progress snapshot.
 */
package app.post.upload;

import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;
import com.evrovan.media.odomamedia.Post.PostActivity;
import com.evrovan.nnkphbs.maga.R;

public class UploadProgressMessageListener implements OnProgressListener<UploadTask.TaskSnapshot> {
    public final PostActivity activity;

    public UploadProgressMessageListener(PostActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings({"VisibleForTests", "DefaultLocale"})
    @Override
    public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
        // Starting from 100.0 keeps the division in floating point; 3 of 4 bytes gives 75.0 rather
        // than 0.
        double progress = (100.0 * taskSnapshot.getBytesTransferred() / taskSnapshot.getTotalByteCount());
        activity.progressDialog.setMessage(activity.getString(R.string.Uploaded) + " " + (int) progress + "%");
    }
}
