package unnamed;

/** The build constants ProtoConstants reads: the manifest sets no versionCode, so 0. */
public final class BuildConfig {
    public static final int versionCode = 0;
}
