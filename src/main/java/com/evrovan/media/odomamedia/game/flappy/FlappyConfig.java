/*
 * Holds two public, mutable game settings with defaults: a pipe spacing of 500 and sound switched
 * on.
 */
package com.evrovan.media.odomamedia.game.flappy;

public class FlappyConfig {

    public int pipeSpacing = 500;
    public boolean soundEnabled = true;
}
