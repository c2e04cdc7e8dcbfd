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

  public PhotoViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView rootLayout,
      @NonNull RelativeLayout im, @NonNull PhotoView imageLayout) {
    this.rootLayout = rootView;
    this.backgroundImage = rootLayout;
    this.photoView = imageLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
