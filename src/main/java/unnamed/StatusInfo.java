package unnamed;

/**
 * A status handed to a status hook (ApkSigningBlockVerifier.onStatus) or shown by a
 * StatusController; its callers read none of its contents.
 */
public final class StatusInfo {
}
