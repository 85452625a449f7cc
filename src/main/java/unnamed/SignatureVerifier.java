package unnamed;

import java.security.GeneralSecurityException;

public final class SignatureVerifier implements DigestParamsProvider {
    public final PrefixLookup keyset;
    /** The controller that shows this verifier's result (TaskRunnable4 kind 11 refreshes it). */
    public Object presenter;
    /** As the owner of a Phenotype flag listener: the executor its updates run on, and the latest update's flag bytes. */
    public Object executor;
    public volatile byte[] flagUpdate;

    public SignatureVerifier(PrefixLookup prefixLookup) {
        super();
        this.keyset = prefixLookup;
    }

    @Override
    public final void verify(final byte[] array, final byte[] array2) {
        for (SourceHolder holder : (Iterable<SourceHolder>) this.keyset.lookup(array)) {
            try {
                holder.source.verify(array, array2);
                int length = array2.length;
                return;
            }
            catch (final GeneralSecurityException ex) {
                // try the next candidate
            }
        }
        ErrorReporter5.report("invalid signature");
    }
}
