package unnamed;

// A device user profile, by its user id.
public final class UserProfile {
    public final int userId;

    public UserProfile(int userId) {
        this.userId = userId;
    }
}
