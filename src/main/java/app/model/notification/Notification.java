/*
 * Notification row built locally from a new post's plain title and date, starting unread.
 */
package app.model.notification;

public class Notification {
    private String title;
    private String subtitle;
    /**
     * MainActivity clears this on tap; per the tests, the adapter shows unread titles in bold.
     */
    private boolean unread = true;

    public Notification(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
