/*
 * Second step of the upload chain. With photoRef's download URL in hand, it replaces the first
 * wait dialog with a processing dialog. It then uploads the same bytes again to a large-scale path
 * and chains DownloadUrlListener.
 */
package app.comments;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.evrovan.media.odomamedia.ui.DialogWarte;
import com.evrovan.nnkphbs.maga.R;

public class UploadCompleteListener implements OnSuccessListener {

    public final UploadTaskListener uploadInfo;

    public UploadCompleteListener(UploadTaskListener uploadInfo) {
        this.uploadInfo = uploadInfo;
    }

    @Override
    public void onSuccess(Object result) {
        Uri uri = (Uri) result;

        uploadInfo.dialog.dismiss();
        DialogWarte dialog = new DialogWarte(uploadInfo.profile, uploadInfo.profile != null ? uploadInfo.profile.getString(R.string.ProcessingWithDots) : "Processing...");
        dialog.createAndShow();
        // The new reference is stored on the screen so that the later steps can request its
        // download URL.
        uploadInfo.profile.largePhotoRef = uploadInfo.profile.storageRef.child("photos/users//" + uploadInfo.path + "/profilephoto/skalierung_gross");
        uploadInfo.profile.largePhotoRef.putBytes(uploadInfo.data).addOnSuccessListener(new DownloadUrlListener(this, uri, dialog));
    }
}
