// Kind 2 of PhenotypeCallbacksStub, moved out of it: a copy of the Play services phenotype IFlagUpdateListener stub (code 2 hands the changed flag bytes to the listener's executor), not served (the build serves play-services-basement and -tasks only, and the phenotype client keeps this stub internal); it reads SignatureVerifier.executor and a TaggedDelegate2(stub, bytes) form that the tree lacks, and its twin in PhenotypeCallbackStub's default branch is built on other classes. `grep -rn "new PhenotypeCallbacksStub(" src` = only PrefixKind's TaskCompleter form (kind 1), so it stays out of the build (left-out.txt).
package unnamed;

final class PhenotypeCallbacksStubKind2 {
    /**
     * Kind 2, IFlagUpdateListener. The SignatureVerifier's executor runs the work.
     */
    public PhenotypeCallbacksStub(StringRequestLoader stringRequestLoader, SignatureVerifier signatureVerifier) {
        super("com.google.android.gms.phenotype.internal.IFlagUpdateListener");
        this.kind = 2;
        this.callback = signatureVerifier;
    }

    public final boolean onDispatch(int code, Parcel data, Parcel reply) {
        switch (this.kind) {
            default:
                if (code == 2) {
                    // Only raw bytes are read here; no Status precedes them.
                    byte[] bytes = data.createByteArray();
                    ParcelUtil.enforceNoDataAvail(data);
                    TaggedDelegate2 runnable = new TaggedDelegate2(this, bytes);
                    SignatureVerifier signatureVerifier = (SignatureVerifier) this.callback;
                    // The work goes to the verifier's executor rather than running inside
                    // onDispatch.
                    DispatchTask7 dispatchTask7 = new DispatchTask7(
                            signatureVerifier,
                            runnable,
                            false,
                            18
                    );
                    java.util.concurrent.Executor taskExecutor = (java.util.concurrent.Executor) signatureVerifier.executor;
                    taskExecutor.execute(dispatchTask7);
                    return true;
                } else break;
        }
        return false;
    }
}
