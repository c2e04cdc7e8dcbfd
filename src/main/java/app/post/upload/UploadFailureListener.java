/*
 * Handles a failed upload by hiding the activity's progress indicator, printing the stack trace
 * and showing a generic error toast; the activity is not finished here.
 */
package app.post.upload;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.evrovan.media.odomamedia.Post.PostActivity;
import com.evrovan.media.odomamedia.UtilActivity;

public class UploadFailureListener implements OnFailureListener {
    public final PostActivity activity;

    public UploadFailureListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        activity.hideProgress();
        e.printStackTrace();
        UtilActivity.showErrorToast(activity);
    }
}
