/*
 * Maps a file to itself: handles accepts every file with any options, and decode wraps the file unchanged in
 * b_2, ignoring width, height and options.
 */
package u;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import java.io.File;

import com.bumptech.glide.load.engine.Resource;

public class a_2 implements ResourceDecoder<File, File>
{
    @Override
    public Resource<File> decode(@NonNull final File file, final int width, final int height, @NonNull final Options options) {
        return new b_2(file);
    }
    
    @Override
    public boolean handles(@NonNull final File file, @NonNull final Options options) {
        return true;
    }
}
