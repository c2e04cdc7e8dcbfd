/*
 * Wraps a decoded bitmap resource as a BitmapDrawable resource, handing the whole conversion to
 * LazyBitmapDrawableResource together with the Resources given at construction.
 */
package transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * An {@link ResourceTranscoder} that converts {@link Bitmap}s into
 * {@link BitmapDrawable}s.
 */
public class BitmapToDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
  /**
   * These Resources are passed to LazyBitmapDrawableResource.obtain on every call.
   */
  public final Resources resources;

  public BitmapToDrawableTranscoder(@NonNull Resources resources) {
    this.resources = resources;
  }

  @Override
  @Nullable
  public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
    return LazyBitmapDrawableResource.obtain(resources, toTranscode);
  }
}
