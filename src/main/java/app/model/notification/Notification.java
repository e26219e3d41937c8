package app.model.notification;

public class Notification {
    private String title;
    private String subtitle;
    private boolean unread;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isUnread() {
        return unread;
    }
}
