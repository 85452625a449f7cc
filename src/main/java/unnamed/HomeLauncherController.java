package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

import com.lanravik.launcher.one.home.DnaLauncher;

import java.util.Map;
import java.util.Set;

/**
 * Hosts the launcher home page selected by the launcher style setting and
 * forwards lifecycle callbacks to the lifecycle delegate.
 */
public final class HomeLauncherController implements LifecycleListener, LauncherHost {

    public final BaseActivity activity;
    public final LifecycleForwarder lifecycleDelegate;
    public final LauncherTouchController pageTransitionHelper;

    /**
     * The page built by the last switchPage; attachedPage tracks the view placed in the container.
     */
    public HomeContainerView currentPage;
    // Page view currently added to `container`; it is removed before a new
    // page is attached.
    public HomeContainerView attachedPage;
    // Root container: [overlay(0), page(1)]
    public final FrameLayout container;
    /**
     * The overlay sits at index 0 of the container, so pages inserted at index 1 draw above it.
     */
    public final ZoomedBitmapView overlay;

    public HomeLauncherController(BaseActivity activity) {
        this.activity = activity;
        lifecycleDelegate = new LifecycleForwarder(activity);
        pageTransitionHelper = new LauncherTouchController(activity);
        container = new FrameLayout(activity);
        // Children may draw outside their bounds.
        container.setClipChildren(false);
        overlay = new ZoomedBitmapView(activity);
        container.addView(overlay, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public final void onCreate() {
        // The page is built before the delegate receives onCreate.
        switchPage();
        lifecycleDelegate.onCreate();
    }

    /**
     * Replaces the current home page with the one matching the stored
     * launcher style. The previous page is released and removed from the
     * container before the new page is created and attached.
     */
    public final void switchPage() {
        Channel2 channel = (Channel2) lifecycleDelegate.handlers.channel;
        // setShowing must run on the main thread; when called elsewhere, it is posted there.
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMainThread(new ChannelTask(channel, 1));
        } else {
            channel.setShowing(false);
        }

        // Tear down the current page first (if any).
        if (currentPage != null) {
            currentPage.releaseResources();
            ItemBuffer pendingItems = ((BaseLauncherActivity) activity).pendingItems;
            // Pending items are cleared only when the buffer is not locked; a locked buffer keeps
            // them.
            if (!pendingItems.isLocked()) {
                pendingItems.items.clear();
            }
            currentPage = null;
        }

        // Detach the previous page view if it is still in the container.
        if (attachedPage != null && attachedPage.getParent() == container) {
            container.removeView(attachedPage);
        }
        attachedPage = null;

        DnaLauncher dna = (DnaLauncher) activity;
        final LauncherPreferences persistence = (LauncherPreferences) ((ServiceRegistry) AppContainer.instance).get(LauncherPreferences.class);
        // -1 shows the style selection page, 0 classic, 1 and 2 their own pages. Any other value
        // is reset to -1.
        HomeContainerView newPage = switch (persistence.getLauncherStyle()) {
            case -1 -> new LauncherStyleSelectView(dna);
            case 0 -> {
                ClassicPageHost classic = new ClassicPageHost(dna);
                classic.touchDownPosition = 0;
                classic.dockPositionCache = -1;
                // The content is hidden for the first-launch animation only when none of the
                // launch flags is set. Setting pendingDismiss keeps later switches from
                // starting it again.
                if (!dna.dnaEnabled && !dna.pendingDismiss
                        && !dna.awaitingResume && !dna.skipResume
                        && !classic.isAnimating() && dna.isClassicFirstLaunchAnimEnabled()) {
                    classic.hideContent();
                    dna.pendingDismiss = true;
                }
                classic.setHidePageAccessController(new LauncherHolder(dna));
                classic.setPrivatePageAccessController(new ObfuscatedHolder(19, dna));
                yield classic;
            }
            case 1 -> {
                AppSearchFragment launcherPage = new AppSearchFragment(dna);
                yield launcherPage;
            }
            case 2 -> {
                EffectSearchBar holoPage = new EffectSearchBar(dna);
                yield holoPage;
            }
            default -> {
                // Unknown stored style: reset the stored value to -1.
                persistence.launcherStyleSetting.setValue(-1);
                LauncherStyleSelectView stylePage = new LauncherStyleSelectView(dna);
                yield stylePage;
            }
        };
        currentPage = newPage;
        activity.preparePageSwitch();
        activity.resetPageState();
        currentPage.register();

        ThreadUtils.assertMainThread();

        // Attach the new page above the overlay.
        attachedPage = currentPage;
        // Index 1 places the page just above the overlay; the old page was removed earlier, so the
        // overlay is the only child.
        container.addView(currentPage, 1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The content view is set only on the first switch; later switches reuse the attached
        // container.
        if (container.getParent() == null) {
            activity.setContentView(container);
        }

        // The blur is refreshed after the new page is attached.
        overlay.updateBlur();
    }

    @Override
    public final void onPostResume() {
        lifecycleDelegate.onPostResume();
    }

    @Override
    public final void onStop() {
        lifecycleDelegate.onStop();
    }

    @Override
    public final void onBackPressed() {
        // Back goes first to the newest shown dialog, by showTimestamp. On equal timestamps, the
        // one met first is kept.
        DialogView latest = null;
        for (Map.Entry entry : (Set<Map.Entry>) DialogView.shownDialogs.entrySet()) {
            DialogView dialog = DialogView.peekDialog((Integer) entry.getKey());
            if (dialog != null && (latest == null || dialog.showTimestamp > latest.showTimestamp)) {
                latest = dialog;
            }
        }
        if (latest != null) {
            latest.onDismissRequested();
            return;
        }
        // Without a page, back does nothing. Otherwise, a pending channel window takes precedence
        // over the page.
        if (currentPage != null) {
            if (((Channel2) lifecycleDelegate.handlers.channel).showNextWindow()) {
                return;
            }
            currentPage.onBackPressed();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        lifecycleDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onRestart() {
        lifecycleDelegate.onRestart();
    }

    @Override
    public final void onStart() {
        lifecycleDelegate.onStart();
    }

    @Override
    public final void onResume() {
        lifecycleDelegate.onResume();
    }

    @Override
    public final void onPause() {
        lifecycleDelegate.onPause();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        lifecycleDelegate.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onDestroy() {
        lifecycleDelegate.onDestroy();
    }
}
