/*
 * Wraps a ByteBuffer for the DataRewinder interface; Factory produces these wrappers.
 */
package bytes;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferHolder implements DataRewinder {
  public final ByteBuffer buffer;

  public ByteBufferHolder(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  @NonNull
  @Override
  public Object rewindAndGet() {
    ((Buffer) buffer).position(0);

    return buffer;
  }


  @Override
  public void cleanup() {
    // Do nothing.
  }

  public static class Factory implements DataRewinder.Factory {
    @NonNull
    @Override
    public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }


    @NonNull
    @Override
    public DataRewinder build(Object data) {
      // The cast throws ClassCastException when data is not a ByteBuffer.
      return new ByteBufferHolder((ByteBuffer) data);
    }
  }
}
