package unnamed;

/**
 * STORAGE covers ad and analytics storage; DMA covers only ad user data.
 */
public enum ConsentType {
    STORAGE(a27.AD_STORAGE, a27.ANALYTICS_STORAGE),
    DMA(a27.AD_USER_DATA);

    public final a27[] consentTypes;

    ConsentType(a27... consentTypes) {
        this.consentTypes = consentTypes;
    }
}
