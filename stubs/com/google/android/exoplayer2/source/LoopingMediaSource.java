// Stands in for ExoPlayer 2's com.google.android.exoplayer2.source.LoopingMediaSource (wraps a source to loop it).
package com.google.android.exoplayer2.source;

public final class LoopingMediaSource implements MediaSource {

    public LoopingMediaSource(MediaSource childSource) {}
}
