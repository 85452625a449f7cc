package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lanravik.launcher.R;
import com.lanravik.launcher.ads.orchestrator.DnaNativeAdSlot;

/**
 * Cached holder of the search suggestion's native ad slot.
 *
 * A slot that is still usable is reused; a new slot is only created once
 * the native_search_suggestion interval has passed since the last one was shown.
 */
public final class NativeSearchSuggestionAd implements ViewComponent {

  public static final NativeSearchSuggestionAd INSTANCE = new NativeSearchSuggestionAd();

  public final ShowThrottle throttle =
      new ShowThrottle(new ThemeInstaller(3));

  public DnaNativeAdSlot adSlot;
  public boolean enabled;

  public static long getFrequencyMs() {
    PlacementConfig config = RemoteConfigManager.instance.getConfig()
        .getPlacement("native_search_suggestion");
    if (config == null) {
      config = DnaAdsConfig.defaultConfig.getPlacement("native_search_suggestion");
    }
    if (config == null) {
      return 60_000L;
    }
    int interval = config.sceneEnterCooldownMinutes;
    return DnaAdsConfig.minutesToMillis(interval < 0 ? 1 : interval, 60_000L);
  }

  @Override
  public final void bind(Context context) {
    enabled = true;
    release();
    if (!canShow()) {
      return;
    }
    DefaultHolder.DEFAULT.preload(context,
        AdPlacement.NATIVE_SEARCH_SUGGESTION);
  }

  /** Whether the slot may be shown at the moment per the frequency. */
  public final boolean canShow() {
    boolean wasEnabled = enabled;
    ThreadUtils.checkMainThread();
    if (!wasEnabled) {
      return false;
    }
    long frequencyMs = getFrequencyMs();
    synchronized (throttle) {
      return new ElapsedCheck(throttle.store,
          "dna_search_suggestion_native_last_shown",
          Math.max(0L, frequencyMs)).isDue();
    }
  }

  @Override
  public final void unbind() {
    enabled = false;
    release();
  }

  /**
   * Returns the cached slot while it is usable, otherwise creates a new one
   * if the frequency allows.
   */
  @Override
  public final View createView(Context context) {
    boolean wasEnabled = enabled;
    ThreadUtils.checkMainThread();
    if (!wasEnabled) {
      release();
      return null;
    }
    if (adSlot != null && adSlot.hasAd()) {
      return adSlot;
    }
    if (!canShow()) {
      release();
      return null;
    }
    release();

    DnaNativeAdSlot slot = new DnaNativeAdSlot(context);
    slot.setDestroyOnDetach(false);
    if (!slot.showNativeAd(AdPlacement.NATIVE_SEARCH_SUGGESTION,
             AdCategory.SEARCH_WINDOW,
            R.layout.native_ad_search_suggestion_compact)) {
      if (!canShow()) {
        return null;
      }
      DefaultHolder.DEFAULT.preload(context,
          AdPlacement.NATIVE_SEARCH_SUGGESTION);
      return null;
    }
    adSlot = slot;
    long frequencyMs = getFrequencyMs();
    synchronized (throttle) {
      Math.max(0L, frequencyMs);
      long elapsedRealtime = SystemClock.elapsedRealtime();
      PrefsStore.getInstance().putLong(elapsedRealtime, "dna_search_suggestion_native_last_shown");
    }
    if (!canShow()) {
      return slot;
    }
    DefaultHolder.DEFAULT.preload(context,
        AdPlacement.NATIVE_SEARCH_SUGGESTION);
    return slot;
  }

  /** Removes and destroys the cached native ad slot, if any. */
  @Override
  public final void release() {
    DnaNativeAdSlot slot = adSlot;
    if (slot == null) {
      return;
    }
    adSlot = null;
    ViewParent parent = slot.getParent();
    if (parent instanceof ViewGroup) {
      ((ViewGroup) parent).removeView(slot);
    }
    slot.releaseAd();
  }
}
