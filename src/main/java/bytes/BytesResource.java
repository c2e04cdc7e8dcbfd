/*
 * Wraps a non-null byte array as a Resource that reports its length.
 */
package bytes;

import androidx.annotation.NonNull;

import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public class BytesResource implements Resource<byte[]> {
  public final byte[] bytes;

  public BytesResource(byte[] bytes) {
    // A null array throws NullPointerException here, so later calls never see null.
    this.bytes = Objects.requireNonNull(bytes, "Argument must not be null");
  }

  @NonNull
  @Override
  public Class<byte[]> getResourceClass() {
    return byte[].class;
  }

  @NonNull
  @Override
  public byte[] get() {
    // Returns the stored array itself, so changes by a caller show in this resource.
    return bytes;
  }

  @Override
  public int getSize() {
    // Size equals the array length, for example 1024 for a 1024-byte array.
    return bytes.length;
  }

  @Override
  public void recycle() {
    // Do nothing.
  }
}
