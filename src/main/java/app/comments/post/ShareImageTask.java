/*
 * Loads the image at url through the given RequestManager and hands the result to a
 * ShareImageTarget, which builds the share intent carrying text and then dismisses dialog.
 */
package app.comments.post;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.bumptech.glide.RequestManager;
import com.evrovan.media.odomamedia.Utils.GlideUsus;

public final class ShareImageTask implements GlideUsus.Interface {

    public final String url;
    public final String text;
    public final Activity activity;
    public final Dialog dialog;
    public final Context context;

    public ShareImageTask(String url, String text, Activity activity, Dialog dialog, Context context) {
        this.url = url;
        this.text = text;
        this.activity = activity;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void doIfValidContext(RequestManager requestManager) {
        // ShareImageTarget takes a Bitmap, so the request has to be asBitmap(); the other fields
        // pass through unchanged.
        ShareImageTarget imageTarget = new ShareImageTarget(text, activity, dialog, context);
        requestManager.asBitmap().load(url).into(imageTarget);
    }
}
