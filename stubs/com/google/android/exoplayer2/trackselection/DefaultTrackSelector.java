// Stands in for ExoPlayer 2's com.google.android.exoplayer2.trackselection.DefaultTrackSelector (an
// ExoPlayerFactory.newSimpleInstance argument; the stand-in player has no tracks to select).
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector {

    public DefaultTrackSelector(AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory) {}
}
