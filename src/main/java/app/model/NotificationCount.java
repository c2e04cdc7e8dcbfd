/*
 * Notification subtype adding a string nrNew. Both constructors implicitly run Notification's
 * no-argument constructor, so the collapsed count starts at 1.
 */
package app.model;

public class NotificationCount extends Notification {
    private String nrNew;

    public NotificationCount() {
    }

    public NotificationCount(String nrNew) {
        this.nrNew = nrNew;
    }

    public String getNrNew() {
        return nrNew;
    }

    public void setNrNew(String nrNew) {
        this.nrNew = nrNew;
    }
}
