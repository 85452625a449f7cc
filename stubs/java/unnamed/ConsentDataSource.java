package unnamed;

/** Stand-in for the User Messaging Platform's consent data source; no consent server is reached here. */
public final class ConsentDataSource {
}
