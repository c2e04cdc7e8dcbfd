/*
 * Last step of the chain that starts in UploadStartListener. Once the uploaded file's download URL
 * is known, it saves the post under that listener's path and name, tells the activity, grants 15
 * reputation and closes the screen.
 */
package app.post.upload;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.evrovan.media.odomamedia.Home;

public class UploadUrlSuccessListener implements OnSuccessListener<Uri> {
    public final UploadStartListener uploadTask;

    public UploadUrlSuccessListener(UploadStartListener uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void onSuccess(Uri downloadUrl) {
        uploadTask.activity.savePost(uploadTask.path, String.valueOf(downloadUrl), uploadTask.name, Home.getCurrentUserId(), uploadTask.activity.newPost);

        uploadTask.activity.onPostSaved();
        uploadTask.activity.hideProgress();
        Home.addReputation(15, uploadTask.activity, true);

        // finish comes last, so the activity is still alive while it serves as context for the
        // calls above.
        uploadTask.activity.finish();
    }
}
