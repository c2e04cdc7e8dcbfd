/*
 * Third step of the upload chain. Once the large copy has uploaded, it asks largePhotoRef for a
 * download URL and passes that URL to ProfilePhotoUploadListener. It carries forward the earlier
 * URL and the open dialog.
 */
package app.comments;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.UploadTask;
import com.evrovan.media.odomamedia.ui.DialogWarte;

public class DownloadUrlListener implements OnSuccessListener {

    public final UploadCompleteListener parent;
    /**
     * This is the download URL of photoRef, obtained in the previous step.
     */
    public final Uri uri;
    public final DialogWarte dialog;

    public DownloadUrlListener(UploadCompleteListener parent, Uri uri, DialogWarte dialog) {
        this.parent = parent;
        this.uri = uri;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object originalSnapshot) {
        UploadTask.TaskSnapshot taskSnapshot = (UploadTask.TaskSnapshot) originalSnapshot;
        parent.uploadInfo.profile.largePhotoRef.getDownloadUrl().addOnSuccessListener(new ProfilePhotoUploadListener(this));
    }
}
