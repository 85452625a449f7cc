package unnamed;

/** The app installation service as the Firebase components hand it to the session, config and messaging services. */
public interface InstallationsApi {
}
