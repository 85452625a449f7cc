package unnamed;

/**
 * The parameters a ScrollState2 key was made with: a key size and its output prefix variant, as
 * KeyParameters holds them.
 */
public final class OwnerKey extends KeyParameters {
    public OwnerKey(Integer keySizeBytes, PrefixKind variant) {
        super(keySizeBytes, variant);
    }
}
