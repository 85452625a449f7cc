/*
 * Holds two int constants, versionCode and FLAGS, both set to 0.
 */
package unnamed;

public abstract class ProtoConstants {
    public static final int versionCode;
    public static final int FLAGS = 0;

    static {
        versionCode = 0;
        int ignored = BuildConfig.versionCode;
    }
}
