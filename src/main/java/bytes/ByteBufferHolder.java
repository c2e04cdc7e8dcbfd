/*
 * Wraps a ByteBuffer for the e_2 interface; Factory produces these wrappers.
 */
package bytes;

import androidx.annotation.NonNull;

import i.e_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferHolder implements e_2 {
  public final ByteBuffer buffer;

  public ByteBufferHolder(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  @NonNull
  @Override
  public Object a() {
    ((Buffer) buffer).position(0);

    return buffer;
  }


  @Override
  public void b() {
    // Do nothing.
  }

  public static class Factory implements e_2.a_2 {
    @NonNull
    @Override
    public Class<ByteBuffer> a() {
      return ByteBuffer.class;
    }


    @NonNull
    @Override
    public e_2 b(Object data) {
      // The cast throws ClassCastException when data is not a ByteBuffer.
      return new ByteBufferHolder((ByteBuffer) data);
    }
  }
}
