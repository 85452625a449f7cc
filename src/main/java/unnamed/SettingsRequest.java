package unnamed;

/**
 * What a crash-report settings request tells the server about the app and the device. Empty or
 * null values are left out of the request.
 */
public final class SettingsRequest {
    public final String googleAppId;
    public final String deviceModel;
    public final String osBuildVersion;
    public final String osDisplayVersion;
    public final String installationId;
    public final String instanceId;
    public final String displayVersion;
    public final String buildVersion;
    /** Where the app was installed from, as a delivery mechanism code. */
    public final int source;

    public SettingsRequest(String googleAppId, String deviceModel, String osBuildVersion, String osDisplayVersion,
            String installationId, String instanceId, String displayVersion, String buildVersion, int source) {
        this.googleAppId = googleAppId;
        this.deviceModel = deviceModel;
        this.osBuildVersion = osBuildVersion;
        this.osDisplayVersion = osDisplayVersion;
        this.installationId = installationId;
        this.instanceId = instanceId;
        this.displayVersion = displayVersion;
        this.buildVersion = buildVersion;
        this.source = source;
    }
}
