package unnamed;

/**
 * The app's identity as sent with each call to the measurement service: the package id and the
 * app id given by the project's configuration (may be null when it is not configured).
 */
public final class AppMetadata {
    public final String appId;
    public final String gmpAppId;

    public AppMetadata(String appId, String gmpAppId) {
        this.appId = appId;
        this.gmpAppId = gmpAppId;
    }

    @Override
    public String toString() {
        return "AppMetadata(appId=" + this.appId + ", gmpAppId=" + this.gmpAppId + ')';
    }
}
