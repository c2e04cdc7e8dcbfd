/*
 * Result holder in which a failure is the nested Failure wrapping a throwable. The method exceptionOrNull returns
 * that throwable for a failure and null for any other object, so a successful value is stored
 * without a wrapper.
 */
package app.kotlin;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Result<T> implements Serializable {
    @Nullable
    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof Failure) {
            return ((Failure) obj).exception;
        }
        return null;
    }

    public static final class Failure implements Serializable {
        @NotNull
        public final Throwable exception;

        public Failure(@NotNull Throwable exception) {
            this.exception = exception;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            // Two failures are equal when Intrinsics.areEqual accepts their throwables; an object of any other
            // type is never equal.
            return other instanceof Failure && Intrinsics.areEqual(this.exception, ((Failure) other).exception);
        }

        @Override
        public int hashCode() {
            return this.exception.hashCode();
        }

        @NotNull
        @Override
        public String toString() {
            // The output has the form Failure(, then the throwable's own string, then a closing
            // parenthesis.
            StringBuilder builder = new StringBuilder("Failure(");
            builder.append(this.exception);
            builder.append(')');
            return builder.toString();
        }
    }
}
