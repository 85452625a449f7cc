/*
 * Builds and drives a card, inside a host Loadable, that either asks for consent to cloud
 * categorization or plays an app classification run with timed progress, an optional native ad
 * slot, a category report and retry and done buttons. createView makes the empty vertical root,
 * and restoreState then resets every field through resetState and fills that root with the consent
 * layout for mode 1 or the run layout otherwise, so createView has to come first. beginRun starts
 * a run and returns a generation token, and updateProgress, re-posted through progressTask, fills
 * the bar on a clock counted from startTime. scheduleMonitor posts monitorTask after a delay
 * worked out from the ad time, the scan flags and phase, and tryShowAd, once an ad is shown, takes
 * over the bar for a 3 s finish. The two recurring tasks share one main-looper handler, and onBind
 * tears everything down once by setting destroyed, after which the scheduling methods return
 * early.
 */
package unnamed;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.ads.orchestrator.DnaNativeAdSlot;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Every view and flag is a public field, and several helper objects (tasks, listeners, click
 * handlers) are built with this instance, so any of these fields may be changed from outside this
 * class; check those uses before renaming a field or narrowing its access.
 */
public final class CloudCategoryCard implements ViewHolderFactory {

    // ── Views ─────────────────────────────────────────────────────────────────
    public TextView titleView;
    public TextView messageView;
    /**
     * Icon grid animation; teardown cancels it, and beginRun clears and reloads its packages
     * before starting a new scan.
     */
    public StreamProgressView appGridView;
    public TextView headlineView;
    public TextView subtitleView;
    public TextView descriptionView;
    public LinearLayout rootLayout;
    /**
     * Thin progress bar kept INVISIBLE, so it still holds its space, until updateProgress or
     * tryShowAd first makes it visible.
     */
    public ScanProgressBar scanProgressView;
    /**
     * Framed report panel, assigned in buildResultView and shown or hidden together with the
     * description and hint by setFooterVisible.
     */
    public FrameLayout reportBox;
    public LinearLayout reportList;
    public ScrollView reportScroll;
    /**
     * Sits in the same frame as reportScroll and is shown in place of the list whenever
     * categoryCounts is empty.
     */
    public TextView emptyView;
    public LinearLayout hintLayout;
    /**
     * Holds the summary, report and hint; it is GONE when built and is set GONE again at the start
     * of each run.
     */
    public LinearLayout resultsLayout;
    /**
     * Retry and done row, GONE when built and reset to GONE by beginRun.
     */
    public LinearLayout buttonRow;
    public TextView retryButton;
    public TextView doneButton;
    public StatusIndicatorView spinnerView;

    // ── Logic ────────────────────────────────────────────────────────────────
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Maps a category label to its app count; LinkedHashMap keeps insertion order, so report rows
     * appear in the order categories were first put in. Cleared by beginRun and resetState.
     */
    public final LinkedHashMap<String, Integer> categoryCounts = new LinkedHashMap<>();
    /**
     * Its size feeds the categories-added count in the summary; as a set, a category added twice
     * counts once.
     */
    public final LinkedHashSet<String> addedCategories = new LinkedHashSet<>();

    /**
     * Created in setupAdSlot; as the casts in tryShowAd show, its data field is the
     * DnaNativeAdSlot and its holder field is the placeholder LinearLayout. Null when no ad slot
     * was built or after teardown has released it.
     */
    public HoloGridController adHolder;
    /**
     * Teardown unregisters this listener from DefaultHolder for the CLOUD_CATEGORY placement.
     */
    public final AdStateListener adListener = new AdStateListener(0, this);
    /**
     * At most one scroll animation runs at a time; scrollToBottom cancels the previous one, and
     * beginRun and teardown cancel and clear it.
     */
    public ValueAnimator scrollAnimator;
    public Loadable host;
    public ThemeHelper palette;
    /**
     * Arguments from restoreState; mode 1 selects the consent layout, and mode 2 makes teardown
     * set the resume tracker's active flag to false.
     */
    public CloudCategoryArgs state;
    public ScanAnimationView scanView;

    // ── State tracking ────────────────────────────────────────────────────────
    public int generation;
    /**
     * Number of apps shown in the plurals, taken from state.appCount and clamped to at least 0 in
     * buildStartView.
     */
    public int appCount;
    public int categorizedCount;
    /**
     * Set in buildResultView to the opposite of showAdSlot, so it is true exactly when no ad slot
     * was built, including when the Pro check threw; scheduleMonitor reads it under the local name
     * noAd.
     */
    public boolean adEnabled;
    /**
     * Cleared by resetState; at teardown in consent mode, while it is still false and cloud
     * consent is not granted, the tracker for the state's id is told false.
     */
    public boolean adShown;
    /**
     * Set once by teardown and cleared only by resetState; tryShowAd, scheduleMonitor, requestAd
     * and updateProgress return early while it is set.
     */
    public boolean destroyed;
    public boolean scanFinished;
    /**
     * While set, tryShowAd also reschedules the monitor, requestAd does nothing, and
     * updateProgress waits as long as appGridView is not visible.
     */
    public boolean pendingReveal;
    public boolean resultReady;
    /**
     * While set, tryShowAd returns before trying to show an ad.
     */
    public boolean adBlocked;
    public boolean cancelled;
    /** A task handed to fc7 (its default kind) is under way; cleared when it ends. */
    public boolean running;
    /**
     * Set when tryShowAd takes over the bar after an ad is shown; updateProgress stops driving the
     * bar from then on.
     */
    public boolean progressStarted;
    /**
     * Uptime at which the current run started, stamped near the end of beginRun; both the 3 s hold
     * in updateProgress and the 20 s wait in scheduleMonitor count from it.
     */
    public long startTime;
    /**
     * scheduleMonitor gives phase code 4 its own zero-delay case while the scan is not finished.
     */
    public Logger2 phase = Logger2.IDLE;
    /**
     * Uptime when the native ad was shown, 0 when none has been; beginRun does not clear it, only
     * resetState does.
     */
    public long adShownTime;
    /**
     * Makes sure the final no-ad progress animation in scheduleMonitor starts only once per run.
     */
    public boolean progressAnimated;

    // ── Runnables ─────────────────────────────────────────────────────────────
    public final CloudCategoryTask progressTask = new CloudCategoryTask(this, 1);
    /**
     * Kind 2 task, posted by scheduleMonitor; scheduleMonitor first removes any pending copy, so
     * at most one waits at a time.
     */
    public final CloudCategoryTask monitorTask = new CloudCategoryTask(this, 2);

    // ── ViewHolderFactory ─────────────────────────────────────────────────────

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent) {
        (rootLayout = new LinearLayout(parent.getContext())).setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        return rootLayout;
    }

    @Override
    public final void restoreState(Loadable host, Parcelable state) {
        this.host = host;
        if (state instanceof CloudCategoryArgs) {
            CloudCategoryArgs args = (CloudCategoryArgs) state;
            resetState(host, args);
            LinearLayout root = rootLayout;
            if (root != null) {
                // Clears children from an earlier restore so that restoring again does not stack a
                // second layout under the first.
                root.removeAllViews();
                if (args.mode == 1) {
                    host.setCancelable(false);
                    buildConsentView(host, args);
                } else {
                    buildResultView(host, args);
                }
            }
        }
    }

    @Override
    public final void onBind(Loadable host) {
        CloudCategoryArgs current = this.state;
        // Runs before the destroyed check, so in consent mode each call can report false to the
        // tracker for this id while no ad has been shown and consent is still not granted.
        if (current != null && current.mode == 1 && !adShown) {
            StateListener2 listener = CategoryResumeTracker.INSTANCE.findTracker(current.id);
            if (listener != null && !BackupUtils2.isCloudConsentGranted()) {
                listener.onStateChanged(false);
            }
        }
        if (!destroyed) {
            destroyed = true;
            // Bumping generation makes any token handed out by beginRun stale.
            generation++;
            handler.removeCallbacks(progressTask);
            handler.removeCallbacks(monitorTask);
            if (appGridView != null) {
                appGridView.cancelAnimation();
            }
            if (scanProgressView != null) {
                scanProgressView.resetProgress();
            }
            if (scrollAnimator != null) {
                scrollAnimator.cancel();
                scrollAnimator = null;
            }
            DefaultHolder.DEFAULT.removeListener(AdPlacement.CLOUD_CATEGORY, java.util.Collections.emptyList(), this.adListener);
            HoloGridController holder = this.adHolder;
            if (holder != null) {
                ((DnaNativeAdSlot) holder.data).releaseAd();
                this.adHolder = null;
            }
            CloudCategoryArgs args = this.state;
            if (args != null && args.mode == 2) {
                // Only a mode 2 card clears the tracker's active flag when it is torn down.
                CategoryResumeTracker.INSTANCE.active = false;
            }
        }
    }

    // ── Ad & Progress ──────────────────────────────────────────────────────────

    public final void tryShowAd() {
        if (destroyed || adBlocked) return;
        HoloGridController slot = this.adHolder;
        if (slot == null
                || ((DnaNativeAdSlot) slot.data).hasAd()
                || !((DnaNativeAdSlot) this.adHolder.data).showNativeAd(
                        AdPlacement.CLOUD_CATEGORY,
                        AdCategory.CLOUD_CATEGORY_CLASSIFY,
                        R.layout.native_ad_layout_cloud_category)) {
            return;
        }
        adShownTime = SystemClock.uptimeMillis();
        ((LinearLayout) this.adHolder.holder).setVisibility(View.GONE);

        if (!destroyed) {
            long rem = 0L;
            // Because adShownTime was stamped just above, elapsed is close to 0 and rem close to
            // 3000 ms; for example, 40 ms elapsed gives rem = max(0, 3000 - 40) = 2960.
            // progressStarted makes sure this takeover happens once.
            if (adShownTime > 0L && !progressStarted) {
                progressStarted = true;
                handler.removeCallbacks(progressTask);
                if (adShownTime > 0L) {
                    long elapsed = SystemClock.uptimeMillis() - adShownTime;
                    rem = Math.max(0L, 3000L - Math.max(0L, elapsed));
                }
                if (scanProgressView != null) {
                    scanProgressView.setVisibility(View.VISIBLE);
                    ScanProgressBar bar = this.scanProgressView;
                    // Hands the bar its current progress and rem, so the bar carries on from where
                    // updateProgress left it.
                    ScanProgressBar.startProgress(bar, bar.currentProgress, rem);
                }
                if (appGridView != null) {
                    StreamProgressView.animateProgress(appGridView, rem);
                }
            }
        }

        // When a reveal is pending, the monitor is rescheduled so its delay takes the new
        // adShownTime into account.
        if (pendingReveal) {
            scheduleMonitor();
        }
    }

    /**
     * Reposts monitorTask after a delay chosen by case: when the scan is finished or phase code is
     * not 4, an ad shown earlier keeps its 3 s window, otherwise the wait runs to 20 s after
     * startTime, and a finished run with no ad slot waits a flat 3000 ms. An unfinished run in
     * phase 4 fires at once.
     */
    public final void scheduleMonitor() {
        if (destroyed) return;

        handler.removeCallbacks(monitorTask);
        long now = SystemClock.uptimeMillis();
        boolean finished = scanFinished;
        Logger2 currentPhase = phase;
        boolean noAd = adEnabled;
        long start = startTime;
        long adTime = adShownTime;
        long delay;

        if (finished || currentPhase.code != 4) {
            delay = 3000L;
            if (adTime > 0L) {
                // Example: an ad shown 1200 ms ago gives delay = 3000 - 1200 = 1800 ms, and one
                // shown 5 s ago gives 0.
                delay = Math.max(0L, 3000L - (now - adTime));
            } else if (!noAd || !finished) {
                // Without a shown ad, wait until 20 s have passed since the run started
                long elapsed = now - start;
                if (elapsed < 20000L) {
                    delay = 20000L - elapsed;
                } else {
                    delay = 0L;
                }
            }
        } else {
            delay = 0L;
        }

        // With no ad slot, a finished scan and no ad shown, the bar and grid animate once over the
        // same delay that monitorTask waits, so the visuals and the monitor line up.
        if (adEnabled && scanFinished && adShownTime <= 0L
                && !destroyed && !progressAnimated) {
            progressAnimated = true;
            handler.removeCallbacks(progressTask);
            if (scanProgressView != null) {
                scanProgressView.setVisibility(View.VISIBLE);
                ScanProgressBar bar = this.scanProgressView;
                ScanProgressBar.startProgress(bar, bar.currentProgress, delay);
            }
            if (appGridView != null) {
                StreamProgressView.animateProgress(appGridView, delay);
            }
        }

        handler.postDelayed(monitorTask, delay);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden footer takes up no space in the results layout.
     */
    public final void setFooterVisible(boolean visible) {
        int visibility;
        if (visible) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        if (descriptionView != null) {
            descriptionView.setVisibility(visibility);
        }
        if (reportBox != null) {
            reportBox.setVisibility(visibility);
        }
        if (hintLayout != null) {
            hintLayout.setVisibility(visibility);
        }
    }

    /**
     * Fetches data through AppLabelRepository and ends in a DialogBuilderHolder (kind 6) built
     * with count; without cloud consent the repository is skipped and that end callback's
     * scheduleTasks runs at once. Does nothing after teardown or while a reveal is pending.
     */
    public final void requestAd(int count) {
        if (!destroyed && !pendingReveal) {
            AppLabelRepository repo = AppContainer.instance.get(AppLabelRepository.class);
            DialogBuilderHolder endCallback = new DialogBuilderHolder(this, count, 6);
            if (!BackupUtils2.isCloudConsentGranted()) {
                endCallback.scheduleTasks();
                return;
            }
            MultiModeHandler handlerCallback = new MultiModeHandler(12, repo, endCallback);
            // Chains callbacks: requestAll gets the onResults method of a kind 13 holder, which
            // wraps the repository and a kind 12 handler, which in turn wraps the end callback.
            repo.requestAll(new MultiRoleHolder2(13, repo, handlerCallback)::onResults);
        }
    }

    /**
     * Drives the bar from the run clock: it stays hidden for the first 3 s, polling every 250 ms
     * at most, and then fills linearly over 17 s, so it reaches full at 20 s after startTime, the
     * same point as the wait in scheduleMonitor.
     */
    public final void updateProgress() {
        if (destroyed || scanProgressView == null) return;
        // While a reveal is pending and the grid is hidden, it returns without reposting, so
        // progress stays paused until something calls it again.
        if (pendingReveal
                && appGridView != null
                && appGridView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (progressStarted) return;

        long elapsed = Math.max(0L, SystemClock.uptimeMillis() - startTime);
        // Fixed 17 s fill window, so the displayTime > 0 branch below always gives the ratio.
        long displayTime = Math.max(0L, 17000L);

        // Progress only starts after the first 3 s of the run
        long progressElapsed = elapsed - 3000L;
        if (progressElapsed < 0L) {
            scanProgressView.setProgress(0.0F);
            scanProgressView.setVisibility(View.INVISIBLE);

            // Polls in steps of at most 250 ms; for example, 2.9 s after start progressElapsed is
            // -100 and the next check comes in 100 ms, while 1 s after start it comes in 250 ms.
            long delay = Math.min(250L, -progressElapsed);
            handler.postDelayed(progressTask, delay);
            return;
        }

        scanProgressView.setVisibility(View.VISIBLE);
        long remaining = Math.max(0L, displayTime - progressElapsed);
        // Example: 11.5 s after start, progressElapsed = 8500, target = 8500 / 17000 = 0.5 and
        // remaining = 8500 ms; after 20 s target clamps to 1.0 and remaining to 0.
        float target = displayTime > 0L
                ? Math.min(1.0F, Math.max(0.0F, (float) progressElapsed / displayTime))
                : 1.0F;

        ScanProgressBar.startProgress(scanProgressView, target, remaining);
    }

    /**
     * Resets the per-run state, turns the UI back to its classifying look, stamps startTime and
     * starts the progress clock. When host is set it dereferences titleView and messageView
     * without null checks, so restoreState has to have built the views first.
     */
    public final int beginRun() {
        int current = ++generation;
        // adShownTime and adShown are left as they are, so an ad shown during an earlier run still
        // sets the reveal timing in scheduleMonitor.
        pendingReveal = scanFinished = adBlocked = cancelled = false;
        phase = Logger2.IDLE;
        categorizedCount = 0;
        progressStarted = progressAnimated = false;
        categoryCounts.clear();
        addedCategories.clear();
        handler.removeCallbacks(progressTask);
        handler.removeCallbacks(monitorTask);
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }

        if (host != null) {
            Context ctx = host.getContext();
            host.setCancelable(true);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(R.string.cloud_category_flow_classifying_title);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(getPluralString(ctx,
                    R.plurals.cloud_category_flow_classifying_message,
                    appCount));
            // The grid is reset fully, with its animation cancelled, packages cleared and progress
            // at 0, before it is reloaded with appCount and the state's apps and starts scanning
            // again.
            if (appGridView != null && state != null) {
                appGridView.setVisibility(View.VISIBLE);
                List apps = state.apps;
                appGridView.cancelAnimation();
                appGridView.packages.clear();
                appGridView.progress = 0.0F;
                appGridView.setData(appCount, apps);
                appGridView.startScanning();
            }
            if (scanProgressView != null) {
                scanProgressView.resetProgress();
                scanProgressView.setProgress(0.0F);
                scanProgressView.setVisibility(View.INVISIBLE);
            }
            if (resultsLayout != null)
                resultsLayout.setVisibility(View.GONE);
            if (buttonRow != null) buttonRow.setVisibility(View.GONE);
            // Both buttons are made visible with fresh equal-weight params, and the done button
            // again gets the 12 dp left margin.
            if (retryButton != null && doneButton != null) {
                retryButton.setVisibility(View.VISIBLE);
                doneButton.setVisibility(View.VISIBLE);
                retryButton.setLayoutParams(
                        createButtonParams(ctx, false));
                doneButton.setLayoutParams(
                        createButtonParams(ctx, true));
            }
            if (reportScroll != null)
                reportScroll.scrollTo(0, 0);
            // Redraws the summary with zero counts and the report as empty, since both were
            // cleared above.
            updateSummary();
            renderCategoryCounts();
        }

        // startTime is stamped after the UI reset, so the 3 s hold counts from here; the
        // updateProgress call that follows hides the bar and posts progressTask 250 ms out.
        startTime = SystemClock.uptimeMillis();
        updateProgress();
        return current;
    }

    // ── View building ─────────────────────────────────────────────────────────

    private void buildConsentView(Loadable host, CloudCategoryArgs state) {
        Context ctx = host.getContext();
        titleView = createTitleText(ctx,
                ctx.getString(R.string.cloud_category_consent_title));
        rootLayout.addView(titleView);
        messageView = createBodyText(ctx,
                ctx.getString(R.string.cloud_category_consent_message));
        messageView.setGravity(Gravity.START);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                MATCH_PARENT, WRAP_CONTENT);
        messageParams.topMargin = dpToPx(ctx, 18);
        rootLayout.addView(messageView, messageParams);
        LinearLayout actions = new LinearLayout(ctx);
        actions.setGravity(Gravity.CENTER);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        TextView negation = createChip(ctx,
                ctx.getString(R.string.cloud_category_consent_negative),
                false);
        TextView positive = createChip(ctx,
                ctx.getString(R.string.cloud_category_consent_positive),
                true);
        actions.addView(negation, createButtonParams(ctx, false));
        actions.addView(positive, createButtonParams(ctx, true));
        LinearLayout.LayoutParams actionsParams = new LinearLayout.LayoutParams(
                MATCH_PARENT, WRAP_CONTENT);
        actionsParams.topMargin = dpToPx(ctx, 24);
        rootLayout.addView(actions, actionsParams);
        negation.setOnClickListener(new ConsentClickListener(this, host, state, 0));
        positive.setOnClickListener(new ConsentClickListener(this, host, state, 1));
    }

    /**
     * Order of additions sets the vertical order: ad slot (non-Pro only), title and message, grid
     * and bar, hidden results, hidden buttons. The kind 3 task is posted through the root, so it
     * runs once the root is attached and the current main-thread work is done.
     */
    private void buildResultView(Loadable host, CloudCategoryArgs state) {
        Context ctx = host.getContext();
        host.setCancelable(true);
        // Cleared first so that a slot left from an earlier restore is not reused; setupAdSlot
        // assigns a new one when a slot is built.
        adHolder = null;
        boolean showAdSlot = false;
        try {
            // Pro members see no ads.
            showAdSlot = !LauncherPrefs.isProUser();
        } catch (Exception e) {
            // eligibility unknown: no ad slot
        }
        // Any exception from the Pro check leaves showAdSlot false, so no slot is built and
        // adEnabled becomes true.
        adEnabled = !showAdSlot;
        if (showAdSlot) {
            FrameLayout adFrame = setupAdSlot(ctx);
            rootLayout.addView(adFrame,
                    new LinearLayout.LayoutParams(MATCH_PARENT, dpToPx(ctx, 144)));
        }
        buildStartView(ctx, state);
        buildAppGrid(ctx, state);
        buildResultView(ctx);
        buildButtonRow(ctx, host);
        rootLayout.post(new CloudCategoryTask(this, 3));
    }

    /**
     * Must run before buildAppGrid, because appCount is clamped here and the grid is built with
     * it.
     */
    private void buildStartView(Context ctx, CloudCategoryArgs state) {
        titleView = createTitleText(ctx,
                ctx.getString(R.string.cloud_category_flow_start_title));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                MATCH_PARENT, WRAP_CONTENT);
        titleParams.topMargin = dpToPx(ctx, 22);
        rootLayout.addView(titleView, titleParams);
        appCount = Math.max(0, state.appCount);

        messageView = createBodyText(ctx,
                getPluralString(ctx,
                        R.plurals.cloud_category_flow_start_message,
                        appCount));
        messageView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                MATCH_PARENT, WRAP_CONTENT);
        messageParams.topMargin = dpToPx(ctx, 10);
        rootLayout.addView(messageView, messageParams);
    }

    /**
     * 178 dp icon grid hidden from accessibility services, then a 12 dp progress bar that starts
     * INVISIBLE so its space is already set aside.
     */
    private void buildAppGrid(Context ctx, CloudCategoryArgs state) {
        appGridView = new StreamProgressView(ctx,
                getPalette(ctx), state.apps, appCount);
        appGridView.setImportantForAccessibility(
                View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(MATCH_PARENT,
                dpToPx(ctx, 178));
        gridParams.topMargin = dpToPx(ctx, 16);
        gridParams.gravity = Gravity.CENTER_HORIZONTAL;
        rootLayout.addView(appGridView, gridParams);

        ThemeHelper palette = getPalette(ctx);
        scanProgressView = new ScanProgressBar(ctx, palette);
        scanProgressView.setVisibility(View.INVISIBLE);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                MATCH_PARENT, dpToPx(ctx, 12));
        progressParams.topMargin = dpToPx(ctx, 8);
        rootLayout.addView(scanProgressView, progressParams);
    }

    /**
     * Builds the hidden results block: a spinner with headline and subtitle, the summary text, a
     * 150 dp report box holding a scrolling list with an empty-state label over it, and a hint
     * row. The headline and subtitle texts are not set in this method.
     */
    private void buildResultView(Context ctx) {
        ThemeHelper pal = getPalette(ctx);
        LinearLayout resultContainer = new LinearLayout(ctx);
        resultContainer.setOrientation(LinearLayout.VERTICAL);

        LinearLayout summaryRow = new LinearLayout(ctx);
        summaryRow.setOrientation(LinearLayout.HORIZONTAL);
        summaryRow.setGravity(Gravity.CENTER_VERTICAL);

        spinnerView = new StatusIndicatorView(this, ctx);
        StatusIndicatorView.setAnimationActive(spinnerView, true, pal);
        summaryRow.addView(spinnerView,
                new LinearLayout.LayoutParams(
                        dpToPx(ctx, 34),
                        dpToPx(ctx, 34)));

        LinearLayout summaryText = new LinearLayout(ctx);
        summaryText.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams summaryTextParams = new LinearLayout.LayoutParams(0,
                WRAP_CONTENT, 1.0F);
        summaryTextParams.leftMargin = dpToPx(ctx, 12);
        summaryRow.addView(summaryText, summaryTextParams);

        headlineView = new TextView(ctx);
        headlineView.setTextColor(pal.titleColor);
        headlineView.setTextSize(22.0F);
        headlineView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        headlineView.setIncludeFontPadding(false);
        summaryText.addView(headlineView);

        subtitleView = new TextView(ctx);
        subtitleView.setTextColor(pal.secondaryColor);
        subtitleView.setTextSize(13.0F);
        subtitleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        subtitleView.setIncludeFontPadding(false);
        LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        subtitleParams.topMargin = dpToPx(ctx, 3);
        summaryText.addView(subtitleView, subtitleParams);
        resultContainer.addView(summaryRow,
                new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));

        descriptionView = new TextView(ctx);
        descriptionView.setTextColor(pal.bodyColor);
        descriptionView.setTextSize(13.0F);
        descriptionView.setLineSpacing(dpToPx(ctx, 3), 1.0F);
        descriptionView.setIncludeFontPadding(true);
        LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        descriptionParams.topMargin = dpToPx(ctx, 12);
        resultContainer.addView(descriptionView, descriptionParams);

        FrameLayout reportContainer = new FrameLayout(ctx);
        reportContainer.setPadding(
                dpToPx(ctx, 12),
                dpToPx(ctx, 11),
                dpToPx(ctx, 12),
                dpToPx(ctx, 10));
        reportContainer.setBackground(createRoundedBackground(ctx,
                18,
                pal.reportBackgroundColor,
                pal.reportStrokeColor));

        LinearLayout reportContain = new LinearLayout(ctx);
        reportContain.setOrientation(LinearLayout.VERTICAL);
        reportContainer.addView(reportContain,
                new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));

        LinearLayout header = new LinearLayout(ctx);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setOrientation(LinearLayout.HORIZONTAL);

        TextView reportTitle = new TextView(ctx);
        reportTitle.setText(R.string.cloud_category_result_report_title);
        reportTitle.setTextColor(pal.style);
        reportTitle.setTextSize(12.0F);
        reportTitle.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
        reportTitle.setIncludeFontPadding(false);
        header.addView(reportTitle, new LinearLayout.LayoutParams(
                0, WRAP_CONTENT, 1.0F));
        reportContain.addView(header);

        FrameLayout reportResult = new FrameLayout(ctx);
        // Zero height with weight 1 gives the list area whatever the 150 dp box has left after its
        // header and padding.
        LinearLayout.LayoutParams reportResultParams = new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1.0F);
        reportResultParams.topMargin = dpToPx(ctx, 8);
        reportContain.addView(reportResult, reportResultParams);

        reportScroll = new ScrollView(ctx);
        // With fillViewport off the list keeps its wrap-content height, which is the height
        // scrollToBottom compares with the scroller's height.
        reportScroll.setFillViewport(false);
        reportScroll.setOverScrollMode(View.OVER_SCROLL_NEVER);
        reportScroll.setVerticalScrollBarEnabled(true);

        reportList = new LinearLayout(ctx);
        reportList.setOrientation(LinearLayout.VERTICAL);
        reportScroll.addView(reportList,
                new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        reportResult.addView(reportScroll,
                new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));

        emptyView = new TextView(ctx);
        emptyView.setText(R.string.cloud_category_result_report_empty);
        emptyView.setTextColor(pal.reportEmptyColor);
        emptyView.setTextSize(11.0F);
        emptyView.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
        emptyView.setIncludeFontPadding(false);
        emptyView.setGravity(Gravity.CENTER_VERTICAL);
        // Both children share one frame; renderCategoryCounts shows emptyView only when there is
        // nothing to list.
        reportResult.addView(emptyView,
                new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        reportBox = reportContainer;
        LinearLayout.LayoutParams reportParams = new LinearLayout.LayoutParams(MATCH_PARENT,
                dpToPx(ctx, 150));
        reportParams.topMargin = dpToPx(ctx, 12);
        resultContainer.addView(reportBox, reportParams);

        LinearLayout hint = new LinearLayout(ctx);
        hint.setOrientation(LinearLayout.HORIZONTAL);
        hint.setGravity(Gravity.CENTER_VERTICAL);
        View dot = new View(ctx);
        dot.setBackground(createRoundedBackground(ctx, 3, pal.hintDotColor, 0));
        hint.addView(dot, new LinearLayout.LayoutParams(
                dpToPx(ctx, 5),
                dpToPx(ctx, 5)));

        TextView hintDescription = new TextView(ctx);
        hintDescription.setText(R.string.cloud_category_result_hint);
        hintDescription.setTextColor(pal.secondaryColor);
        hintDescription.setTextSize(11.0F);
        hintDescription.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        hintDescription.setIncludeFontPadding(false);
        LinearLayout.LayoutParams hintTextParams = new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1.0F);
        hintTextParams.leftMargin = dpToPx(ctx, 6);
        hint.addView(hintDescription, hintTextParams);
        hintLayout = hint;
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        hintParams.topMargin = dpToPx(ctx, 8);
        resultContainer.addView(hintLayout, hintParams);

        resultsLayout = resultContainer;
        resultContainer.setVisibility(View.GONE);
        LinearLayout.LayoutParams resultsParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        resultsParams.topMargin = dpToPx(ctx, 12);
        rootLayout.addView(resultsLayout, resultsParams);
    }

    /**
     * Retry goes to a kind 7 ClickDispatcher2 on this card, and done to a kind 0 HostClickListener
     * on the host; the row stays GONE until something shows it.
     */
    private void buildButtonRow(Context ctx, Loadable host) {
        LinearLayout actions = new LinearLayout(ctx);
        actions.setGravity(Gravity.CENTER);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow = actions;
        actions.setVisibility(View.GONE);

        retryButton = createChip(ctx,
                ctx.getString(R.string.cloud_category_retry),
                false);
        doneButton = createChip(ctx,
                ctx.getString(R.string.cloud_category_done),
                true);

        buttonRow.addView(retryButton, createButtonParams(ctx, false));
        buttonRow.addView(doneButton, createButtonParams(ctx, true));
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        rowParams.topMargin = dpToPx(ctx, 10);
        rootLayout.addView(buttonRow, rowParams);

        retryButton.setOnClickListener(new ClickDispatcher2(7, this));
        doneButton.setOnClickListener(new HostClickListener(host, 0));
    }

    // ── Setup helpers ─────────────────────────────────────────────────────────

    private FrameLayout setupAdSlot(Context ctx) {
        ThemeHelper palette = getPalette(ctx);
        FrameLayout frame = new FrameLayout(ctx);
        GradientDrawable frameBackground = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{palette.adGradientStart, palette.adGradientEnd});
        frameBackground.setCornerRadius(dpToPx(ctx, 22));
        frameBackground.setStroke(dpToPx(ctx, 1), palette.adStrokeColor);
        frame.setBackground(frameBackground);
        // Clips the children to the rounded outline of the background, so the ad cannot draw past
        // the 22 dp corners.
        frame.setClipToOutline(true);

        // Placeholder shown until the native ad is rendered
        LinearLayout content = new LinearLayout(ctx);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(dpToPx(ctx, 12), 0,
                dpToPx(ctx, 12), 0);
        LinearLayout opener = new LinearLayout(ctx);
        opener.setGravity(Gravity.CENTER_VERTICAL);
        opener.setOrientation(LinearLayout.HORIZONTAL);

        View thumbnail = new View(ctx);
        thumbnail.setBackground(
                createRoundedBackground(ctx, 14,
                        palette.adThumbColor, 0));
        opener.addView(thumbnail,
                new LinearLayout.LayoutParams(
                        dpToPx(ctx, 128), dpToPx(ctx, 128)));

        LinearLayout launcher = new LinearLayout(ctx);
        launcher.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams launcherParams = new LinearLayout.LayoutParams(0,
                WRAP_CONTENT, 1.0F);
        launcherParams.leftMargin = dpToPx(ctx, 12);
        opener.addView(launcher, launcherParams);
        int strongRedColor = palette.adLinePrimaryColor;

        View action = new View(ctx);
        action.setBackground(createRoundedBackground(ctx,
                6, strongRedColor, 0));
        launcher.addView(action,
                new LinearLayout.LayoutParams(
                        dpToPx(ctx, 168), dpToPx(ctx, 8)));
        LinearLayout.LayoutParams cols = new LinearLayout.LayoutParams(
                dpToPx(ctx, 126),
                dpToPx(ctx, 7));
        cols.topMargin = dpToPx(ctx, 8);
        int lightRedColor = palette.adLineSecondaryColor;

        View body = new View(ctx);
        body.setBackground(createRoundedBackground(ctx,
                6, lightRedColor, 0));
        launcher.addView(body, cols);
        content.addView(opener,
                new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));

        TextView overlay = new TextView(ctx);
        overlay.setText(ctx.getString(R.string.ad_attribution));
        overlay.setGravity(Gravity.CENTER);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(9.0F);
        overlay.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        overlay.setIncludeFontPadding(false);
        overlay.setBackground(
                createRoundedBackground(ctx, 8,
                        0xCC252C43, 0));

        FrameLayout badge = new FrameLayout(ctx);
        FrameLayout.LayoutParams overlay2 = new FrameLayout.LayoutParams(
                dpToPx(ctx, 28),
                dpToPx(ctx, 16), 8388691);
        badge.addView(overlay, overlay2);
        content.addView(badge,
                new LinearLayout.LayoutParams(
                        MATCH_PARENT,
                        dpToPx(ctx, 18)));
        frame.addView(content,
                new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));

        DnaNativeAdSlot holder = new DnaNativeAdSlot(ctx);
        holder.setDestroyOnDetach(false);
        holder.setDisallowParentInterceptOnTouch(true);
        frame.addView(holder, new FrameLayout.LayoutParams(
                MATCH_PARENT, MATCH_PARENT));

        // Stores the frame, the ad slot and the placeholder together; tryShowAd reads the slot as
        // data and hides the placeholder through holder.
        adHolder = new HoloGridController(frame, holder, content, 3);
        return frame;
    }

    /**
     * Builds the palette from the host's theme accent and puts every flag, counter, timestamp and
     * collection back to its starting value, with generation at 0.
     */
    private void resetState(Loadable host, CloudCategoryArgs state) {
        this.host = host;
        this.state = state;
        Context ctx = host.getContext();
        int accentColor;
        boolean darkMode = ThemeHelper.isDarkMode(ctx);
        // The accent color comes from the host activity's theme. On any RuntimeException, such as
        // a host that is not a BaseLauncherActivity, it falls back to the colorPrimary attribute
        // and then to R.color.primary.
        try {
            // The accent comes from the host activity's theme; on any RuntimeException, such as a
            // host that is not a BaseLauncherActivity, it falls back to the colorPrimary attribute
            // and then to R.color.primary.
            accentColor = ImageUtils.getThemeColorRgb((BaseLauncherActivity) host.getHostActivity());
        } catch (RuntimeException e) {
            Integer resolved = IconLabelUtils.resolveColorAttr(ctx,
                    R.attr.colorPrimary);
            accentColor = resolved != null ? resolved :
                    ctx.getColor(R.color.primary);
        }
        // deriveColors gets true in light mode and false in dark mode, and its primary color
        // becomes the palette's base.
        int colorOnPrimary = (darkMode
                ? IconLabelUtils.deriveColors(accentColor, false)
                : IconLabelUtils.deriveColors(accentColor, true)).primary;
        this.palette = new ThemeHelper(colorOnPrimary, darkMode);
        this.adShown = this.destroyed = this.resultReady = false;
        this.pendingReveal = this.scanFinished = this.adBlocked = this.cancelled = false;
        phase = Logger2.IDLE;
        this.appCount = this.categorizedCount = 0;
        this.startTime = this.adShownTime = 0L;
        this.progressStarted = this.adEnabled = this.progressAnimated = false;
        generation = 0;
        categoryCounts.clear();
        addedCategories.clear();
    }

    // ── Report ────────────────────────────────────────────────────────────────

    public final void updateSummary() {
        if (descriptionView == null) return;
        Context ctx = this.descriptionView.getContext();
        String summary = ctx.getString(R.string.cloud_category_result_summary_format,
                getPluralString(ctx, R.plurals.cloud_category_result_summary_total_apps, Math.max(0, appCount)),
                getPluralString(ctx, R.plurals.cloud_category_result_summary_categorized_apps, Math.max(0, categorizedCount)),
                getPluralString(ctx, R.plurals.cloud_category_result_summary_categories_added, Math.max(0, addedCategories.size())));
        SpannableString text = new SpannableString(summary);
        ThemeHelper pal = getPalette(this.descriptionView.getContext());
        // Highlight every run of digits
        int start = -1;
        for (int i = 0; i < summary.length(); i++) {
            boolean digit = Character.isDigit(summary.charAt(i));
            if (digit) {
                // start records where the current run of digits began and stays -1 between runs.
                if (start < 0) start = i;
                continue;
            }
            if (start >= 0) {
                text.setSpan(new StyleSpan(Typeface.BOLD), start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new ForegroundColorSpan(pal.style), start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = -1;
            }
        }
        // A digit run that reaches the end of the string is closed here, because the loop closes a
        // run only when it meets a non-digit.
        if (start >= 0) {
            int end = summary.length();
            text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(pal.style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.descriptionView.setText(text);
    }

    /**
     * Rebuilds the report list from scratch on each call; each category gives a 26 dp row with an
     * ellipsized label and a plural count, followed by a divider. Negative counts are shown as 0.
     */
    public final void renderCategoryCounts() {
        if (reportList == null || emptyView == null) return;
        reportList.removeAllViews();
        Context ctx = reportList.getContext();
        ThemeHelper pal = getPalette(ctx);
        if (categoryCounts.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        for (Map.Entry<String, Integer> entry : categoryCounts.entrySet()) {
            String category = entry.getKey();
            int count = Math.max(0, entry.getValue().intValue());
            LinearLayout row = new LinearLayout(ctx);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setOrientation(LinearLayout.HORIZONTAL);
            TextView label = new TextView(ctx);
            label.setText(category);
            label.setTextColor(pal.reportLabelColor);
            label.setTextSize(12.0F);
            label.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            label.setIncludeFontPadding(false);
            label.setSingleLine(true);
            label.setEllipsize(TextUtils.TruncateAt.END);
            row.addView(label, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1.0F));
            TextView countView = new TextView(ctx);
            countView.setText(getPluralString(ctx, R.plurals.cloud_category_result_report_app_count, count));
            countView.setTextColor(pal.style);
            countView.setTextSize(11.0F);
            countView.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
            countView.setIncludeFontPadding(false);
            countView.setSingleLine(true);
            LinearLayout.LayoutParams countParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            countParams.leftMargin = dpToPx(ctx, 12);
            row.addView(countView, countParams);
            row.setPadding(0, 0, 0, dpToPx(ctx, 1));
            row.setBackgroundColor(Color.TRANSPARENT);
            int dividerColor = pal.dividerColor;
            LinearLayout item = new LinearLayout(ctx);
            item.setOrientation(LinearLayout.VERTICAL);
            item.addView(row, new LinearLayout.LayoutParams(MATCH_PARENT, dpToPx(ctx, 26)));
            View divider = new View(ctx);
            divider.setBackgroundColor(dividerColor);
            // At least 1 px, so the divider stays visible when 1 dp rounds down to 0 on a
            // low-density screen.
            item.addView(divider, new LinearLayout.LayoutParams(MATCH_PARENT, Math.max(1, dpToPx(ctx, 1))));
            reportList.addView(item);
        }
    }

    /**
     * Animates the report scroll to its bottom over 700 ms. Returns false only when the views are
     * missing or not laid out yet, and true otherwise, including when there is nothing to scroll.
     * Example: list 400 px in a 200 px scroller gives targetY 200, and from scrollY 50 it animates
     * 50 to 200.
     */
    public static boolean scrollToBottom(CloudCategoryCard factory) {
        View scrollView = factory.reportScroll;
        if (scrollView == null
                || factory.reportList == null
                || scrollView.getHeight() <= 0) {
            return false;
        }
        int targetY = Math.max(0, factory.reportList.getHeight()
                - factory.reportScroll.getHeight());
        // The content fits inside the scroller, so there is nothing to do.
        if (targetY <= 0) return true;

        // The old animation is cancelled before scrollY is read, so the new one starts from where
        // the old one stopped.
        if (factory.scrollAnimator != null) {
            factory.scrollAnimator.cancel();
            factory.scrollAnimator = null;
        }

        int startY = factory.reportScroll.getScrollY();
        if (startY >= targetY) return true;

        factory.scrollAnimator = ValueAnimator.ofInt(startY, targetY);
        factory.scrollAnimator.setDuration(700L);
        factory.scrollAnimator.setInterpolator(new DecelerateInterpolator(1.5F));
        // The kind 3 AnimatorUpdateDispatcher gets this card and each animated value.
        factory.scrollAnimator.addUpdateListener(new AnimatorUpdateDispatcher(3, factory));
        factory.scrollAnimator.start();

        return true;
    }

    // ── Small utility helpers ────────────────────────────────────────────────
    public static LinearLayout.LayoutParams createButtonParams(Context ctx, boolean margin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dpToPx(ctx, 52), 1.0F);
        if (margin) params.leftMargin = dpToPx(ctx, 12);
        return params;
    }

    /**
     * Rounds to the nearest pixel; for example, 12 dp at density 2.75 gives 33 px.
     */
    public static int dpToPx(Context ctx, int dp) {
        return Math.round(dp * ctx.getResources().getDisplayMetrics().density);
    }

    /**
     * Builds a fallback palette from R.color.primary only when resetState has not set one; once
     * set, the cached palette is returned and ctx is ignored.
     */
    public final ThemeHelper getPalette(Context ctx) {
        if (palette == null) {
            boolean darkMode = ThemeHelper.isDarkMode(ctx);
            DerivedColors materialPalette = darkMode
                    ? IconLabelUtils.deriveColors(ctx.getColor(R.color.primary), false)
                    : IconLabelUtils.deriveColors(ctx.getColor(R.color.primary), true);

            palette = new ThemeHelper(materialPalette.primary, darkMode);
        }
        return palette;
    }

    /**
     * count both selects the plural form and fills the format placeholder.
     */
    public static String getPluralString(Context ctx, int plural, int count) {
        return ctx.getResources().getQuantityString(plural, count, Integer.valueOf(count));
    }

    /**
     * A stroke color of 0 means no border; any other value adds a 1 dp border in that color.
     */
    public static GradientDrawable createRoundedBackground(Context ctx, int radiusDp, int color, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dpToPx(ctx, radiusDp));
        if (stroke != 0) drawable.setStroke(dpToPx(ctx, 1), stroke);
        return drawable;
    }

    public final TextView createTitleText(Context ctx, String text) {
        ThemeHelper pal = getPalette(ctx);
        TextView view = new TextView(ctx);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(pal.titleColor);
        view.setTextSize(22.0F);
        view.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        view.setIncludeFontPadding(false);
        view.setLineSpacing(dpToPx(ctx, 2), 1.0F);
        return view;
    }

    public final TextView createBodyText(Context ctx, String text) {
        ThemeHelper pal = getPalette(ctx);
        TextView view = new TextView(ctx);
        view.setText(text);
        view.setTextColor(pal.bodyColor);
        view.setTextSize(14.0F);
        view.setIncludeFontPadding(false);
        view.setLineSpacing(dpToPx(ctx, 4), 1.0F);
        return view;
    }

    /**
     * A filled chip gets a left-to-right accent gradient, and an unfilled one a transparent body
     * with a 1 dp outline; both use 26 dp corners, which with the 52 dp height of
     * createButtonParams makes pill ends.
     */
    public final TextView createChip(Context ctx, String label, boolean filled) {
        ThemeHelper pal = getPalette(ctx);
        TextView view = new TextView(ctx);
        view.setText(label);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setGravity(Gravity.CENTER);
        view.setIncludeFontPadding(false);
        view.setTextSize(15.0F);
        view.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        view.setTextColor(filled ? pal.buttonFilledTextColor : pal.buttonOutlineTextColor);
        view.setClickable(true);
        view.setFocusable(true);

        GradientDrawable bg;
        if (filled) {
            bg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{pal.style, pal.buttonGradientEnd});
            bg.setCornerRadius(dpToPx(ctx, 26));
        } else {
            bg = new GradientDrawable();
            bg.setColor(Color.TRANSPARENT);
            bg.setCornerRadius(dpToPx(ctx, 26));
            bg.setStroke(dpToPx(ctx, 1), pal.buttonOutlineStrokeColor);
        }
        view.setBackground(bg);
        return view;
    }

}
