/*
 * A singleton that exposes DeviceLayout.readValue through an instance method.
 */
package unnamed;

public final class SystemValues {
    public static final SystemValues INSTANCE = new SystemValues();

    public final int getCurrentValue() {
        return DeviceLayout.readValue();
    }
}
