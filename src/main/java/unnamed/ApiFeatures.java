package unnamed;

/** The remote API features that the Play-services stand-in clients ask for in their calls. */
public final class ApiFeatures {
    public static final ApiFeature CLIENT_TELEMETRY = new ApiFeature("client_telemetry", 1L);

    private ApiFeatures() {
    }
}
