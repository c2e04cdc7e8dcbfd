/*
 * First step after a file upload succeeds: it asks storage for the uploaded file's download URL
 * and passes itself to DownloadUrlListener, which later reads the activity and dialog through it.
 */
package app.chat.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.ui.DialogWarte;

public class UploadSuccessListener implements OnSuccessListener {

    public final MessageActivity activity;
    /**
     * Must point at the uploaded file, since its download URL becomes the sent image URL.
     */
    public final StorageReference storageReference;
    public final DialogWarte dialog;

    public UploadSuccessListener(MessageActivity activity, StorageReference storageReference, DialogWarte dialog) {
        this.activity = activity;
        this.storageReference = storageReference;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object o) {
        storageReference.getDownloadUrl().addOnSuccessListener(new DownloadUrlListener(this));
    }
}
