/*
 * Holds two values of any types, fixed at construction and read through getArg1 and getArg2.
 */
package com.evrovan.media.odomamedia.Utils;

public class ObjektPaar<A, B> {
    private final A arg1;
    private final B arg2;

    public ObjektPaar(A arg1, B arg2) {
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public A getArg1() {
        return arg1;
    }

    public B getArg2() {
        return arg2;
    }
}
