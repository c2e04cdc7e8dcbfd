/*
 * Holds transcoder entries and answers which output classes can be reached from a decoded class.
 * If the decoded class is already assignable to the requested class, that class is returned on its
 * own and no entry is consulted. Otherwise each matching entry adds the requested class once.
 * Lookups synchronize on the registry.
 */
package transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
  public final List<Entry<?, ?>> transcoders = new ArrayList<>();

  @NonNull
  public synchronized <Z, R> List<Class<R>> getTranscoders(@NonNull Class<Z> decodedClass,
      @NonNull Class<R> transcodedClass) {
    List<Class<R>> result = new ArrayList<>();
    // Example: decoded class BitmapDrawable with requested class Drawable returns [Drawable] at
    // once.
    if (transcodedClass.isAssignableFrom(decodedClass)) {
      result.add(transcodedClass);
      return result;
    }
    for (Entry<?, ?> entry : transcoders) {
      if (entry.matches(decodedClass, transcodedClass)) {
        @SuppressWarnings("unchecked") Class<R> castedClass = (Class<R>)transcodedClass;
        result.add(castedClass);
      }
    }
    return result;
  }

  public static final class Entry<Z, R> {
    public final Class<Z> inputClass;
    public final Class<R> outputClass;
    public final ResourceTranscoder<Z, R> transcoder;

    public Entry(@NonNull Class<Z> inputClass, @NonNull Class<R> outputClass,
        @NonNull ResourceTranscoder<Z, R> transcoder) {
      this.inputClass  = inputClass;
      this.outputClass = outputClass;
      this.transcoder  = transcoder;
    }

    public boolean matches(@NonNull Class<?> inClass, @NonNull Class<?> outClass) {
      // The given input may be a subclass of the entry's input class, and the entry's output may
      // be a subclass of the requested output class.
      return inputClass.isAssignableFrom(inClass) && outClass.isAssignableFrom(outputClass);
    }
  }
}
