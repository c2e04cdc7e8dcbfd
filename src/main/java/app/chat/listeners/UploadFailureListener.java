/*
 * Handles a failed file upload: it closes the wait dialog, prints the stack trace, shows an error
 * toast and finishes the activity, so a failed upload ends the chat screen.
 */
package app.chat.listeners;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.ui.DialogWarte;

public class UploadFailureListener implements OnFailureListener {

    public final MessageActivity activity;
    public final DialogWarte dialog;

    public UploadFailureListener(MessageActivity activity, DialogWarte dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // Handle unsuccessful uploads
        dialog.dismiss();
        e.printStackTrace();
        UtilActivity.showErrorToast(activity);
        // Finishing here means the user must reopen the chat to try again.
        activity.finish();
    }
}
