package unnamed;

/** The remote API features that the Play-services stand-in clients ask for in their calls. */
public final class ApiFeatures {
    public static final ApiFeature CLIENT_TELEMETRY = new ApiFeature("client_telemetry", 1L);
    // The configuration read of the Phenotype stand-in client (MultiRoleAdapter.get)
    public static final ApiFeature readFeature = new ApiFeature("read", 1L);

    private ApiFeatures() {
    }
}
