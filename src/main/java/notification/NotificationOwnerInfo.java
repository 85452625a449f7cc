package notification;

/**
 * The app and user that posted a notification, flattened as "package/userSerial" in the OWNER_INFO
 * extra of the notification broadcasts (LocalNotificationService).
 */
public class NotificationOwnerInfo {
    public final String packageName;
    public final long serialNumber;

    public NotificationOwnerInfo(String packageName, long serialNumber) {
        this.packageName = packageName;
        this.serialNumber = serialNumber;
    }

    /** Reads "package/userSerial"; null when the text has no package or no number after the '/'. */
    public static NotificationOwnerInfo unflattenFromString(String text) {
        if (text == null) {
            return null;
        }
        int separator = text.lastIndexOf('/');
        if (separator <= 0 || separator == text.length() - 1) {
            return null;
        }
        try {
            return new NotificationOwnerInfo(text.substring(0, separator), Long.parseLong(text.substring(separator + 1)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String flattenToString() {
        return packageName + "/" + serialNumber;
    }
}
