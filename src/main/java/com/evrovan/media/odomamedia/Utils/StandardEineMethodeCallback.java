/*
 * A single-method callback that takes no argument and returns nothing.
 */
package com.evrovan.media.odomamedia.Utils;

public interface StandardEineMethodeCallback {
    void einfachesCallback();
}
