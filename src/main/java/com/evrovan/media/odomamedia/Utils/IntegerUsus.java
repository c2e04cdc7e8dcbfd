package com.evrovan.media.odomamedia.Utils;

import java.util.Random;

public class IntegerUsus {
    private static final Random random = new Random();

    /** A random number from min to max, both included. */
    public static int randInt(int min, int max) {
        return random.nextInt(max - min + 1) + min;
    }
}
