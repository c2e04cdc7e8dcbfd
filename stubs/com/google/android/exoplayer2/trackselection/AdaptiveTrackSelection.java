// Stands in for ExoPlayer 2's com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection: only its Factory,
// a DefaultTrackSelector argument.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public final class AdaptiveTrackSelection {

    private AdaptiveTrackSelection() {}

    public static final class Factory {
        public Factory(DefaultBandwidthMeter bandwidthMeter) {}
    }
}
