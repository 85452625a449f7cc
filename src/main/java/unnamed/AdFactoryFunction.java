/*
 * Wraps a two-argument call as a function object whose work is picked by mode. Mode 0 casts b to a
 * SelectionState and records whether an indexed entry is usable. Mode 1 builds a zu0 and any other
 * mode builds an ev0. Both builders take a b90 from the pu0's provider d, set the ad unit id and
 * timeout on it, and assemble the ad from the builder's two wiring objects.
 */
package unnamed;

import dramerex.a90;
import dramerex.b90;
import dramerex.cn0;
import dramerex.ev0;
import dramerex.pu0;
import dramerex.ru0;
import dramerex.x;
import dramerex.x80;
import dramerex.zu0;

/**
 * Two argument function reference. Mode 0 updates a {@link SelectionState}; modes 1 and 2 build
 * the ads returned by {@link pu0}'s {@code interstitialAd} and {@code rewardedAd}.
 */
public final class AdFactoryFunction extends ih2 implements yg2 {
  /**
   * Chooses the branch in invoke: 0 selection, 1 interstitial, any other value rewarded.
   */
  public final int mode;

  /** @param mode 2 binds {@code rewardedAd}, any other value {@code interstitialAd}. */
  public AdFactoryFunction(pu0 receiver, int mode) {
    super(
        2,
        receiver,
        pu0.class,
        mode == 2 ? "rewardedAd" : "interstitialAd",
        mode == 2
            ? "rewardedAd(Ljava/lang/String;J)Lcom/google/android/libraries/ads/mobile/sdk/internal/h5/H5RewardedAd;"
            : "interstitialAd(Ljava/lang/String;J)Lcom/google/android/libraries/ads/mobile/sdk/internal/h5/H5InterstitialAd;",
        0,
        0);
    this.mode = mode;
  }

  public AdFactoryFunction(
      int arity,
      Object receiver,
      Class owner,
      String name,
      String signature,
      int flags,
      int extraFlags) {
    super(arity, receiver, owner, name, signature, flags, extraFlags);
    // The seven-argument constructor always leaves mode 0, so invoke takes the selection branch.
    this.mode = 0;
  }

  @SuppressWarnings("unchecked")
  @Override
  public Object invoke(Object p1, Object p2) {
    switch (mode) {
      case 0: {
        IndexedSource source = (IndexedSource) p1;
        int index = ((Number) p2).intValue();
        SelectionState state = (SelectionState) b;
        // The && short-circuits, so entryAt is never called for a skipped index.
        boolean enabled = !source.isSkipped(index) && source.entryAt(index).isEnabled();
        state.enabled = enabled;
        // The same boolean is stored on the state and returned boxed to the caller.
        return enabled;
      }
      case 1:
        return h5InterstitialAd((String) p1, ((Number) p2).longValue());
      default:
        return h5RewardedAd((String) p1, ((Number) p2).longValue());
    }
  }

  // builds the result of pu0.interstitialAd

  private zu0 h5InterstitialAd(String adUnitId, long h5GraceTimeoutMs) {
    pu0 h5 = (pu0) b;
    // The builder is fetched and then written, so the id and timeout set next are the values read
    // back a few lines below.
    b90 builder = (b90) h5.d.get();
    // A 5000 ms grace timeout is stored here and reaches the ad as the Long builtTimeoutMs.
    builder.d = h5GraceTimeoutMs;
    builder.c = adUnitId;
    x80 netWiring = builder.a;
    a90 signalWiring = builder.b;
    String builtAdUnitId = builder.c;
    Long builtTimeoutMs = builder.d;
    ru0 attachedSdkAdsFactory =
        new ru0(
            signalWiring.a,
            (cn0) signalWiring.b.q.get(),
            (BuilderProvider) signalWiring.b.u.get());
    // E0 is the only difference from the rewarded builder, which passes G0 in this slot instead.
    return new zu0(
        builtAdUnitId,
        builtTimeoutMs,
        attachedSdkAdsFactory,
        netWiring.E0,
        (x) netWiring.A.get(),
        netWiring.b);
  }

  // builds the result of pu0.rewardedAd

  private ev0 h5RewardedAd(String adUnitId, long h5GraceTimeoutMs) {
    pu0 h5 = (pu0) b;
    b90 builder = (b90) h5.d.get();
    builder.d = h5GraceTimeoutMs;
    builder.c = adUnitId;
    x80 netWiring = builder.a;
    a90 signalWiring = builder.b;
    String builtAdUnitId = builder.c;
    Long builtTimeoutMs = builder.d;
    ru0 attachedSdkAdsFactory =
        new ru0(
            signalWiring.a,
            (cn0) signalWiring.b.q.get(),
            (BuilderProvider) signalWiring.b.u.get());
    return new ev0(
        builtAdUnitId,
        builtTimeoutMs,
        attachedSdkAdsFactory,
        netWiring.G0,
        (x) netWiring.A.get(),
        netWiring.b);
  }
}
