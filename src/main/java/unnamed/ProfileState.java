package unnamed;

/** The user profile a list is built for. */
public final class ProfileState {
    public final Object profile;

    public ProfileState(UserProfile profile) {
        this.profile = profile;
    }
}
