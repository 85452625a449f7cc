/*
 * Holds one long flag for the measurement storage consent support version, with a default of
 * 203600.
 */
package unnamed;

public final class StorageConsentFlags {
    public static final LongValueField STORAGE_CONSENT_FLAG;

    static {
        SignatureVerifier signatureVerifier = (SignatureVerifier) PhenotypeFlags2.flagStore.delegate;
        STORAGE_CONSENT_FLAG = new LongValueField("measurement.service.storage_consent_support_version", signatureVerifier, 203600L);
    }
}
