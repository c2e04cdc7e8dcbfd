/*
 * Version number of three components, each limited to 0..255 and packed into one int c. Ordering,
 * equality and hashing all use c alone, and toString prints the dotted form. The constant h holds
 * 1.5.30.
 */
package t1;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class d_2 implements Comparable {
    @NotNull
    public static final d_2 h = new d_2(1, 5, 30);

    public final int d;
    public final int f;
    public final int g;
    public final int c;

    public d_2(int major, int minor, int patch) {
        this.d = major;
        this.f = minor;
        this.g = patch;

        // The fields are assigned before this check, but a failed check throws, so no out-of-range
        // instance is ever returned.
        boolean validVersion = (major >= 0) && (major <= 255) && (minor >= 0) && (minor <= 255) && (patch >= 0) && (patch <= 255);
        if (!validVersion) {
            throw new IllegalArgumentException(("Version components are out of range: " + major + "." + minor + "." + patch).toString());
        }
        // Each component takes 8 bits, so 1.5.30 packs to 65536 + 1280 + 30 = 66846, and packed
        // values sort the same way as the triples.
        this.c = (major << 16) + (minor << 8) + patch;
    }

    @Override
    public int compareTo(Object o) {
        d_2 other = (d_2) o;
        Intrinsics.checkNotNullParameter(other, "other");
        // The subtraction cannot overflow, because c always lies between 0 and 16777215.
        return this.c - other.c;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        d_2 version;
        if (obj instanceof d_2) {
            version = (d_2) obj;
        } else {
            version = null;
        }
        return version != null && this.c == version.c;
    }

    @Override
    public int hashCode() {
        return this.c;
    }

    @NotNull
    @Override
    public String toString() {
        return this.d + "." + this.f + "." + this.g;
    }
}
