// Stands in for ExoPlayer 2's com.google.android.exoplayer2.trackselection.TrackSelectionArray (a listener argument type only).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {}
