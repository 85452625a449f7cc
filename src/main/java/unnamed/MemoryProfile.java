package unnamed;

/** The device's memory class (MB, 0 when unknown) and whether it reports itself as low-RAM. */
public final class MemoryProfile {
    public final int memoryClass;
    public final boolean lowRamFeature;
    public final boolean lowRamDevice;

    public MemoryProfile(int memoryClass, boolean lowRamFeature, boolean lowRamDevice) {
        this.memoryClass = memoryClass;
        this.lowRamFeature = lowRamFeature;
        this.lowRamDevice = lowRamDevice;
    }
}
