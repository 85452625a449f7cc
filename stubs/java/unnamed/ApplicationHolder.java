package unnamed;

/** Stand-in for the User Messaging Platform's Dagger module slot that holds the Application. */
public final class ApplicationHolder {
    public final Object value;

    public ApplicationHolder(Object value) {
        this.value = value;
    }
}
