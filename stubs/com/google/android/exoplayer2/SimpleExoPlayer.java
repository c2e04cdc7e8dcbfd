// Stands in for ExoPlayer 2's com.google.android.exoplayer2.SimpleExoPlayer. It has no renderers: it keeps the
// player's state (IDLE, BUFFERING on prepare, READY on the next turn of its looper, IDLE on stop), playWhenReady and
// the volume, and tells its listeners of each change on that looper.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {

    private final Handler handler;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable ready = () -> setState(STATE_READY);
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private float volume = 1f;

    SimpleExoPlayer(Looper looper) {
        handler = new Handler(looper);
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(MediaSource mediaSource) {
        handler.removeCallbacks(ready);
        setState(STATE_BUFFERING);
        handler.post(ready);
    }

    public void stop() {
        handler.removeCallbacks(ready);
        setState(STATE_IDLE);
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        notifyListeners();
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    private void setState(int state) {
        if (playbackState == state) return;
        playbackState = state;
        notifyListeners();
    }

    private void notifyListeners() {
        final boolean play = playWhenReady;
        final int state = playbackState;
        handler.post(() -> {
            for (EventListener listener : listeners) listener.onPlayerStateChanged(play, state);
        });
    }
}
