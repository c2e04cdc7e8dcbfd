/*
 * Writes a loaded image as a PNG file into an app-named folder under the public DCIM/Camera
 * directory, then asks the media scanner to index that path. It reaches the adapter's context and
 * activity only through owner.getListener(), so the owner's listener must hold a live adapter.
 */
package app.gardazo;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.nnkphbs.maga.R;

import java.io.File;
import java.io.FileOutputStream;

public class ImageSaveTarget extends SimpleTarget {

    public final ImageLongClickListener.DownloadClickListener owner;

    public ImageSaveTarget(ImageLongClickListener.DownloadClickListener owner, int width, int height) {
        super(width, height);

        this.owner = owner;
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        // The resource must be a Bitmap; any other type throws ClassCastException before a folder
        // or file is touched.
        Bitmap mybitmap = (Bitmap) resource;
        File direct = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The folder name is the app_name string from com.ablanco.zoomy.R, resolved through the
        // adapter's context.
        direct = new File(direct.toString() +"/Camera/"+owner.getListener().adapter.context.getString(com.ablanco.zoomy.R.string.app_name));


        if (!direct.exists()) {
            direct.mkdirs();
        }

        // The name is the millisecond timestamp plus a fixed suffix, e.g. 123_hub_od_.png for a
        // time of 123. The delete below only matters if two saves fall in the same millisecond.
        String name = System.currentTimeMillis() + "_hub_od_.png";

        File mypath = new File(direct, name);

        if (mypath.exists()) {
            mypath.delete();
        }

        try {
            FileOutputStream fos = new FileOutputStream(mypath);
            mybitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // The success toast appears only if compressing, flushing and closing all ran without
            // an exception.
            UtilActivity.showBottomToastNoImage(owner.getListener().adapter.activity, owner.getListener().adapter.context.getString(R.string.image_saved));
        } catch (Exception e) {
            e.printStackTrace();
            UtilActivity.showErrorToast(owner.getListener().adapter.activity);
            return;
        }

        // This runs only when the write succeeded.
        MediaScannerConnection.scanFile(owner.getListener().adapter.context, new String[]{mypath.getPath()}, new String[]{"image/png"}, null);
    }
}
