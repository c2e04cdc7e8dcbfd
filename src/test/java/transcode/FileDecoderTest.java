/*
 * Checks that Glide's FileDecoder handles any File and returns it unchanged in a FileResource,
 * whatever size is asked, and that FileResource refuses a null file.
 */
package transcode;

import static org.junit.Assert.*;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileDecoder;
import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;

import org.junit.Test;

public class FileDecoderTest {
    @Test
    public void decodesAFileToItself() {
        // The file need not exist: handles and decode are expected to succeed without reading it.
        File file = new File("any.bin");
        FileDecoder decoder = new FileDecoder();
        assertTrue(decoder.handles(file, new Options()));
        Resource<File> resource = decoder.decode(file, 10, 10, new Options());
        assertSame(file, resource.get());
        assertEquals(File.class, resource.getResourceClass());
        assertThrows(NullPointerException.class, () -> new FileResource(null));
    }
}
