/*
 * Empty base type with only a no-argument constructor; PhotoPost extends it.
 */
package app.model;

public class Post {
    public Post() {
    }
}
