/*
 * Lazy value computed once from the initializer c on the first getValue call, with double-checked
 * locking on the instance itself. The field d holds the sentinel j_2.a until the value is stored.
 */
package t1;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class h_2<T> implements e_2<T>, Serializable {
    public kotlin.jvm.functions.Function0<? extends T> c;
    public volatile Object d;
    public final Object f;

    // the lock and mask arguments are not used; the instance itself serves as the lock
    public h_2(kotlin.jvm.functions.Function0 initializer, Object lock, int mask) {
        this.c = initializer;
        this.d = j_2.a;
        this.f = this;
    }

    @NotNull
    @Override
    public String toString() {
        // toString never starts the computation; before the first getValue call it returns the
        // fixed text.
        return this.d != j_2.a ? String.valueOf(getValue()) :
                "Lazy value not initialized yet.";
    }

    @Override
    public T getValue() {
        T value = (T) this.d;
        j_2 uninitialized = j_2.a;
        // Because d is volatile, a value read outside the lock is fully visible; the second check
        // inside the lock stops two threads from both running the initializer.
        if (value == uninitialized) {
            synchronized (this.f) {
                value = (T) this.d;
                if (value == uninitialized) {
                    kotlin.jvm.functions.Function0<? extends T> initializer = this.c;
                    Intrinsics.checkNotNull(initializer);
                    value = initializer.invoke();
                    this.d = value;
                    // Clearing the initializer lets it be collected; it is never read again,
                    // because d no longer holds the sentinel.
                    this.c = null;
                }
            }
        }
        return value;
    }
}
