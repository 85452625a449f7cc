/*
 * Runs one deferred action chosen by actionId, casting target to the type that action works on, so
 * a task built with a mismatched pair fails with a ClassCastException when run. The actions cover
 * settings pages, overscroll settle animations, a default-launcher prompt dialog, network-load
 * completion, ad retries, rewarded-ad outcomes and small view-state resets. Cases 5 and 16 repost
 * this same instance with postOnAnimation until their scroller finishes. Case 6 hands this
 * instance to the confirm handler and dismiss listener it creates. Most cases do their work once
 * and return without reporting a result.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;
import com.lanravik.launcher.one.settings.activity.CollapseRecyclerFrameLayout;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.tips.DnaTipsView;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;
import com.google.android.libraries.ads.mobile.sdk.common.Ad;

import java.util.WeakHashMap;

public final class ActionTask3 implements Runnable {
    /**
     * Selects the branch in run; ids 0 through 28 have their own case, and any other value falls
     * to the settings-overlay cleanup in the default branch.
     */
    public final int actionId;
    /**
     * The object each action works on; its runtime type must match what the chosen case casts it
     * to.
     */
    public final Object target;

    public ActionTask3(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0:
                ((CoreApplication) this.target).getSharedPreferences("core_application_crash_guard", Context.MODE_PRIVATE).edit().remove("last_crash_ts").remove("crash_restart_count").apply();
                return;
            case 1: {
                ThemeStyleStepFragment fragment = (ThemeStyleStepFragment) this.target;
                // Nothing happens while actionsDisabled is set. The finally block makes
                // setActionsEnabled(false) run even when the logging or the item refresh throws.
                if (!fragment.actionsDisabled) {
                    int style = fragment.selectedStyle;
                    fragment.setActionsEnabled(true);
                    try {
                        LauncherUtils5.logLauncherMode(style, "settings_style_apply", "continue_draft");
                        // Only styles 1 through 6 carry over as the pending tab index, and any
                        // other value maps to tab 0; style 4 gives index 4, while style 0 or 9
                        // gives 0.
                        PagerController2.pendingTabIndex = style != 1 && style != 2 && style != 3 && style != 4 && style != 5 && style != 6 ? 0 : style;
                        fragment.notifyItemChanged(R.string.launcher_studio_choose_wallpaper_title);
                    } finally {
                        fragment.setActionsEnabled(false);
                    }
                }
                return;
            }
            case 2: {
                // The target is a CallbackAdapter whose own target is the settings page, and that
                // page's pageState is expected to be a SearchFragment.
                SettingsPage page = (SettingsPage) ((CallbackAdapter) this.target).target;
                SearchFragment state = (SearchFragment) page.pageState;
                // The recycler from the returned holder is nested in a plain FrameLayout, that
                // frame in a CollapseRecyclerFrameLayout, and the outer frame is added to the
                // page's frameContainer, each level filling its parent.
                SliderOverlayController holder = LauncherUtils3.setupRecyclerView(state.rv, state.adapter, state, 0);
                RecyclerView recyclerView = holder.recyclerView2;
                recyclerView.setTag("collapse_scroll_source");
                // Padding and child clipping are turned off on the recycler and both wrappers, so
                // content can draw into padded areas and outside each wrapper's bounds.
                recyclerView.setClipToPadding(false);
                ViewGroup frame = new FrameLayout(page.getContext2());
                frame.setClipChildren(false);
                frame.setClipToPadding(false);
                frame.addView(recyclerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                ViewGroup collapseFrame = new CollapseRecyclerFrameLayout(page.getContext2());
                collapseFrame.setClipChildren(false);
                collapseFrame.setClipToPadding(false);
                collapseFrame.addView(frame, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // The holder keeps the outer collapse frame as its scroll container; item
                // decorations are then invalidated so they are recomputed inside the new parents.
                holder.scrollContainer = collapseFrame;
                holder.recyclerView2.invalidateItemDecorations();
                ((ConstraintRootBinding) page.binding).frameContainer.addView(collapseFrame, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                Context context = page.getContext2();
                // Only a LauncherSettings host is asked to refresh; any other context gets the new
                // view tree without a refresh.
                if (context instanceof LauncherSettings) {
                    ((LauncherSettings) context).refreshHost();
                }
                return;
            }
            case 3:
                ((DeferredTask) ((TaskRunner2) this.target).firstArg).run();
                return;
            case 4:
                ((DeferredTask) ((TaskRunner2) this.target).firstArg).run();
                return;
            case 5: {
                OverscrollEdgeEffectFactory effect = (OverscrollEdgeEffectFactory) this.target;
                View view = effect.recyclerView;
                OverScroller scroller = effect.scroller;
                // Each frame advances the scroller, copies its current Y into the view's
                // translation and reposts this same task for the next frame; while moving, the
                // listener gets state 2 with that offset.
                if (scroller.computeScrollOffset()) {
                    float offset = scroller.getCurrY();
                    view.setTranslationY(offset);
                    view.postOnAnimation(this);
                    OverscrollListener listener = effect.listener;
                    if (listener != null) {
                        listener.onSlide(2, offset);
                    }
                } else {
                    // Once the scroller has finished, the translation snaps back to 0, the
                    // listener gets state 0 with offset 0, and no further frame is posted.
                    view.setTranslationY(0.0F);
                    OverscrollListener listener = effect.listener;
                    if (listener != null) {
                        listener.onSlide(0, 0.0F);
                    }
                }

                return;
            }
            case 6: {
                WeatherCache prompt = (WeatherCache) this.target;
                // active is cleared first, so the prompt no longer counts as pending, whichever
                // branch follows.
                prompt.active = false;
                LauncherTask2 next = (LauncherTask2) prompt.state;
                DnaLauncher launcher = (DnaLauncher) prompt.cache;
                // The prompt needs a launcher that is neither finishing nor destroyed, is not
                // already the default home app, and passes shouldShowLauncherPrompt; if any check
                // fails, the next launcher task runs instead.
                if (!launcher.isFinishing() && !launcher.isDestroyed() && !AppUtils.isDefaultHomeApp() && WeatherCache.shouldShowLauncherPrompt()) {
                    ManagerImpl onConfirm = new ManagerImpl(21, this);
                    Dialog dialog = null;
                    // The dialog is built only on the main thread and only while the activity is
                    // still alive; otherwise dialog stays null and the flow falls through to
                    // next.run().
                    if (Looper.myLooper() == Looper.getMainLooper() && !launcher.isFinishing() && !launcher.isDestroyed()) {
                        dialog = new Dialog(launcher);
                        // Feature 1 is Window.FEATURE_NO_TITLE, so the dialog has no system title
                        // bar.
                        dialog.requestWindowFeature(1);
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        ScrollView scrollView = new ScrollView(launcher);
                        scrollView.setFillViewport(false);
                        scrollView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
                        int backgroundColor = LauncherUtils5.getBackgroundColor(launcher);
                        int titleColor = androidx.core.content.ContextCompat.getColor(launcher, R.color.panel_title_color);
                        int primaryColor = androidx.core.content.ContextCompat.getColor(launcher, R.color.dark_primary_theme);
                        boolean nightMode;
                        // uiMode masked with 48 (UI_MODE_NIGHT_MASK) and equal to 32
                        // (UI_MODE_NIGHT_YES) means the night theme is on; this only selects which
                        // translucent background the close button gets.
                        if ((launcher.getResources().getConfiguration().uiMode & 48) == 32) {
                            nightMode = true;
                        } else {
                            nightMode = false;
                        }

                        int closeBackgroundColor;
                        if (nightMode) {
                            closeBackgroundColor = 587202559;
                        } else {
                            closeBackgroundColor = 301989888;
                        }

                        LinearLayout card = new LinearLayout(launcher);
                        card.setOrientation(LinearLayout.VERTICAL);
                        // The card has 28dp rounded corners, and setClipToOutline makes that
                        // rounded outline clip the card's children.
                        card.setBackground(ArgbUtils.roundedBackground(backgroundColor, ArgbUtils.dp(launcher, 28)));
                        card.setClipToOutline(true);
                        LinearLayout content = new LinearLayout(launcher);
                        content.setOrientation(LinearLayout.VERTICAL);
                        content.setPadding(ArgbUtils.dp(launcher, 24), ArgbUtils.dp(launcher, 24), ArgbUtils.dp(launcher, 24), ArgbUtils.dp(launcher, 24));
                        card.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        ViewGroup header = new FrameLayout(launcher);
                        content.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ArgbUtils.dp(launcher, 48)));
                        FrameLayout iconFrame = new FrameLayout(launcher);
                        // The icon tile keeps the primary color's RGB and scales its alpha to 8
                        // percent; for an opaque primary color the alpha becomes round(255 × 0.08)
                        // = 20.
                        iconFrame.setBackground(ArgbUtils.roundedBackground(Math.round((float) Color.alpha(primaryColor) * 0.08F) << 24 | primaryColor & 16777215, ArgbUtils.dp(launcher, 14)));
                        // 8388627 is Gravity.START | CENTER_VERTICAL, which puts the icon tile at
                        // the start edge of the 48dp header; the close button below uses 8388629,
                        // which is END | CENTER_VERTICAL.
                        header.addView(iconFrame, new FrameLayout.LayoutParams(ArgbUtils.dp(launcher, 48), ArgbUtils.dp(launcher, 48), 8388627));
                        ImageView icon = new ImageView(launcher);
                        icon.setImageResource(R.mipmap.ic_launcher);
                        icon.setPadding(ArgbUtils.dp(launcher, 5), ArgbUtils.dp(launcher, 5), ArgbUtils.dp(launcher, 5), ArgbUtils.dp(launcher, 5));
                        icon.setContentDescription(launcher.getString(R.string.app_name));
                        iconFrame.addView(icon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        View closeButton = new CloseButtonView(launcher);
                        closeButton.setContentDescription(launcher.getString(R.string.default_launcher_prompt_close));
                        closeButton.setBackground(ArgbUtils.roundedBackground(closeBackgroundColor, ArgbUtils.dp(launcher, 16)));
                        // The close handler captures the dialog created above, so it is non-null
                        // at this point.
                        closeButton.setOnClickListener(new AddCustomClickListener(10, dialog));
                        header.addView(closeButton, new FrameLayout.LayoutParams(ArgbUtils.dp(launcher, 44), ArgbUtils.dp(launcher, 44), 8388629));
                        TextView title = ArgbUtils.createText(launcher, titleColor, 22);
                        title.setText(R.string.default_launcher_prompt_title);
                        title.setGravity(Gravity.START);
                        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        titleParams.topMargin = ArgbUtils.dp(launcher, 24);
                        content.addView(title, titleParams);
                        TextView message = ArgbUtils.createText(launcher, primaryColor, 20);
                        message.setText(R.string.default_launcher_prompt_message);
                        message.setGravity(Gravity.START);
                        message.setLineSpacing((float) ArgbUtils.dp(launcher, 2), 1.0F);
                        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        messageParams.topMargin = ArgbUtils.dp(launcher, 10);
                        content.addView(message, messageParams);
                        FontAwareTextView confirmButton = ArgbUtils.createText(launcher, -1, 15);
                        confirmButton.setText(R.string.setting_set_as_default_launcher);
                        confirmButton.setGravity(Gravity.CENTER);
                        confirmButton.setMinHeight(ArgbUtils.dp(launcher, 56));
                        confirmButton.setPadding(ArgbUtils.dp(launcher, 16), ArgbUtils.dp(launcher, 12), ArgbUtils.dp(launcher, 16), ArgbUtils.dp(launcher, 12));
                        confirmButton.setClickable(true);
                        confirmButton.setFocusable(true);
                        GradientDrawable normalBackground = ArgbUtils.roundedBackground(primaryColor, ArgbUtils.dp(launcher, 18));
                        // The pressed color scales each RGB channel to 82 percent and keeps alpha;
                        // a channel value of 200 becomes 164.
                        int red = Math.round((float) Color.red(primaryColor) * 0.82F);
                        int green = Math.round((float) Color.green(primaryColor) * 0.82F);
                        int blue = Math.round((float) Color.blue(primaryColor) * 0.82F);
                        GradientDrawable pressedBackground = ArgbUtils.roundedBackground(Color.argb(Color.alpha(primaryColor), red, green, blue), ArgbUtils.dp(launcher, 18));
                        StateListDrawable buttonBackground = new StateListDrawable();
                        // The pressed entry is added before the empty state set because
                        // StateListDrawable uses the first entry that matches, and the empty set
                        // matches every state.
                        buttonBackground.addState(new int[]{android.R.attr.state_pressed}, pressedBackground);
                        buttonBackground.addState(new int[0], normalBackground);
                        confirmButton.setBackground(buttonBackground);
                        // The confirm handler receives the dialog and the ManagerImpl built from
                        // this task.
                        confirmButton.setOnClickListener(new SwitchClickListener(dialog, onConfirm, false, 21));
                        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        confirmParams.topMargin = ArgbUtils.dp(launcher, 28);
                        content.addView(confirmButton, confirmParams);
                        scrollView.addView(card, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

                        // If setContentView or show throws a RuntimeException, dialog is reset to
                        // null, so the flow treats the prompt as not shown and runs the next task.
                        try {
                            dialog.setContentView(scrollView);
                            dialog.show();
                        } catch (RuntimeException e) {
                            dialog = null;
                        }

                        if (dialog != null) {
                            Window window = dialog.getWindow();
                            if (window != null) {
                                // The window background is made transparent, so only the rounded
                                // card is visible.
                                window.setBackgroundDrawable(new ColorDrawable(0));
                                WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
                                windowParams.copyFrom(window.getAttributes());
                                // Width is the screen width minus 32dp, capped at 420dp; a
                                // 360dp-wide screen gives 328dp, and a 600dp screen gives 420dp.
                                windowParams.width = Math.min(launcher.getResources().getDisplayMetrics().widthPixels - ArgbUtils.dp(launcher, 32), ArgbUtils.dp(launcher, 420));
                                // -2 is WRAP_CONTENT, and gravity 81 is BOTTOM |
                                // CENTER_HORIZONTAL, so the dialog sits 18dp above the bottom
                                // edge; flag 2 (FLAG_DIM_BEHIND) dims the launcher behind it by
                                // 0.42.
                                windowParams.height = -2;
                                windowParams.gravity = 81;
                                windowParams.dimAmount = 0.42F;
                                windowParams.y = ArgbUtils.dp(launcher, 18);
                                window.setAttributes(windowParams);
                                window.addFlags(2);
                            }
                        }
                    }

                    if (dialog == null) {
                        // If building or showing failed, the chain goes on as if no prompt had
                        // been needed.
                        next.run();
                    } else {
                        // A shown dialog is stored on the prompt and gets a dismiss listener built
                        // with this task; its show time is saved under
                        // default_launcher_prompt_last_shown_at_ms, and a prompt_show event is
                        // logged.
                        prompt.source = dialog;
                        dialog.setOnDismissListener(new DialogDismissListener(this, dialog, 0));
                        long now = System.currentTimeMillis();
                        CacheStore store = CacheStore.getInstance();
                        store.putAsync(now, "default_launcher_prompt_last_shown_at_ms");
                        LauncherUtils5.logEvent("dna_permission_event", LauncherUtils5.makeParam("default_home", "permission"), LauncherUtils5.makeParam("prompt_show", "action"), LauncherUtils5.makeParam("startup_dialog", "source"));
                    }
                } else {
                    next.run();
                }

                return;
            }
            case 7: {
                DialogFragmentBase fragment = (DialogFragmentBase) this.target;
                // Passes the fragment's dialog to its dismiss listener; dismissListener must
                // already be set when this runs.
                fragment.dismissListener.onDismiss(fragment.dialog);
                return;
            }
            case 8: {
                SlideInPanel panel = (SlideInPanel) this.target;
                View contentView = panel.contentView;
                // The entry animation is skipped when there is no content view or the panel is
                // already closing, so it cannot override a close that has started.
                if (contentView != null && !panel.closing) {
                    // The content starts at the hidden offset and slides to 0 over 350ms; the
                    // AnimatorCallback built with this task receives the animation events.
                    contentView.setTranslationY(panel.getHiddenOffset());
                    panel.contentView.animate().translationY(0.0F).setDuration(350L).setInterpolator(InterpolatorFactory.getInterpolator(2.5F)).setListener(new AnimatorCallback(7, this)).start();
                }

                return;
            }
            case 9:
                ((InstallState) this.target).update();
                return;
            case 10: {
                NetworkSyncController controller;
                boolean busy;
                // finished is set and busy is read under a single lock on the controller, the same
                // lock case 11 takes, so pending cannot be cleared once completion has been
                // marked.
                synchronized (((ActionRunnable) this.target).controller) {
                    controller = ((ActionRunnable) this.target).controller;
                    controller.finished = true;
                    busy = controller.busy;
                }

                // When the controller is not busy, the host's callback gets an empty LoadResult at
                // once; when it is busy, an ActionRunnable for the controller is posted to the
                // main thread instead.
                if (!busy) {
                    ((LoaderActivity) (HostProvider) controller.host).getCallback().deliver(new LoadResult(EmptyResult.INSTANCE, null));
                } else {
                    ThreadUtils.runOnMainThread(new ActionRunnable(controller, 0));
                }
                return;
            }
            case 11:
                synchronized (((ActionRunnable) this.target).controller) {
                    NetworkSyncController controller = ((ActionRunnable) this.target).controller;
                    // pending is cleared only while the controller has not finished; after case 10
                    // marks it finished, this case changes nothing.
                    if (!controller.finished) {
                        controller.pending = false;
                    }
                }
                return;
            case 12: {
                AdRequestHolder holder = (AdRequestHolder) this.target;
                // Retries the native ad load with the same context, key, generation and items but
                // the next index, so a holder at index 2 asks for index 3.
                holder.manager.loadNativeAd(holder.context, holder.key, holder.generation, holder.items, holder.index + 1);
                return;
            }
            case 13: {
                InterstitialLoadCallback callback = (InterstitialLoadCallback) this.target;
                // Interstitials retry the same way: attempt goes up by one and the rest of the
                // request stays the same.
                callback.manager.loadInterstitial(callback.context, callback.placement, callback.requestId, callback.candidates, callback.attempt + 1);
                return;
            }
            case 14: {
                PageSelectTask task = (PageSelectTask) ((CallbackTask) this.target).owner;
                PageAdapter adapter = task.host.pager.getAdapter();
                WallpaperTabsFragment host = task.host;
                // The update applies only if the pager still uses the host's adapter and the host
                // is still on the page this task was made for; a stale task does nothing.
                if (adapter == host.adapter && host.currentPage == task.position) {
                    WallpaperTabsFragment.updateTabs(host);
                    WallpaperTabsFragment.updateIndicator(task.host);
                    ValueHolder selection = task.host.selection;
                    int position = task.position;
                    BuiltinWallpaperFragment fragment = (BuiltinWallpaperFragment) selection.get();
                    // The selection is saved only when the chosen position equals the built-in
                    // wallpaper fragment's initialTabIndex.
                    if (position == fragment.initialTabIndex) {
                        fragment.saveSelection();
                    }
                }

                return;
            }
            case 15:
                ((LayoutUpdater) this.target).run();
                return;
            case 16: {
                DnaDampedNestContainer container = (DnaDampedNestContainer) this.target;
                OverScroller scroller = container.scroller;
                // This is the same frame loop as case 5, driving the damped container; a null
                // scroller or a finished scroll ends the loop through resetOverscroll.
                if (scroller != null && scroller.computeScrollOffset()) {
                    DnaDampedNestContainer.updateOverscrollTranslation(container, container.scroller.getCurrY());
                    container.postOnAnimation(this);
                } else {
                    container.resetOverscroll();
                }
                return;
            }
            case 17: {
                DnaLauncher launcher = ((LauncherTask2) this.target).launcher;
                int activeCount = DnaLauncher.NO_FLAGS;
                // State 2 is released before any pending dialogs are shown, and they are shown
                // only while the launcher is active and running.
                launcher.releaseState(2);
                if (launcher.isActiveAndRunning()) {
                    launcher.showPendingDialogs();
                }

                return;
            }
            case 18:
                ((DeviceStateReceiver) this.target).launcher.refreshLauncher();
                return;
            case 19: {
                RewardedAccessManager manager = (RewardedAccessManager) ((ReadyCallback2) this.target).owner;
                // Connectivity is checked only while the manager is still open, still loading and
                // not showing an ad.
                if (!manager.closed && manager.loading && !manager.showingAd) {
                    manager.checkConnectivity();
                }

                return;
            }
            case 20: {
                RewardAccess tracker = RewardAccess.INSTANCE;
                RewardedAdEventHandler handler = (RewardedAdEventHandler) this.target;
                Ad ad = handler.rewardedAd;
                // compareAndSet lets only the first run that finds earnedFlag false destroy the
                // ad; any later run skips the destroy.
                if (handler.earnedFlag.compareAndSet(false, true)) {
                    ad.destroy();
                }

                RewardedAccessManager manager = ((RewardedAdEventHandler) this.target).owner;
                // A closed manager skips all counting and result delivery; otherwise showingAd is
                // cleared, and adCompleted chooses between the reward branch and the abandon
                // branch.
                if (!manager.closed) {
                    manager.showingAd = false;
                    boolean completed = manager.adCompleted;
                    RewardedAccessManager owner = ((RewardedAdEventHandler) this.target).owner;
                    if (completed) {
                        RewardedFeature feature = (RewardedFeature) owner.access.feature;
                        tracker.markEvent(System.currentTimeMillis());
                        String countKey = RewardAccess.countKey(feature);
                        // Reads the per-feature count, clamps it to at least 0 and stores it plus
                        // one; a stored 4 becomes 5, and a negative value becomes 1.
                        PageManager.writeStringPref(Math.max(0, Math.max(0, PageManager.readIntPref(RewardAccess.countKey(feature)))) + 1, countKey);
                        RemoteConfigManager configManager = RemoteConfigManager.instance;
                        DnaAdsConfig configStore = configManager.getConfig();
                        // The feature's scene comes from the current ads config; if it is missing,
                        // the default config's scene is used only when ads and rewarded ads are
                        // both enabled in the current config.
                        GridLayoutState configValue = configStore.getScene(feature.id);
                        if (configValue == null) {
                            if (configStore.enabled && configStore.rewarded.enabled) {
                                configValue = DnaAdsConfig.defaultConfig.getScene(feature.id);
                            } else {
                                configValue = null;
                            }
                        }

                        // The total reward count goes up only if the scene is enabled or, when
                        // there is no scene, if the feature is enabled by default.
                        if (configValue == null ? feature.enabledByDefault : configValue.enabled) {
                            PageManager.writeStringPref(Math.max(0, Math.max(0, PageManager.readIntPref("dna_rewarded_access_total_reward_count"))) + 1, "dna_rewarded_access_total_reward_count");
                        }

                        ((RewardedAdEventHandler) this.target).owner.logEvent("unlock_granted", null, null);
                        ((StateCallbacks) ((RewardedAdEventHandler) this.target).owner.entitlement.data).onStart();
                        RewardedAccessManager resultOwner = ((RewardedAdEventHandler) this.target).owner;
                        Context activity = resultOwner.activity;
                        RewardDialogConfig config = resultOwner.access;
                        // Finishes with result 1, using the reward title and message strings named
                        // by the dialog config.
                        resultOwner.finishWithResult(1, activity.getString(config.rewardTitleRes), activity.getString(config.rewardMessageRes));
                    } else {
                        Object feature = owner.access.feature;
                        tracker.markEvent(System.currentTimeMillis());
                        // An abandoned ad raises the total abandon count by the same
                        // clamp-then-add-one rule and finishes with result 2.
                        PageManager.writeStringPref(Math.max(0, Math.max(0, PageManager.readIntPref("dna_rewarded_access_total_abandon_count"))) + 1, "dna_rewarded_access_total_abandon_count");
                        ((RewardedAdEventHandler) this.target).owner.logEvent("dismissed_no_reward", null, null);
                        RewardedAccessManager resultOwner = ((RewardedAdEventHandler) this.target).owner;
                        Context activity = resultOwner.activity;
                        RewardDialogConfig config = resultOwner.access;
                        resultOwner.finishWithResult(2, activity.getString(R.string.dna_rewarded_access_no_reward_title), activity.getString(config.noRewardMessageRes));
                    }
                }

                return;
            }
            case 21: {
                DnaSettingSeekbar seekbar = (DnaSettingSeekbar) this.target;
                int defaultProgress = DnaSettingSeekbar.DEFAULT_ZERO;
                // Ends touch tracking on the seek bar held by the seek bar's view holder.
                seekbar.stopTracking(((SeekBarViewHolder) seekbar.holder).seekBar);
                return;
            }
            case 22: {
                View tipsView = (DnaTipsView) this.target;
                ViewGroup.LayoutParams layoutParams = tipsView.getLayoutParams();
                // Only LinearLayout params get equal top and bottom margins from
                // primary_item_padding_v; any other layout params are left unchanged.
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
                    params.topMargin = params.bottomMargin = AppUtils5.getDimenPixels(R.dimen.primary_item_padding_v);
                    tipsView.setLayoutParams(params);
                }

                return;
            }
            case 23: {
                AppController controller = (AppController) this.target;
                // Unless the controller is suppressed, this clears the two cached static
                // references and starts a paywall load when none is already running;
                // controller.view must be a Context.
                if (!controller.suppressed) {
                    MiscUtils.cachedService = null;
                    ActionDispatcher.cachedReference = null;
                    Context context = (Context) controller.view;
                    if (!PaywallLoader.loading) {
                        PaywallLoader.load(context);
                    }
                }

                return;
            }
            case 24: {
                SwipeGestureTracker tracker = (SwipeGestureTracker) this.target;
                // scheduled is cleared first so the tracker can schedule another run; only state 3
                // is reset to 0 and reported through notifyState(true).
                tracker.scheduled = false;
                if (tracker.state == 3) {
                    tracker.state = 0;
                    tracker.notifyState(true);
                }

                return;
            }
            case 25: {
                DockSpace dockSpace = (DockSpace) this.target;
                dockSpace.updateScheduled = false;
                // The pending flag is read and cleared before scrolling to page 0, so one update
                // request leads to exactly one scroll carrying that flag.
                boolean pendingUpdate = dockSpace.pendingUpdate;
                dockSpace.pendingUpdate = false;
                dockSpace.scrollToPage(0, pendingUpdate);
                return;
            }
            case 26: {
                DraggingPlayerRender render = (DraggingPlayerRender) this.target;
                // Clears both item collections and the drag state, marks the renderer as animating
                // and asks the root view to redraw on the next frame.
                render.itemsById.clear();
                render.items.clear();
                render.dragState = null;
                render.animating = true;
                render.rootView.postInvalidateOnAnimation();
                return;
            }
            case 27: {
                PressableView pressableView = (PressableView) this.target;
                // Drops the pending press and refreshes the drawable state, so the pressed look is
                // recomputed.
                pressableView.pendingPress = null;
                pressableView.drawableStateChanged();
                return;
            }
            case 28:
                // Resets the swipe state held by the SwipeResetTask.
                SwipeState.reset(((SwipeResetTask) this.target).state);
                return;
            default: {
                // The overlay close after a settings apply. Its session (the page, its host and
                // the loading overlay) is what ApplySettingsTask holds here (page, host, overlay).
                ApplySettingsTask session = (ApplySettingsTask) this.target;
                EditCustomizePage swipeState = session.page;
                Loadable host = session.host;
                View overlayView = session.overlay;
                // The overlay is removed only while still attached. The page's overlay reference
                // is cleared only if it still points at this overlay. The applying flag is cleared
                // in every case.
                if (overlayView != null) {
                    if (overlayView.getParent() != null) {
                        // The overlay is detached only if the host's alive activity is a
                        // BaseActivity; with any other activity it stays attached.
                        android.app.Activity activity = host.getAliveActivity();
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).removeGlobalView(overlayView);
                        }
                    }

                    if (swipeState.loadingOverlay == overlayView) {
                        swipeState.loadingOverlay = null;
                    }
                }

                swipeState.applying = false;
                return;
            }
        }
    }
}
