/*
 * Groups consent kinds: STORAGE holds ad storage and analytics storage, DMA holds ad user data.
 */
package unnamed;

public enum ConsentType {
    STORAGE(ConsentKind.AD_STORAGE, ConsentKind.ANALYTICS_STORAGE),
    DMA(ConsentKind.AD_USER_DATA);

    public final ConsentKind[] consentTypes;

    ConsentType(ConsentKind... consentTypes) {
        this.consentTypes = consentTypes;
    }
}
