/*
 * Stands in for DoubleTapListener of the Zoomy library (com.ablanco.zoomy), which no registry serves:
 * told when a registered target is double-tapped.
 */
package com.ablanco.zoomy;

import android.view.View;

public interface DoubleTapListener {
    void onDoubleTap(View view);
}
