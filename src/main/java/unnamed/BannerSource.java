package unnamed;

/**
 * Supplies the ad slots of the page-management banner (BannerResolver). The home views keep the
 * provider that the application set; with none set, they skip the ad-manager readiness check and
 * use the fallback slot.
 */
public interface BannerSource {
}
