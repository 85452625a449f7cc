package unnamed;

/**
 * The retro skin page as its helpers see it (the skin refresher reads the page's activity for the
 * skin flag; the connectivity monitor reports to the page).
 */
public final class HostCallback {
    public final DeviceSkinSettingsPage owner;

    public HostCallback(DeviceSkinSettingsPage owner) {
        this.owner = owner;
    }
}
