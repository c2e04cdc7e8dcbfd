/*
 * Copies the encoded GIF data held by the drawable's decoder into a byte array resource. The
 * buffer's backing array is reused directly when it holds exactly the buffer's contents. Otherwise
 * the bytes are copied out through a read-only view.
 */
package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import util.ByteBuffers;

/**
 * An {@link ResourceTranscoder} that converts {@link GifDrawable}s
 * into byte arrays.
 */
public class GifDrawableToBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

  @Override
  @Nullable
  public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode,
      @NonNull Options options) {
    GifDrawable gifData = toTranscode.get();
    ByteBuffer buffer = gifData.getBuffer();
    byte[] data;

    AtomicReference<?> bufferRef = ByteBuffers.bufferRef;

    ByteBuffers.ArraySlice wrapped = null;
    if (!buffer.isReadOnly() && buffer.hasArray()) {
      wrapped = new ByteBuffers.ArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit());
    }
    // The backing array is shared only when the slice starts at offset 0 and its limit equals the
    // array length. In that case the array contains nothing beyond the buffer's bytes.
    if (wrapped != null && wrapped.offset == 0 && wrapped.limit == wrapped.data.length) {
      data = buffer.array();
    } else {
      ByteBuffer readOnly = buffer.asReadOnlyBuffer();
      data = new byte[readOnly.limit()];
      ((Buffer) readOnly).position(0);
      readOnly.get(data);
    }
    return new BytesResource(data);
  }
}
