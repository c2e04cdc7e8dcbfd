/*
 * A single-method callback that hands back one value of type T.
 */
package com.evrovan.media.odomamedia.Utils;

public interface StandardEineMethodeCallbackReturn<T> {
    void einfachesCallback(T t);
}
