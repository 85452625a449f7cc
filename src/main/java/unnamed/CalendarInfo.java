package unnamed;

/**
 * One calendar of the device's calendar provider: its id, display name and account name (both
 * empty rather than null when the provider has none).
 */
public final class CalendarInfo {
    public final long id;
    public final String displayName;
    public final String accountName;

    public CalendarInfo(long id, String displayName, String accountName) {
        this.id = id;
        this.displayName = displayName;
        this.accountName = accountName;
    }

    @Override
    public String toString() {
        return displayName.isEmpty() ? accountName : displayName;
    }
}
