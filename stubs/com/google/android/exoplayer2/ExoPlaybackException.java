// Stands in for ExoPlayer 2's com.google.android.exoplayer2.ExoPlaybackException (a listener argument type only).
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {}
