// Stands in for ExoPlayer 2's com.google.android.exoplayer2.source.TrackGroupArray (a listener argument type only).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {}
