/*
 * Robolectric tests for the app's Glide transcoders: a Bitmap to JPEG bytes, a Drawable to bytes
 * chosen by the drawable's class, a Bitmap to a BitmapDrawable, and lookups in TranscoderRegistry.
 * The inputs are small bitmaps made in memory and wrapped with a BitmapPoolAdapter.
 */
package transcode;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TranscodeTest {
    private final Options options = new Options();
    private final Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

    @Test
    public void bitmapBecomesJpegBytesAndIsRecycled() {
        Resource<byte[]> bytes = new BitmapToBytesTranscoder().transcode(BitmapResource.obtain(bitmap, new BitmapPoolAdapter()), options);
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the output is JPEG data.
        assertEquals((byte) 0xFF, bytes.get()[0]);
        assertEquals((byte) 0xD8, bytes.get()[1]);
        // getSize reports the byte count of the array.
        assertEquals(bytes.get().length, bytes.getSize());
        // The source bitmap is recycled once it has been encoded.
        assertTrue(bitmap.isRecycled());
    }

    @Test
    public void drawableBytesDependOnTheDrawableClass() {
        Context context = RuntimeEnvironment.getApplication();
        // The drawable transcoder picks by class: BitmapDrawable goes to the bitmap transcoder,
        // GifDrawable to the GIF one, and ColorDrawable, which is neither, gives null.
        DrawableToBytesTranscoder transcoder = new DrawableToBytesTranscoder(new BitmapPoolAdapter(), new BitmapToBytesTranscoder(), new GifDrawableToBytesTranscoder());
        assertTrue(transcoder.transcode(new SimpleResource<Drawable>(new BitmapDrawable(context.getResources(), bitmap)), options).getSize() > 0);
        assertNull(transcoder.transcode(new SimpleResource<Drawable>(new ColorDrawable(Color.RED)), options));

        // A GIF comes back as its source bytes, so these six bytes in the decoder's buffer must be
        // returned unchanged.
        byte[] gifData = {'G', 'I', 'F', '8', '9', 'a'};
        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()), new GifHeader(), ByteBuffer.wrap(gifData));
        GifDrawable gif = new GifDrawable(context, decoder, UnitTransformation.get(), 1, 1, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        assertArrayEquals(gifData, transcoder.transcode(new SimpleResource<Drawable>(gif), options).get());
    }

    @Test
    public void bitmapWrapsAsDrawableAndRegistryFindsTargets() {
        Resource<BitmapDrawable> drawable = new BitmapToDrawableTranscoder(RuntimeEnvironment.getApplication().getResources())
                .transcode(BitmapResource.obtain(bitmap, new BitmapPoolAdapter()), options);
        // The drawable wraps the same Bitmap instance, not a copy.
        assertSame(bitmap, drawable.get().getBitmap());

        TranscoderRegistry registry = new TranscoderRegistry();
        // Asking for a supertype of the resource class yields that single target without any
        // registered entry.
        assertEquals(Collections.singletonList(Drawable.class), registry.getTranscoders(BitmapDrawable.class, Drawable.class));
        assertTrue(registry.getTranscoders(Bitmap.class, byte[].class).isEmpty());
        // Adding an entry to the transcoders list makes the Bitmap to byte[] route available.
        registry.transcoders.add(new TranscoderRegistry.Entry<>(Bitmap.class, byte[].class, new BitmapToBytesTranscoder()));
        assertEquals(Collections.singletonList(byte[].class), registry.getTranscoders(Bitmap.class, byte[].class));
    }
}
