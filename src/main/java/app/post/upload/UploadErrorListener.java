/*
 * On a failed task, it hides the activity's progress indicator, prints the exception and shows a
 * generic error toast, leaving the activity open.
 */
package app.post.upload;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.evrovan.media.odomamedia.Post.PostActivity;
import com.evrovan.media.odomamedia.UtilActivity;

public class UploadErrorListener implements OnFailureListener {
    public final PostActivity activity;

    public UploadErrorListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // Progress is hidden first, so the dialog is gone before the toast appears.
        activity.hideProgress();
        e.printStackTrace();
        UtilActivity.showErrorToast(activity);
    }
}
