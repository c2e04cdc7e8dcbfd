/*
 * Loads an image url into an ImageView through the RequestManager passed to doIfValidContext,
 * choosing the placeholder drawable by placeholderType.
 */
package app.comments.post;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.evrovan.media.odomamedia.Utils.GlideUsus;
import com.evrovan.nnkphbs.maga.R;

public final class ImageLoadTask implements GlideUsus.Interface {
    // 0 shows the loading placeholder, any other value the default profile picture
    public final int placeholderType;
    public final ImageView imageView;
    public final String url;

    public ImageLoadTask(String url, ImageView imageView, int placeholderType) {
        this.placeholderType = placeholderType;
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public final void doIfValidContext(RequestManager requestManager) {
        // Both branches build the request identically, differing only in the placeholder
        // resource id: ic_loading_big for 0 and default_profile_pic for any other value.
        switch (placeholderType) {
            case 0: {
                requestManager.load(url).placeholder(R.drawable.ic_loading_big).into(imageView);
                return;
            }
            default: {
                requestManager.load(url).placeholder(R.drawable.default_profile_pic).into(imageView);
                return;
            }
        }
    }
}
