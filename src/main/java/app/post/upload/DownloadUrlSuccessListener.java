/*
 * Completes an upload begun through UploadTaskStarter. With the stored file's download URL, it
 * saves the post, notifies the activity and hides the progress. It then adds 15 reputation for the
 * current user and finishes the activity.
 */
package app.post.upload;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.evrovan.media.odomamedia.Home;

public class DownloadUrlSuccessListener implements OnSuccessListener<Uri> {
    public final UploadTaskStarter uploadTask;

    public DownloadUrlSuccessListener(UploadTaskStarter uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void onSuccess(Uri downloadUrl) {
        uploadTask.activity.savePost(uploadTask.path, String.valueOf(downloadUrl), uploadTask.name, Home.getCurrentUserId(), uploadTask.activity.newPost);

        uploadTask.activity.onPostSaved();
        uploadTask.activity.hideProgress();
        Home.addReputation(15, uploadTask.activity, true);

        // finish runs after the other calls, so they still get a live activity as context.
        uploadTask.activity.finish();
    }
}
