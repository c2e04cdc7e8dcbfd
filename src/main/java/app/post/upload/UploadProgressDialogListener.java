/*
 * Reports Firebase Storage upload progress by rewriting the progress dialog's message with a
 * whole-number percentage each time a progress snapshot arrives.
 */
package app.post.upload;

import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;
import com.evrovan.media.odomamedia.Post.PostActivity;
import com.evrovan.nnkphbs.maga.R;

public class UploadProgressDialogListener implements OnProgressListener<UploadTask.TaskSnapshot> {
    public final PostActivity activity;

    public UploadProgressDialogListener(PostActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings({"VisibleForTests", "DefaultLocale"})
    @Override
    public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
        // Percent is bytes sent over total bytes; 512 of 2048 gives 25.0, shown as 25% because the
        // int cast drops any fraction.
        double progress = (100.0 * taskSnapshot.getBytesTransferred() / taskSnapshot.getTotalByteCount());
        activity.progressDialog.setMessage(activity.getString(R.string.Uploaded) + " " + (int) progress + "%");
    }
}
