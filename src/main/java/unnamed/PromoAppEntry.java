package unnamed;

/**
 * One app of the cross-promotion catalog, with whether it is installed on this device.
 */
public final class PromoAppEntry {
    public final PromoApp promoApp;
    public final boolean installed;

    public PromoAppEntry(PromoApp promoApp, boolean installed) {
        this.promoApp = promoApp;
        this.installed = installed;
    }

    @Override
    public final String toString() {
        return "PromoAppEntry(promoApp=" + promoApp + ", installed=" + installed + ")";
    }
}
