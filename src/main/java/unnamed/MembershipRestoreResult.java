/*
 * Outcomes of restoring a membership. Each constant carries string resources for a notification
 * title and text, plus a lowercase status key.
 */
package unnamed;

import com.lanravik.launcher.R;

public enum MembershipRestoreResult {
    SUCCESS(R.string.restore_membership_notification_success_title, R.string.restore_membership_notification_success_text, "success"),
    NOT_FOUND(R.string.restore_membership_notification_not_found_title, R.string.restore_membership_notification_not_found_text, "not_found"),
    UNAVAILABLE(R.string.restore_membership_notification_unavailable_title, R.string.restore_membership_notification_unavailable_text, "unavailable");

    public final int titleRes;
    public final int textRes;
    /**
     * Lowercase text form of each outcome: "success", "not_found" or "unavailable".
     */
    public final String statusKey;

    MembershipRestoreResult(int titleRes, int textRes, String statusKey) {
        this.titleRes = titleRes;
        this.textRes = textRes;
        this.statusKey = statusKey;
    }
}
