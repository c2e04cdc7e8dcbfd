/*
 * Receives the loaded image, writes it as a PNG file in the app's external Pictures directory and
 * opens a chooser for an ACTION_SEND intent carrying text and the file's Uri. The dialog is
 * dismissed before the chooser starts. Errors while writing are printed, and failures other than
 * IOException also show an error toast. The intent is sent either way, with a null stream extra if
 * no file was written.
 */
package app.comments.post;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.nnkphbs.maga.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareImageTarget extends CustomTarget<Bitmap> {
    public final String text;
    public final Activity activity;
    public final Dialog dialog;
    public final Context context;

    public ShareImageTarget(String text, Activity activity, Dialog dialog, Context context) {
        this.text = text;
        this.activity = activity;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT, text);

        Uri finalUri = null;
        try {
            // The millisecond timestamp gives each share its own file name, such as share_image_
            // followed by the time and .png, so earlier images are left in place.
            File file = new File(
                    activity.getExternalFilesDir(
                            Environment.DIRECTORY_PICTURES),
                            "share_image_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The quality argument 90 is ignored for PNG, which is lossless.
                resource.compress(Bitmap.CompressFormat.PNG, 90, out);
            }
            // finalUri is set only after the stream is closed, so a failure at any earlier step
            // leaves it null.
            finalUri = Uri.fromFile(file);


        } catch (IOException e){
            e.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
            try {
                // The toast sits in its own try so that a failure to show it still lets the share
                // intent go out.
                UtilActivity.showBottomToastNoImage(
                        activity, activity.getString(R.string.error_occurred));
            } catch (Exception f){
                f.printStackTrace();
            }
        }

        share.putExtra(Intent.EXTRA_STREAM, finalUri);
        dialog.dismiss();
        // createChooser lets the user pick the receiving app; the chooser is started from context,
        // not from activity.
        context.startActivity(Intent.createChooser(share, context.getString(R.string.share_using)));
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
