package unnamed;

/**
 * The consent types whose source is recorded, in the order that the encoded record lists them.
 */
public enum ConsentKind {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION
}
