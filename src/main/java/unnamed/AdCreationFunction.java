/*
 * A two-argument function bound to a receiver, whose kind picks what invoke does. Kind 0 checks
 * whether an indexed entry is present and active and records the answer on an ActiveStateReceiver.
 * Kinds 1 and 2 take an ad unit id and a long, write both onto the request state supplied by the
 * pu0 handler, and build an ad object from that state and its config. Kind 1 builds a zu0 from
 * config field E0; kind 2, or any other non-zero kind, builds an ev0 from G0.
 */
package unnamed;

public final class AdCreationFunction extends MethodReference implements BinaryFunction {
    public final int kind;

    public AdCreationFunction(dramerex.pu0 adSdkHandler, int i) {
        // The kind picks the method name and JVM descriptor passed to MethodReference. A kind of 2
        // describes rewardedAd and any other value describes interstitialAd; both descriptors take
        // a String and a long.
        super(2, adSdkHandler, dramerex.pu0.class, i == 2 ? "rewardedAd" : "interstitialAd", i == 2 ? "rewardedAd(Ljava/lang/String;J)Lcom/google/android/libraries/ads/mobile/sdk/internal/h5/H5RewardedAd;" : "interstitialAd(Ljava/lang/String;J)Lcom/google/android/libraries/ads/mobile/sdk/internal/h5/H5InterstitialAd;", 0);
        this.kind = i;
    }

    /**
     * Used for kind 0, where the receiver is the ActiveStateReceiver that invoke updates.
     */
    public AdCreationFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = 0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                IndexedEntries entries = (IndexedEntries) obj;
                int intValue = ((Number) obj2).intValue();
                ActiveStateReceiver stateReceiver = (ActiveStateReceiver) this.receiver;
                // The removal check runs first and short-circuits, so get is never called for a
                // removed index; such an index counts as inactive.
                boolean z = !entries.isRemoved(intValue) && entries.get(intValue).isActive();
                stateReceiver.active = z;
                return z;
            }
            case 1: {
                String p0 = (String) obj;
                long j = ((Number) obj2).longValue();
                // The id and long are written onto the supplied state and then read back from it,
                // so the ad is built from exactly the arguments of this call.
                dramerex.b90 adRequestState = (dramerex.b90) ((dramerex.pu0) this.receiver).d.get();
                adRequestState.d = j;
                adRequestState.c = p0;
                dramerex.x80 adConfig = adRequestState.a;
                dramerex.a90 adContext = adRequestState.b;
                String adUnitId = adRequestState.c;
                Long l = adRequestState.d;
                return new dramerex.zu0(adUnitId, l, new dramerex.ru0(adContext.a, (dramerex.cn0) adContext.b.q.get(), (SdkExecutor) adContext.b.u.get()), adConfig.E0, (dramerex.x) adConfig.A.get(), adConfig.b);
            }
            default: {
                String p0 = (String) obj;
                long j = ((Number) obj2).longValue();
                // Same steps as kind 1, except that the result is an ev0 built from config field
                // G0 instead of a zu0 from E0.
                dramerex.b90 adRequestState = (dramerex.b90) ((dramerex.pu0) this.receiver).d.get();
                adRequestState.d = j;
                adRequestState.c = p0;
                dramerex.x80 adConfig = adRequestState.a;
                dramerex.a90 adContext = adRequestState.b;
                String adUnitId = adRequestState.c;
                Long l = adRequestState.d;
                return new dramerex.ev0(adUnitId, l, new dramerex.ru0(adContext.a, (dramerex.cn0) adContext.b.q.get(), (SdkExecutor) adContext.b.u.get()), adConfig.G0, (dramerex.x) adConfig.A.get(), adConfig.b);
            }
        }
    }
}
