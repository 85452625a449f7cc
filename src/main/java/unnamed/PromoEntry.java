package unnamed;

/**
 * A cross-promotion row of the host matrix page: the promoted app and whether it is installed on
 * this device (the row then offers to open it instead of getting it).
 */
public final class PromoEntry {
    public final PromoApp app;
    public final boolean installed;

    public PromoEntry(PromoApp app, boolean installed) {
        this.app = app;
        this.installed = installed;
    }

    @Override
    public String toString() {
        return "PromoEntry(app=" + app + ", installed=" + installed + ")";
    }
}
