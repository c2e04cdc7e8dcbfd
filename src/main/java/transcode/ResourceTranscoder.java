package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * Interface for transcoders that can convert one resource type to another.
 *
 * @param <Z> The type of the resource to be transcoded.
 * @param <R> The resource type to transcode to.
 */
public interface ResourceTranscoder<Z, R> {

  /**
   * Transcodes the given resource from one type to another.
   *
   * @param toTranscode The resource to be transcoded.
   * @param options     The options for this transcoding.
   */
  @Nullable
  Resource<R> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options);
}
