/*
 * Maps a file to itself: b accepts every file with any options, and a wraps the file unchanged in
 * b_2, ignoring width, height and options.
 */
package u;

import androidx.annotation.NonNull;

import h.e_2;
import h.f_2;

import java.io.File;

import k.u_2;

public class a_2 implements f_2<File, File>
{
    @Override
    public u_2<File> a(@NonNull final File file, final int width, final int height, @NonNull final e_2 options) {
        return new b_2(file);
    }
    
    @Override
    public boolean b(@NonNull final File file, @NonNull final e_2 options) {
        return true;
    }
}
