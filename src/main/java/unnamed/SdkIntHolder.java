/*
 * Reads the platform API level once by reflection at class load; any failure, such as the Build
 * class being absent off-device, leaves sdkInt null.
 */
package unnamed;

public abstract class SdkIntHolder {
    public static final Integer sdkInt;
    static {
        Integer value;
        try {
            // SDK_INT is a static field, so get takes null as its receiver.
            Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            value = obj instanceof Integer ? (Integer) obj : null;
        } catch (Throwable ignored) {
            value = null;
        }
        // A non-positive level is treated like a failed lookup.
        if (value == null || value.intValue() <= 0) {
            value = null;
        }
        sdkInt = value;
    }
}
