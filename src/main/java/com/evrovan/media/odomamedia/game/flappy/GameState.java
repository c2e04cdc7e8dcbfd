package com.evrovan.media.odomamedia.game.flappy;

import java.util.Random;

/** The running flappy round, kept statically: the bird falls, a flap lifts it, pipes scroll in from the right.
 *  Creating a GameState starts a fresh round. Sizes are in pixels, speeds in pixels per frame. */
public class GameState {

    static final int PIPES = 4, BIRD_X = 200, RADIUS = 30, PIPE_WIDTH = 150, GAP = 420, SPEED = 8;
    static final float GRAVITY = 1.2f, FLAP = -20f;
    static final float[] pipeX = new float[PIPES], gapY = new float[PIPES];
    static final Random random = new Random();
    static float birdY, velocity;
    static int score;
    static boolean started, over;

    public GameState() {
        score = 0;
        velocity = 0;
        started = false;
        over = false;
    }

    static void flap() {
        velocity = FLAP;
    }

    /** One frame in a field of width x height; the round is over when the bird touches a pipe, the ground or the top. */
    static void step(int width, int height, FlappyConfig config) {
        if (!started) {
            birdY = height / 2f;
            for (int i = 0; i < PIPES; i++) {
                pipeX[i] = width + i * config.pipeSpacing;
                gapY[i] = newGap(height);
            }
            started = true;
        }
        velocity += GRAVITY;
        birdY += velocity;
        for (int i = 0; i < PIPES; i++) {
            pipeX[i] -= SPEED;
            if (pipeX[i] + PIPE_WIDTH < BIRD_X && pipeX[i] + PIPE_WIDTH + SPEED >= BIRD_X) score++;
            if (pipeX[i] + PIPE_WIDTH < 0) {
                pipeX[i] += PIPES * config.pipeSpacing;
                gapY[i] = newGap(height);
            }
            if (BIRD_X + RADIUS > pipeX[i] && BIRD_X - RADIUS < pipeX[i] + PIPE_WIDTH && Math.abs(birdY - gapY[i]) > GAP / 2 - RADIUS) over = true;
        }
        if (birdY > height - RADIUS || birdY < RADIUS) over = true;
    }

    /** The AI's move: flap while falling below the middle of the next gap. */
    static boolean aiWantsFlap() {
        int next = -1;
        for (int i = 0; i < PIPES; i++) {
            if (pipeX[i] + PIPE_WIDTH >= BIRD_X - RADIUS && (next < 0 || pipeX[i] < pipeX[next])) next = i;
        }
        return velocity >= 0 && birdY > gapY[next] + GAP / 4f;
    }

    private static float newGap(int height) {
        return GAP / 2f + 100 + random.nextFloat() * Math.max(0, height - GAP - 200);
    }
}
