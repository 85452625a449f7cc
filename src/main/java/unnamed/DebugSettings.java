package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Debug settings of a consent request: whether this device is a registered test device, the
 * hashed ids of test devices, and a forced geography (0 means none).
 */
public final class DebugSettings {
    public final boolean testDevice;
    public final List<String> testDeviceHashedIds;
    public final int debugGeography;

    public DebugSettings(boolean testDevice, List<String> testDeviceHashedIds, int debugGeography) {
        this.testDevice = testDevice;
        this.testDeviceHashedIds = new ArrayList<>(testDeviceHashedIds);
        this.debugGeography = debugGeography;
    }
}
