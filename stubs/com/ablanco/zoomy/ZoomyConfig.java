/*
 * Stands in for ZoomyConfig of the Zoomy library (com.ablanco.zoomy), which no registry serves:
 * whether the system bars hide while a target is pinch-zoomed.
 */
package com.ablanco.zoomy;

public class ZoomyConfig {

    private boolean immersiveModeEnabled = true;

    public void setImmersiveModeEnabled(boolean immersiveModeEnabled) {
        this.immersiveModeEnabled = immersiveModeEnabled;
    }

    public boolean isImmersiveModeEnabled() {
        return immersiveModeEnabled;
    }
}
