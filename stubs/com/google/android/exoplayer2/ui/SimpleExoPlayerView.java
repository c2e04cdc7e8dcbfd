// Stands in for ExoPlayer 2's com.google.android.exoplayer2.ui.SimpleExoPlayerView: a FrameLayout for layouts that
// holds the player it shows (the stand-in player renders no video). Controls such as a mute button are its children.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class SimpleExoPlayerView extends FrameLayout {

    private SimpleExoPlayer player;

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }
}
