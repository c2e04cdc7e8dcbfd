/*
 * Updates the wait dialog with the upload percentage on each progress event from storage.
 */
package app.chat.listeners;

import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.ui.DialogWarte;
import com.evrovan.nnkphbs.maga.R;

public class UploadProgressListener implements OnProgressListener {

    public final MessageActivity activity;
    public final DialogWarte dialog;

    public UploadProgressListener(MessageActivity activity, DialogWarte dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onProgress(Object snapshot) {
        // For example, 512 of 2048 bytes gives 25.0; with a total of zero, double division yields
        // NaN or infinity instead of throwing.
        double progress = (100.0 * ((UploadTask.TaskSnapshot) snapshot).getBytesTransferred()) / ((UploadTask.TaskSnapshot) snapshot)
                .getTotalByteCount();
        // The int cast truncates, so 99.9 is shown as 99%.
        dialog.setMessage(activity.getString(R.string.Uploaded) + " " + ((int) progress) + "%");
    }
}
