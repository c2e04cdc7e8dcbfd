package u;

import static org.junit.Assert.*;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

import org.junit.Test;

public class FileDecoderTest {
    @Test
    public void decodesAFileToItself() {
        File file = new File("any.bin");
        a_2 decoder = new a_2();
        assertTrue(decoder.handles(file, new Options()));
        Resource<File> resource = decoder.decode(file, 10, 10, new Options());
        assertSame(file, resource.get());
        assertEquals(File.class, resource.getResourceClass());
        assertThrows(NullPointerException.class, () -> new b_2(null));
    }
}
