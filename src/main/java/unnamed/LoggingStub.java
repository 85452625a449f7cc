package unnamed;

/** Holds the shared logger that ProviderUtils.logAsync's tasks write through, named after ProviderUtils. */
public final class LoggingStub {
    public static final ContactPhotoLoader logger = new ContactPhotoLoader(-3, ProviderUtils.class.getName());

    static {
        // The logger's backend under the logger's name: java.util.logging says which levels it logs.
        logger.config = new BaseHitTester(ProviderUtils.class.getName()) {
            @Override
            public boolean isLoggable(java.util.logging.Level level) {
                return java.util.logging.Logger.getLogger((String) host).isLoggable(level);
            }
        };
    }

    private LoggingStub() {
    }
}
