package unnamed;

import java.util.ArrayList;

/**
 * One suggestion slot's candidates: the default app for it (may be null) and the other apps that
 * can fill it, in query order.
 */
public final class SeedApps {
    public final AppSeed defaultApp;
    public final ArrayList<AppSeed> availableApps;

    public SeedApps(AppSeed defaultApp, ArrayList<AppSeed> availableApps) {
        this.defaultApp = defaultApp;
        this.availableApps = availableApps;
    }
}
