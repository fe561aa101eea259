// Stand-in for the JPush client's cn.jpush.android.api.NotificationMessage (push service, not served): a pushed
// notification; notificationExtras is its JSON extras.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{title=" + notificationTitle + ", content=" + notificationContent
                + ", extras=" + notificationExtras + "}";
    }
}
