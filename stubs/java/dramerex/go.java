package dramerex;

/** Stand-in for the ads SDK's build info: the environment the SDK was built for. */
public final class go {
    public static ho environment = ho.PRODUCTION;

    private go() {
    }

    public static ho a() {
        return environment;
    }
}
