/*
 * Contract of overloaded createSignal methods: each builds a signal from one request type, an
 * asset key string or a boolean flag, and returns an untyped Object.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.signal.SignalRequest;

public interface SignalProvider2 {
  public abstract Object createSignal(dramerex.ha1 request);

  public abstract Object createSignal(dramerex.hf2 request);

  public abstract Object createSignal(dramerex.ij2 request);

  public abstract Object createSignal(String assetKey);

  public abstract Object createSignal(boolean enableGms);

  public abstract Object createSignal(dramerex.d11 request);

  public abstract Object createSignal(dramerex.xs2 request);

  public abstract Object createSignal(SignalRequest request);
}
