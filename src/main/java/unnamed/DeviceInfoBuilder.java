/*
 * Final subclass of TaskBase2 that only hands the given GeneratedMessage2 to the superclass
 * constructor.
 */
package unnamed;

public final class DeviceInfoBuilder extends TaskBase2 {
    public DeviceInfoBuilder(GeneratedMessage2 dI) {
        super(dI);
    }
}
