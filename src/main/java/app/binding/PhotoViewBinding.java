/*
 * Keeps the views of a full-screen image viewer: the root RelativeLayout, a background ImageView
 * and a zoomable PhotoView, all passed in through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

public final class PhotoViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final PhotoView photoView;

  /**
   * The RelativeLayout passed as im is not stored; rootLayout comes from rootView.
   */
  public PhotoViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backgroundImage,
      @NonNull RelativeLayout im, @NonNull PhotoView photoView) {
    this.rootLayout = rootView;
    this.backgroundImage = backgroundImage;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
