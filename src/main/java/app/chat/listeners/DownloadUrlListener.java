/*
 * Second step of the image-send chain: once storage reports the download URL, it closes the wait
 * dialog and takes the trimmed, prepared input text. It then asks the database whether the chat
 * partner has blocked the current user, handing URL and text to BlockCheckListener.
 */
package app.chat.listeners;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.Utils.intern.StringFormatStuff;

public class DownloadUrlListener implements OnSuccessListener {

    public final UploadSuccessListener upload;

    public DownloadUrlListener(UploadSuccessListener upload) {
        this.upload = upload;
    }

    @Override
    public void onSuccess(Object uri) {

        upload.dialog.dismiss();

        // The text is read when the URL arrives, not when the upload began, so edits made during
        // the upload are included.
        String text = StringFormatStuff.prepareForPublish(MessageActivity.messageInput.getText().toString().trim());

        Home.getRootReference().child("BlockedUsers").child(upload.activity.chatPartnerId).child(Home.getCurrentUserId()).addListenerForSingleValueEvent(new BlockCheckListener(this, (Uri) uri, text));
    }
}
