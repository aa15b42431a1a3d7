package com.example.gaodelibrary;

/**
 * The ongoing notification shown while KeepLive keeps the app running: its title, text, small
 * icon and what a tap on it does.
 */
public class ForegroundNotification {

    private final String title;
    private final String description;
    private final int iconRes;
    private final ForegroundNotificationClickListener notificationClickListener;

    public ForegroundNotification(String title, String description, int iconRes,
                                  ForegroundNotificationClickListener notificationClickListener) {
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
        this.notificationClickListener = notificationClickListener;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getIconRes() {
        return iconRes;
    }

    public ForegroundNotificationClickListener getNotificationClickListener() {
        return notificationClickListener;
    }
}
