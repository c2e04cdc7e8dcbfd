/*
 * Post subtype that adds nothing beyond a no-argument constructor; it differs from Post only by
 * type.
 */
package app.model;

public class TextPost extends Post {
    public TextPost() {
    }
}
