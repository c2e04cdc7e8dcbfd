package com.evrovan.media.odomamedia.Utils.firebase;

public class InvertiereKey {
    // the characters of a push key, in their sort order
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    /**
     * Mirrors every character of a push key in the push alphabet, so that keys ordered by key come newest first.
     */
    public static String invertiereKey(String pushKey) {
        char[] key = pushKey.toCharArray();
        for (int i = 0; i < key.length; i++) {
            key[i] = PUSH_CHARS.charAt(PUSH_CHARS.length() - 1 - PUSH_CHARS.indexOf(key[i]));
        }
        return new String(key);
    }
}
