/*
 * Process-wide thread-safe map from strings to Glide keys, exposed as a public static field.
 */
package app.cachekey;

import com.bumptech.glide.load.Key;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class KeyCache {

  public static final ConcurrentMap<String, Key> cache = new ConcurrentHashMap<>();

}
