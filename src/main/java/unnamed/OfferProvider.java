/*
 * Hands out a BaseSettingsPage through getOffer; each implementation chooses the page.
 */
package unnamed;

public interface OfferProvider {
    BaseSettingsPage getOffer();
}
