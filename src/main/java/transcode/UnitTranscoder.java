/*
 * Identity transcoder: it returns the very resource object it receives. INSTANCE is one shared
 * instance, and it keeps no state.
 */
package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * A transcoder that simply returns its input resource.
 *
 * @param <Z> The type of the resource to return.
 */
public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {
  public static final UnitTranscoder<?> INSTANCE = new UnitTranscoder<>();

  @Nullable @Override public Resource<Z> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options) {
    return toTranscode;
  }
}
