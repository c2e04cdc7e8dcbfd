/*
 * Tests that the Glide cache keys compare by value and that each key writes the expected bytes
 * into a SHA-256 disk-cache digest.
 */
package app.cachekey;

import static org.junit.Assert.*;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

import org.junit.Test;

public class KeysTest {
    /**
     * Hashes whatever the key writes through updateDiskCacheKey, so a test can compare it with a
     * hash of known bytes.
     */
    private static byte[] digest(Key key) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(md);
        return md.digest();
    }

    @Test
    public void keysCompareByValueAndFeedTheDigest() throws Exception {
        assertEquals(new ObjectKey("a"), new ObjectKey("a"));
        assertNotEquals(new ObjectKey("a"), new ObjectKey("b"));
        VersionedKey v1 = new VersionedKey(1, new ObjectKey("a"));
        assertEquals(v1, new VersionedKey(1, new ObjectKey("a")));
        assertEquals(v1.hashCode(), new VersionedKey(1, new ObjectKey("a")).hashCode());
        // Keys with the same inner key but different versions must not be equal.
        assertNotEquals(v1, new VersionedKey(2, new ObjectKey("a")));

        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(new byte[]{'a'}), digest(new ObjectKey("a")));
        // The versioned key writes the inner key's byte 'a' first, then the version 1 as four
        // big-endian bytes 0,0,0,1.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(new byte[]{'a', 0, 0, 0, 1}), digest(v1));
    }
}
