/*
 * First step of the profile-photo upload chain. After the upload to the screen's photoRef
 * succeeds, it requests that file's download URL. It passes itself to UploadCompleteListener,
 * which reads profile, dialog, path and data from it.
 */
package app.comments;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.UploadTask;
import com.evrovan.media.odomamedia.Profile.EditProfile;
import com.evrovan.media.odomamedia.ui.DialogWarte;

public class UploadTaskListener implements OnSuccessListener {

    public final EditProfile profile;
    public final DialogWarte dialog;
    public final String path;
    /**
     * These bytes are uploaded a second time, to the large-scale path.
     */
    public final byte[] data;

    public UploadTaskListener(EditProfile profile, DialogWarte dialog, String path, byte[] data) {
        this.profile = profile;
        this.dialog = dialog;
        this.path = path;
        this.data = data;
    }

    @Override
    public void onSuccess(Object originalSnapshot) {
        UploadTask.TaskSnapshot task = (UploadTask.TaskSnapshot) originalSnapshot;

        profile.photoRef.getDownloadUrl().addOnSuccessListener(new UploadCompleteListener(this));
    }
}
