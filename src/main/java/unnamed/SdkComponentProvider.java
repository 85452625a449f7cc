package unnamed;

/**
 * Provides the components used by the ad SDK integration.
 */
public interface SdkComponentProvider {

    /**
     * @return the session store
     */
    _IconSource2 getSessionStore();

    /**
     * @return the ad request loader
     */
    dramerex.sz1 getAdRequestLoader();

    /**
     * @return the banner factory
     */
    BannerFactory getBannerFactory();
}
