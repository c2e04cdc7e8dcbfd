/*
 * Holds a title and a type string, both fixed at construction.
 */
package com.evrovan.media.odomamedia.Messages;

public class DataModel {
    private String title;
    private String type;

    public DataModel(String title, String type) {
        this.title = title;
        this.type = type;
    }
}
