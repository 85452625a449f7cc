// Kinds 27 and 28 of TaggedAnimatorListener (their onAnimationEnd cases), moved out of it: the style-apply step after the picker's exit animation (27, over a LauncherStyleSelectView) and the end of the introduction's fade-out (28, over the SyncEngine 22 dismiss listener that only LauncherStyleSelectView:280 sets) of LauncherStyleSelectView, another version's launcher-style picker page (a HomeContainerView) that nothing in this version builds (left out whole). `grep -rn "TaggedAnimatorListener(" src --include=*.java --include=*.kt`: nothing builds kind 27; kind 28 is built only by ClickHandler3's kind 7 (moved out to ClickHandler3Kind7, the introduction pager that only LauncherStyleSelectView's layout holds), so they stay out of the build (left-out.txt).
package unnamed;

final class TaggedAnimatorListenerKinds27And28 {
            case 27:
                super.onAnimationEnd(animator);
                LauncherStyleSelectView launcherStyleSelectView = (LauncherStyleSelectView) obj;
                // Does nothing when the binding is gone or the view is detached, because the steps
                // below touch the binding and need an Activity context.
                if (launcherStyleSelectView.binding == null || !launcherStyleSelectView.isAttachedToWindow()) {
                    return;
                }
                Context context = launcherStyleSelectView.getContext();
                // Unwrap the context until the hosting activity is found
                while (true) {
                    if (context instanceof ContextWrapper) {
                        ContextWrapper contextWrapper = (ContextWrapper) context;
                        if (context instanceof Activity) {
                            context = (Activity) context;
                            break;
                        }
                        Context baseContext = contextWrapper.getBaseContext();
                        if (baseContext == context) {
                            break;
                        } else {
                            context = baseContext;
                        }
                    } else {
                        break;
                    }
                }
                Activity activity;
                if (context instanceof Activity) {
                    activity = (Activity) context;
                } else {
                    activity = null;
                }
                // Without an Activity no interstitial can be shown, so the style is applied at
                // once.
                if (activity == null) {
                    launcherStyleSelectView.applyStyleAndFinish();
                    return;
                } else {
                    // If the interstitial is shown, StyleSelectCallback continues the flow. Only
                    // when nothing is shown is the style applied here.
                    if (DefaultHolder.DEFAULT.showInterstitial(activity, AdCategory.FIRST_INSTALL_LOADING, AdPlacement.INTERSTITIAL_FIRST_INSTALL, new StyleSelectCallback(launcherStyleSelectView, 1))) {
                        return;
                    }
                    launcherStyleSelectView.applyStyleAndFinish();
                    return;
                }
            case 28:
                super.onAnimationEnd(animator);
                SyncEngine syncEngine = (SyncEngine) obj;
                ((LauncherStyleSelectView) syncEngine.target).binding.onBoard.hideAd();
                LauncherStyleSelectView styleSelectView = (LauncherStyleSelectView) syncEngine.target;
                View container = styleSelectView.binding.onBoard;
                ViewParent parent = container.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(container);
                }
                AdManager adCache = DefaultHolder.DEFAULT;
                styleSelectView.isStyleSelectPending = true;
                // The flag makes sure the dismiss handler is registered only once, however often
                // this end fires.
                if (!styleSelectView.isAdListenerAttached) {
                    styleSelectView.isAdListenerAttached = true;
                    adCache.addListener(AdPlacement.NATIVE_ONBOARDING_PROMPT, styleSelectView.adDismissHandler);
                }
                adCache.preloadCategory(styleSelectView.getContext(), AdCategory.FIRST_INSTALL_STYLE_SELECT);
                styleSelectView.showStyleSelectAd();
                StyleSelectBinding styleSelectBinding = styleSelectView.binding;
                if (styleSelectBinding != null) {
                    View titleView = styleSelectBinding.styleSelectTitle;
                    titleView.setEnabled(false);
                    // Any running fade is cancelled first, so it cannot overwrite the reset. Each
                    // text view is set to invisible (4), transparent and 64 dp lower, which is the
                    // start pose for the fade-in below.
                    titleView.animate().cancel();
                    titleView.setVisibility(4);
                    titleView.setAlpha(0.0f);
                    titleView.setTranslationY(LauncherUtils.dpToPxInt(64.0f));
                    View subtitleView = styleSelectView.binding.styleSelectDescription;
                    subtitleView.animate().cancel();
                    subtitleView.setVisibility(4);
                    subtitleView.setAlpha(0.0f);
                    subtitleView.setTranslationY(LauncherUtils.dpToPxInt(64.0f));
                }
                FadeAnimations.fadeInWithDelay(styleSelectView.binding.styleSelectScroll, 350, 0);
                StyleSelectBinding currentBinding = styleSelectView.binding;
                if (currentBinding != null) {
                    View titleView = currentBinding.styleSelectTitle;
                    titleView.setEnabled(false);
                    LauncherStyleSelectView.fadeInView(styleSelectView.binding.styleSelectDescription, null);
                    LauncherStyleSelectView.fadeInView(titleView, new AnimationEndCallback(titleView, 2));
                }
                StyleSelectCallback styleSelectCallback = styleSelectView.delayedStepRunnable;
                // Reposts the delayed step 1500 ms out. It first removes any earlier post, so only
                // one is ever queued. Nothing is posted while a scroll is pending.
                if (!styleSelectView.hasPendingScroll) {
                    styleSelectView.removeCallbacks(styleSelectCallback);
                    styleSelectView.postDelayed(styleSelectCallback, 1500L);
                    return;
                }
                return;
}
