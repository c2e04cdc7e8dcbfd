// Stands in for ExoPlayer 2's com.google.android.exoplayer2.extractor.DefaultExtractorsFactory (an ExtractorMediaSource argument).
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {}
