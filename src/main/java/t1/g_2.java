/*
 * Result holder in which a failure is the nested a_2 wrapping a throwable. The method a returns
 * that throwable for a failure and null for any other object, so a successful value is stored
 * without a wrapper.
 */
package t1;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class g_2<T> implements Serializable {
    @Nullable
    public static final Throwable a(Object obj) {
        if (obj instanceof a_2) {
            return ((a_2) obj).c;
        }
        return null;
    }

    public static final class a_2 implements Serializable {
        @NotNull
        public final Throwable c;

        public a_2(@NotNull Throwable c) {
            this.c = c;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            // Two failures are equal when Intrinsics.areEqual accepts their throwables; an object of any other
            // type is never equal.
            return other instanceof a_2 && Intrinsics.areEqual(this.c, ((a_2) other).c);
        }

        @Override
        public int hashCode() {
            return this.c.hashCode();
        }

        @NotNull
        @Override
        public String toString() {
            // The output has the form Failure(, then the throwable's own string, then a closing
            // parenthesis.
            StringBuilder builder = new StringBuilder("Failure(");
            builder.append(this.c);
            builder.append(')');
            return builder.toString();
        }
    }
}
