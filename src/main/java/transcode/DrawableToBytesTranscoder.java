/*
 * Turns a drawable resource into bytes by dispatching on the drawable's runtime class to one of
 * two injected transcoders. A BitmapDrawable's bitmap is first rewrapped as a pool-backed bitmap
 * resource and then handed to the bitmap transcoder. A GifDrawable resource is passed unchanged to
 * the gif transcoder.
 */
package transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;

/**
 * An {@link ResourceTranscoder} that converts {@link Drawable}s into byte arrays.
 *
 * <p>Supports {@link BitmapDrawable}s and {@link GifDrawable}s. If given a {@link BitmapDrawable}
 * the wrapped {@link Bitmap} will be converted to bytes using the given {@link Bitmap}
 * to byte arrays transcoder. If given a {@link GifDrawable} it is passed to the given
 * {@link GifDrawable} transcoder. Any other drawable yields null.
 */
public final class DrawableToBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
  /**
   * This pool is given to BitmapResource.obtain when a BitmapDrawable's bitmap is
   * rewrapped.
   */
  public final BitmapPool bitmapPool;
  public final ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder;
  public final ResourceTranscoder<GifDrawable, byte[]> gifDrawableTranscoder;

  /**
   * Creates {@link DrawableToBytesTranscoder} with the given {@link
   * BitmapPool}, {@link ResourceTranscoder}, {@link ResourceTranscoder}.
   *
   * @param bitmapPool          Pool used when wrapping the drawable's bitmap.
   * @param bitmapBytesTranscoder  Transcoder for converting bitmaps to byte arrays.
   * @param gifDrawableTranscoder Transcoder for converting gifs to byte arrays.
   */
  public DrawableToBytesTranscoder(@NonNull BitmapPool bitmapPool,
      @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder,
      @NonNull ResourceTranscoder<GifDrawable, byte[]> gifDrawableTranscoder) {
    this.bitmapPool        = bitmapPool;
    this.bitmapBytesTranscoder  = bitmapBytesTranscoder;
    this.gifDrawableTranscoder = gifDrawableTranscoder;
  }

  @Override @Nullable public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
    // Only the runtime class of this object chooses the branch below.
    Drawable drawable = toTranscode.get();

    if (drawable instanceof BitmapDrawable) {
      // A new resource is built around the drawable's bitmap. Whatever the bitmap transcoder does
      // to its input therefore affects that wrapper, not toTranscode itself.
      return bitmapBytesTranscoder.transcode(
        BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
    } else if (drawable instanceof GifDrawable) {
      // The double cast through the raw Resource type is unchecked. It holds because the
      // instanceof test has just confirmed that the wrapped drawable is a GifDrawable.
      return gifDrawableTranscoder.transcode((Resource<GifDrawable>) (Resource) toTranscode, options);
    } else {
      // Drawables of any other class end up here. So does a null drawable, because instanceof is
      // false for null.
      return null;
    }
  }
}
