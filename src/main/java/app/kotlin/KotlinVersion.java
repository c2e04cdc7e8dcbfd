/*
 * Version number of three components, each limited to 0..255 and packed into one int version. Ordering,
 * equality and hashing all use version alone, and toString prints the dotted form. The constant CURRENT holds
 * 1.5.30.
 */
package app.kotlin;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class KotlinVersion implements Comparable {
    @NotNull
    public static final KotlinVersion CURRENT = new KotlinVersion(1, 5, 30);

    public final int major;
    public final int minor;
    public final int patch;
    public final int version;

    public KotlinVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;

        // The fields are assigned before this check, but a failed check throws, so no out-of-range
        // instance is ever returned.
        boolean validVersion = (major >= 0) && (major <= 255) && (minor >= 0) && (minor <= 255) && (patch >= 0) && (patch <= 255);
        if (!validVersion) {
            throw new IllegalArgumentException(("Version components are out of range: " + major + "." + minor + "." + patch).toString());
        }
        // Each component takes 8 bits, so 1.5.30 packs to 65536 + 1280 + 30 = 66846, and packed
        // values sort the same way as the triples.
        this.version = (major << 16) + (minor << 8) + patch;
    }

    @Override
    public int compareTo(Object o) {
        KotlinVersion other = (KotlinVersion) o;
        Intrinsics.checkNotNullParameter(other, "other");
        // The subtraction cannot overflow, because version always lies between 0 and 16777215.
        return this.version - other.version;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        KotlinVersion other;
        if (obj instanceof KotlinVersion) {
            other = (KotlinVersion) obj;
        } else {
            other = null;
        }
        return other != null && this.version == other.version;
    }

    @Override
    public int hashCode() {
        return this.version;
    }

    @NotNull
    @Override
    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }
}
