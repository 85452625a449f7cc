package unnamed;

/** The build constants ProtoConstants reads: the manifest's versionCode. */
public final class BuildConfig {
    public static final int versionCode = 1050;
}
