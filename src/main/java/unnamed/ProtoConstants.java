package unnamed;

public abstract class ProtoConstants {
    public static final int versionCode;

    static {
        versionCode = 0;
        int ignored = BuildConfig.versionCode;
    }
}
