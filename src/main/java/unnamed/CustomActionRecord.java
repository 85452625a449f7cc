package unnamed;

/** A custom action stored for a profile. */
public final class CustomActionRecord {
    public final int profileId;

    public CustomActionRecord(int profileId) {
        this.profileId = profileId;
    }
}
