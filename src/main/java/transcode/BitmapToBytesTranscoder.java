/*
 * Compresses a bitmap resource into a byte array resource with a fixed format and quality, and
 * recycles the source resource once its bytes have been captured.
 */
package transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

import bytes.BytesResource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * An {@link ResourceTranscoder} that converts {@link Bitmap}s into byte arrays using
 * {@link Bitmap#compress(Bitmap.CompressFormat, int, java.io.OutputStream)}.
 */
public class BitmapToBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
  public final Bitmap.CompressFormat format;
  public final int quality;


  /**
   * Output is always JPEG at quality 100, because no constructor accepts other settings.
   */
  public BitmapToBytesTranscoder() {
    this.format = Bitmap.CompressFormat.JPEG;
    this.quality = 100;
  }


  @Override
  @Nullable
  public Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    toTranscode.get().compress(format, quality, os);
    // Recycling comes only after compress has finished writing to the stream, so the byte array is
    // complete before the input resource is released.
    toTranscode.recycle();
    return new BytesResource(os.toByteArray());
  }
}
