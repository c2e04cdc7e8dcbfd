/*
 * Empty model base class with only a public no-argument constructor.
 */
package com.evrovan.media.odomamedia.models;

public class ChatBasisklasse {
    public ChatBasisklasse() {
    }
}
