/*
 * Glide key whose updateDiskCacheKey writes no bytes to the digest, so it adds nothing to a disk
 * cache key. equals is not overridden, so INSTANCE only matches itself.
 */
package app.cachekey;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
  public static final EmptySignature INSTANCE = new EmptySignature();


  @Override public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override public String toString() {
    return "EmptySignature";
  }

}
