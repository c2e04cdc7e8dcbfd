package com.evrovan.media.odomamedia.Utils.intern;

import com.evrovan.media.odomamedia.Utils.IntegerUsus;

public class NumberUsus {

    /** A random number from min to max, both included. */
    public static int getRandomNumber(int min, int max) {
        return IntegerUsus.randInt(min, max);
    }
}
