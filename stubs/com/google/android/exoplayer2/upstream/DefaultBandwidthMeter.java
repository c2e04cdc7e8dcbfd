// Stands in for ExoPlayer 2's com.google.android.exoplayer2.upstream.DefaultBandwidthMeter (an AdaptiveTrackSelection.Factory argument).
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter {}
