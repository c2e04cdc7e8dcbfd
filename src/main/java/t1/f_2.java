/*
 * Immutable, serializable pair of two nullable values, c and d, compared field by field through
 * Intrinsics.areEqual.
 */
package t1;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class f_2<A, B> implements Serializable {
    public final A c;
    public final B d;

    public f_2(A first, B second) {
        this.c = first;
        this.d = second;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other ||
                (other instanceof f_2
                        && Intrinsics.areEqual(this.c, ((f_2<?, ?>) other).c)
                        && Intrinsics.areEqual(this.d, ((f_2<?, ?>) other).d));
    }

    @Override
    public int hashCode() {
        A first = this.c;
        // A null field hashes as 0, and the result is the first hash times 31 plus the second; for
        // Integers (1, 2) this gives 31 + 2 = 33.
        int result = (first != null ? first.hashCode() : 0) * 31;
        B second = this.d;
        return result + (second != null ? second.hashCode() : 0);
    }

    @NotNull
    @Override
    public String toString() {
        // A null field prints as the word null, so (null, 2) prints as "(null, 2)".
        return "(" + this.c + ", " + this.d + ")";
    }
}
