package unnamed;

/** Holds the shared logger that ProviderUtils.logAsync's tasks write through, named after ProviderUtils. */
public final class LoggingStub {
    public static final ContactPhotoLoader logger = new ContactPhotoLoader(-3, ProviderUtils.class.getName());

    private LoggingStub() {
    }
}
