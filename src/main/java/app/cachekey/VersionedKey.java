/*
 * Glide key that pairs an inner key with an int version. The inner key's digest is extended by the
 * version, so raising the version yields new disk keys for the same inner key.
 */
package app.cachekey;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class VersionedKey implements Key {

  public final Key key;
  public final int version;

  /**
   * key is not checked for null here; a null key fails at the first digest, equals or hashCode
   * call.
   */
  public VersionedKey(int version, Key key) {
    this.version = version;
    this.key = key;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    key.updateDiskCacheKey(messageDigest);
    // The version is appended after the inner key's bytes as four big-endian bytes (ByteBuffer's
    // default order); version 1 adds 00 00 00 01.
    messageDigest.update(ByteBuffer.allocate(4).putInt(version).array());
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof VersionedKey) {
      VersionedKey other = (VersionedKey) o;
      return version == other.version && key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Util.hashCode(key, version);
  }
}
