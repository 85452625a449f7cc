/*
 * Manages one anchored adaptive banner inside a container. requestAd checks the activity, the
 * width, the placement and the ad manager. It then bumps requestId and calls loadBanner, which
 * tries the placement's ad-unit slots from index 0 and passes a BannerRequest callback with each
 * attempt. requestId works as a token: failures carrying an older token are discarded, and resetAd
 * bumps it to void any request in flight. showAd attaches the loaded view, and setVisible reports
 * real visibility changes to listener. retryBlocked stops new loads after a failure until the
 * width changes or resetAd(false) runs.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.libraries.ads.mobile.sdk.banner.AdSize;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest;

import java.util.List;

public final class BannerAdManager {

    /**
     * The placement's format, enabled flag, ad units and name drive every request and log event
     * here.
     */
    public static final AdPlacement bannerPlacement = AdPlacement.SETTINGS_CHILD_BANNER;

    /** Event callback installed on a banner ad that is being released. */
    public static final AdEventListener adEventListener = new AdEventListener(17);
    public final FrameLayout container;
    public final AppCompatActivity context;
    public AdView adView;
    public BannerAd bannerAd;
    public AdSize adSize;
    /**
     * Incremented by each resetAd and each new request, so results for older tokens are ignored.
     */
    public int requestId = 0;
    /**
     * Holds the dp width of the last request. 0 means none, which turns off the width-change
     * reset.
     */
    public int lastWidthDp = 0;
    public boolean loading = false;
    public boolean loaded = false;
    public boolean started = false;
    public boolean visible = false;
    public boolean showLogged = false;
    /**
     * While this is true, requestAd shows nothing and starts no new load.
     */
    public boolean retryBlocked = false;
    public boolean collapsible = false;
    /**
     * The constructor reads this while it is still 0, so its bottom padding equals the 4dp top
     * padding.
     */
    public int bottomInset = 0;
    public BannerStateListener listener;

    public BannerAdManager(AppCompatActivity context, FrameLayout container) {
        this.context = context;
        this.container = container;
        int basePadding = AppUtils5.dipToPx(4.0F);
        this.container.setPadding(0, basePadding, 0, Math.max(basePadding, bottomInset));
        setVisible(false);
    }

    /**
     * Detaches the view from any parent before destroying it.
     */
    public static void destroyAdView(AdView adView) {
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView.destroy();
    }

    public final void resetAd(boolean clearRetryBlock) {
        loading = false;
        loaded = false;
        showLogged = false;
        collapsible = false;
        // Passing true keeps retryBlocked and lastWidthDp as they are; passing false clears both.
        if (!clearRetryBlock) {
            retryBlocked = false;
        }
        if (!clearRetryBlock) {
            lastWidthDp = 0;
        }
        requestId++;
        adSize = null;
        // The fields are cleared before the old ad is torn down, so they never point at a
        // destroyed view.
        AdView adViewToDestroy = adView;
        BannerAd bannerAdToDestroy = bannerAd;
        adView = null;
        bannerAd = null;
        // Replace the released ad's event callback so it no longer reports to this manager.
        if (bannerAdToDestroy != null) {
            bannerAdToDestroy.setAdEventCallback(adEventListener);
        }
        if (adViewToDestroy != null) {
            destroyAdView(adViewToDestroy);
        }
        container.removeAllViews();
        setVisible(false);
    }

    public final void loadBanner(int widthDp, int requestToken, boolean loadCollapsible, AdSize size, List<AdSlot> slots, int index) {
        // An index outside the list means every slot was tried. If the token is still current,
        // retries are blocked and the ad is reset with that block kept.
        if (0 <= index && index < slots.size()) {
            AdSlot slot = slots.get(index);
            String adUnitId = slot.adUnitId;
            String slotName = slot.slot;
            AdView newAdView;
            try {
                newAdView = new AdView(context);
            } catch (RuntimeException e) {
                // A failed AdView construction is reported with a null view, which onLoadFailed
                // acts on only for the current token.
                onLoadFailed(null, requestToken, slotName, e);
                return;
            }
            // Setting adView now makes requestAd treat a request as in progress rather than start
            // another.
            adView = newAdView;
            LauncherUtils5.logEvent("", LauncherUtils5.makeParam("request", "action"), LauncherUtils5.makeParam("banner", "format"), LauncherUtils5.makeParam(bannerPlacement.name(), "placement"), LauncherUtils5.makeParam(slotName, "slot"), LauncherUtils5.makeParam(LauncherUtils2.booleanToString(loadCollapsible), "collapsible_requested"));
            try {
                BannerAdRequest.Builder requestBuilder = new BannerAdRequest.Builder(adUnitId, size);
                if (loadCollapsible) {
                    Bundle extras = new Bundle();
                    extras.putString("collapsible", "bottom");
                    requestBuilder.setGoogleExtrasBundle(extras);
                }
                // The callback carries this attempt's token, slot, slot list, index, width and
                // size.
                newAdView.loadAd(requestBuilder.build(), new BannerRequest(this, newAdView, requestToken, loadCollapsible, slotName, adUnitId, slot, slots, index, widthDp, size));
                return;
            } catch (RuntimeException e2) {
                onLoadFailed(newAdView, requestToken, slotName, e2);
                return;
            }
        }
        if (requestToken == this.requestId) {
            this.retryBlocked = true;
            resetAd(true);
        }
    }

    public final void onLoadFailed(AdView failedAdView, int failedRequestToken, String slotName, RuntimeException e) {
        // A stale view is simply destroyed, and a stale null view is ignored. Only the current
        // token logs the failure and blocks retries.
        if (failedAdView != null && failedRequestToken != this.requestId) {
            destroyAdView(failedAdView);
            return;
        }
        if (failedRequestToken != this.requestId) {
            return;
        }
        LauncherUtils5.logEvent("", LauncherUtils5.makeParam("runtime_failed", "action"), LauncherUtils5.makeParam("banner", "format"), LauncherUtils5.makeParam(bannerPlacement.name(), "placement"), LauncherUtils5.makeParam(slotName, "slot"), LauncherUtils5.makeParam(e.getClass().getSimpleName(), "error_code"));
        // Nulling adView first keeps resetAd from destroying the same view a second time.
        if (adView == failedAdView) {
            adView = null;
        }
        if (failedAdView != null) {
            destroyAdView(failedAdView);
        }
        this.retryBlocked = true;
        resetAd(true);
    }

    /** A loaded banner that can't be shown ends the request; blockRetry keeps it from loading again. */
    public final void onLoadFailed(boolean blockRetry) {
        if (blockRetry) {
            retryBlocked = true;
        }
        resetAd(blockRetry);
    }

    public final void refreshIfWidthChanged() {
        // Does nothing until started. A changed width drops the current ad and lifts the retry
        // block before requesting again.
        if (!started) {
            return;
        }
        int widthDp = getAvailableWidthDp();
        if (widthDp > 0 && lastWidthDp > 0 && widthDp != lastWidthDp) {
            resetAd(false);
            retryBlocked = false;
        }
        requestAd();
    }

    /**
     * The width falls back from the container to the root view to the screen, minus horizontal
     * padding, converted to dp. For example, 1080 px with no padding at density 2.75 gives 392 dp.
     * Any positive width under 1 dp becomes 1.
     */
    public final int getAvailableWidthDp() {
        int measuredWidthPx = container.getWidth();
        if (measuredWidthPx <= 0 && container.getRootView() != null) {
            measuredWidthPx = container.getRootView().getWidth();
        }
        if (measuredWidthPx <= 0) {
            measuredWidthPx = context.getResources().getDisplayMetrics().widthPixels;
        }
        int containerPadding = container.getPaddingLeft() + container.getPaddingRight();
        int availableWidthPx = Math.max(0, measuredWidthPx - containerPadding);
        float density = context.getResources().getDisplayMetrics().density;
        if (density <= 0) {
            return 0;
        }
        return availableWidthPx <= 0 ? 0 : Math.max(1, (int) (availableWidthPx / density));
    }

    public final void setVisible(boolean shouldShow) {
        int targetVisibility = shouldShow ? View.VISIBLE : View.GONE;
        // The listener fires only when the flag or the container's actual visibility changes.
        boolean shouldNotifyListener = visible != shouldShow || container.getVisibility() != targetVisibility;
        visible = shouldShow;
        container.setVisibility(targetVisibility);
        if (shouldNotifyListener && listener != null) {
            listener.onVisibilityChanged();
        }
    }

    public final void showAd() {
        if (!started || !loaded || adView == null) {
            setVisible(false);
            return;
        }
        // The view is re-parented only when it is not already in the container. It is sized to the
        // adaptive size in pixels, or WRAP_CONTENT for a non-positive dimension.
        if (adView.getParent() != container) {
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.removeAllViews();
            AdSize currentAdSize = adSize == null ? AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, getAvailableWidthDp()) : adSize;
            int widthPx = currentAdSize.getWidthInPixels(context);
            int heightPx = currentAdSize.getHeightInPixels(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(widthPx > 0 ? widthPx : ViewGroup.LayoutParams.WRAP_CONTENT, heightPx > 0 ? heightPx : ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            container.addView(adView, layoutParams);
        }
        // The show event is logged once per ad, because resetAd clears showLogged.
        if (!showLogged) {
            showLogged = true;
            LauncherUtils5.logEvent("", LauncherUtils5.makeParam("show", "action"), LauncherUtils5.makeParam("banner", "format"), LauncherUtils5.makeParam(bannerPlacement.name(), "placement"), LauncherUtils5.makeParam(LauncherUtils2.booleanToString(collapsible), "collapsible"));
        }
        setVisible(true);
    }

    public final void requestAd() {
        // Order of checks: lifecycle, width change, eligibility, existing ad, pending or blocked
        // load, and usable width; only then does a new load start.
        if (context.isFinishing() || context.isDestroyed()) {
            resetAd(false);
            return;
        }
        int widthDp = getAvailableWidthDp();
        if (adView != null && widthDp > 0 && lastWidthDp > 0 && widthDp != lastWidthDp) {
            resetAd(false);
            retryBlocked = false;
        }
        AdManager adCacheManager = DefaultHolder.DEFAULT;
        boolean canLoadAds;
        if (bannerPlacement.format == AdFormat.BANNER && bannerPlacement.isEnabled()) {
            Context applicationContext = context.getApplicationContext();
            if (adCacheManager.canShow(applicationContext)) {
                canLoadAds = AdManager.canRequestAds(applicationContext);
            } else {
                canLoadAds = false;
            }
        } else {
            canLoadAds = false;
        }
        if (!canLoadAds) {
            resetAd(false);
            return;
        }
        // An ad already exists, so it is shown if loaded and otherwise kept hidden while it loads.
        if (adView != null) {
            if (loaded) {
                showAd();
            } else {
                setVisible(false);
            }
            return;
        }
        if (loading || retryBlocked) {
            setVisible(false);
            return;
        }
        if (widthDp <= 0) {
            // Retry once the container has been laid out.
            container.post(new FlingRunnable(1, this));
            return;
        }
        setVisible(false);
        container.removeAllViews();
        loading = true;
        loaded = false;
        lastWidthDp = widthDp;
        // The new token equals requestId, so only this request's failures count.
        int currentRequestToken = requestId + 1;
        requestId = currentRequestToken;
        boolean loadCollapsible;
        long now = System.currentTimeMillis();
        // A collapsible banner is requested only for a bottom-position child banner, once
        // intervalMinutes (1 if negative) have passed since the last interstitial closed. The last
        // preload must also be at least cooldownHours old (60 if negative), or there must be none.
        // With an interval of 5 the minimum is 300000 ms, so a close 200000 ms ago gives false.
        synchronized (adCacheManager) {
            if (AdPlacement.SETTINGS_CHILD_BANNER.isEnabled()) {
                BannerSettings settings = AdManager.childBannerSettings();
                if (settings.enabled && "bottom".equals((String) settings.position)) {
                    long lastShownTime = adCacheManager.lastInterstitialClosedAt;
                    int intervalMinutes = AdManager.childBannerSettings().intervalMinutes;
                    long minInterval = MathUtils.multiply(intervalMinutes < 0 ? 1 : intervalMinutes, 60000L);
                    if (lastShownTime <= 0L || now - lastShownTime >= minInterval) {
                        long lastPreloadTime = adCacheManager.lastPreloadAt.containsKey(bannerPlacement) ? (Long) adCacheManager.lastPreloadAt.get(bannerPlacement) : 0L;
                        if (lastPreloadTime > 0L) {
                            int cooldownHours = AdManager.childBannerSettings().cooldownHours;
                            loadCollapsible = now - lastPreloadTime >= MathUtils.multiply(cooldownHours < 0 ? 60 : cooldownHours, 3600000L);
                        } else {
                            loadCollapsible = true;
                        }
                    } else {
                        loadCollapsible = false;
                    }
                } else {
                    loadCollapsible = false;
                }
            } else {
                loadCollapsible = false;
            }
        }
        List<AdSlot> slots = adCacheManager.availableAdUnits(bannerPlacement);
        // With no ad units, loading is cleared but retryBlocked stays unset, so a later requestAd
        // tries again.
        if (slots.isEmpty()) {
            loading = false;
            setVisible(false);
            return;
        }
        // The size is stored so showAd lays out the view at the size it was requested with.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, widthDp);
        this.adSize = adSize;
        loadBanner(widthDp, currentRequestToken, loadCollapsible, adSize, slots, 0);
    }
}
