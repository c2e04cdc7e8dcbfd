/*
 * Long-pressing an image message vibrates the device and opens a two-button dialog asking whether
 * to download the image; only the confirming button does anything. Confirming runs DownloadClickListener,
 * which checks the write-external-storage permission. Without the permission it requests it from
 * MessageActivity.instance and asks the user to try again. With the permission it shows a loading
 * toast and has GlideUsus.execute load the image URL as a bitmap into an ImageSaveTarget. ImageSaveTarget
 * reaches this listener's adapter through getListener().
 */
package app.gardazo;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.Target;
import com.evrovan.media.odomamedia.Messages.MessageActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.media.odomamedia.Utils.ToolFromDingh;
import com.evrovan.media.odomamedia.models.ChatNachrichtBasisklasse;
import com.evrovan.media.odomamedia.ui.DialogTwoButtons;
import com.evrovan.nnkphbs.maga.R;

public class ImageLongClickListener implements View.OnLongClickListener{

    public final ChatMessageAdapter adapter;
    public final ChatNachrichtBasisklasse message;

    @Override
    public boolean onLongClick(View v) {
        ToolFromDingh.vibrate(adapter.context);

        View.OnClickListener onYesClick = new DownloadClickListener();

        View.OnClickListener onCancelClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // nichts
            }
        };

        // The listeners are passed in the same order as their labels: the no-op for cancel,
        // DownloadClickListener for yes.
        DialogTwoButtons dialog = new DialogTwoButtons(adapter.context, "", adapter.context.getString(R.string.download_image), adapter.context.getString(R.string.cancel),
                adapter.context.getString(R.string.yes), onCancelClick, onYesClick);
        dialog.createAndShow();

        // Returning false reports the long click as not consumed.
        return false;
    }

    public ImageLongClickListener(ChatMessageAdapter adapter, ChatNachrichtBasisklasse message) {
        this.adapter = adapter;
        this.message = message;
    }

    // Fragt nach der Speicher-Berechtigung oder laedt das Bild herunter
    public class DownloadClickListener implements View.OnClickListener {

        /**
         * Lets code that holds only the inner object reach the enclosing listener, and through it
         * the adapter and message.
         */
        public ImageLongClickListener getListener() {
            return ImageLongClickListener.this;
        }

        @Override
        public void onClick(View view) {

            boolean hasPermission = (ContextCompat.checkSelfPermission(adapter.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
            if(!hasPermission) {
                try {
                    if (ContextCompat.checkSelfPermission(adapter.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(MessageActivity.instance, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // Request code 1009 identifies this request in the activity's
                            // permission-result callback.
                            ActivityCompat.requestPermissions(MessageActivity.instance, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1009);
                        } else {
                            ActivityCompat.requestPermissions(MessageActivity.instance, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1009);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This toast appears right after the request, without waiting for the answer, so
                // the user has to long-press and confirm again once permission is granted.
                UtilActivity.showBottomToastNoImage(adapter.activity, adapter.context.getString(R.string.try_again));
            } else {
                UtilActivity.showBottomToastNoImage(adapter.activity, adapter.context.getString(R.string.loading_with_dots));
                String imageUrl = message.getImageURL();

                try {
                    // The URL is read when the user confirms. If this call throws, an error toast
                    // follows the loading toast.
                    GlideUsus.execute(adapter.context, rm -> rm.asBitmap().load(imageUrl).into(new ImageSaveTarget(this, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)));
                } catch (Exception e) {
                    e.printStackTrace();
                    UtilActivity.showErrorToast(adapter.activity);
                }
            }
        }
    }
}
