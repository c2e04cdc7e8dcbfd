// Stands in for ExoPlayer 2's com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory (an
// ExtractorMediaSource argument; the stand-in player loads nothing).
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory {

    public DefaultHttpDataSourceFactory(String userAgent) {}
}
