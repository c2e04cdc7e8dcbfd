/*
 * Holds one file and returns it from get; the size is always 1 and recycle does nothing.
 */
package u;

import java.io.File;
import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public class b_2 implements Resource
{
    public final Object c;
 
    public b_2(File file) {
        // A null file fails here with a NullPointerException that carries this message.
        this.c = Objects.requireNonNull(file, "Argument must not be null");
    }

    @Override
    public Class getResourceClass() {
        return this.c.getClass();
    }
    
    @Override
    public final Object get() {
        return this.c;
    }
    
    @Override
    public final int getSize() {
        return 1;
    }
    
    @Override
    public void recycle() {
    }
}
