/*
 * Notification subtype holding two long counts, total and new. Both constructors implicitly run
 * Notification's no-argument constructor, so inherited fields stay unset, the collapsed count is
 * 1, and the counts default to 0.
 */
package app.model;

public class NotificationSummary extends Notification {
    private long countGesamtNotifies, countNewNotifies;

    public NotificationSummary() {
    }

    public NotificationSummary(long countGesamtNotifies, long countNewNotifies) {
        this.countGesamtNotifies = countGesamtNotifies;
        this.countNewNotifies = countNewNotifies;
    }

    public long getCountGesamtNotifies() {
        return countGesamtNotifies;
    }

    public long getCountNewNotifies() {
        return countNewNotifies;
    }

    public void setCountGesamtNotifies(long countGesamtNotifies) {
        this.countGesamtNotifies = countGesamtNotifies;
    }

    public void setCountNewNotifies(long countNewNotifies) {
        this.countNewNotifies = countNewNotifies;
    }
}
