/*
 * Serves many unrelated roles from one class, each picked by the int variant passed to its
 * constructor. Each role reuses the shared view, state and suppressed fields with its own meaning.
 * The roles include first-run option pickers built as chip groups or segmented buttons, and a
 * confirm-dialog body bound from a RunnableHolder payload. There is also an ad-consent gate that
 * joins a ConsentClient with the IAB TCF values in default shared preferences. Others are a
 * request tracker, a connectivity monitor, a locked serial work queue, resize callbacks for frames
 * and crops, and a reflective instance-constructor lookup. A method must be called on the variant
 * whose constructor set up the fields it casts, and two static accessors keep the process-wide
 * monitor and consent instances.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.home.manager.detail.auth.helper.AuthHelper;
import com.lanravik.launcher.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class AppController implements DatabaseReadyCallback, FirstRunOptionView, CardPage, ListCallback, AuthCallback {
    /**
     * Created lazily by getInstance with double-checked locking; it is volatile so a thread that
     * sees it non-null also sees the fully built monitor.
     */
    public static volatile AppController sharedInstance;
    /**
     * Fixed at construction and read by every switch in this class; a number not named in a switch
     * takes that switch's default, so the same number can mean different roles in the two
     * switching constructors.
     */
    public final int variant;
    /**
     * Per-role flag: paused for the request tracker (variant 13), registered for the connectivity
     * monitor, debug build for the consent role, crop applied for variant 19, drain in progress
     * for the work queue, and unsafe allocation allowed for get.
     */
    public boolean suppressed;
    /**
     * Role-specific object, such as the picker group, the application context of the consent role,
     * the connectivity monitor, the weak request set, the dialog container or the queue's lock
     * object; each method casts it to the type its role expects.
     */
    public Object view;
    /**
     * Role-specific data, such as the option-value-to-id map, the ConsentClient, a listener or
     * request set, the bound payload, the FirstRunDraft or the work queue; several methods replace
     * it as they run.
     */
    public Object state;
    /** Variant 17 (a window's state): the window takes touches and scrolls. */
    public boolean enabled;
    /** As a page's window state (MultiDelegate's accept3): the session whose state is the shown window's layout id, and its options. */
    public StatusSource session;
    public LoadOptions options;
    /**
     * Set true by the variant 17 constructor together with enabled.
     */
    public boolean scrollEnabled;
    /** The WebView start-up settings (MultiHolder's start-up config role reads them); nothing sets them here. */
    public Object backgroundExecutor;
    public Object profileNames;
    public boolean runUiThreadTasks;
    /** The ads init's WebView user-agent preload (DispatchRunnable 22); nothing sets it here. */
    public boolean preloadUserAgent;

    /**
     * Built on the first getConsentInstance call; the constructor keeps only the application
     * context of the context it is given.
     */
    public static AppController consentInstance;
    /** The rewarded ad slot overrides; nothing fills them. */
    public final SlotOverrides slotOverrides = new SlotOverrides();
    /**
     * Read by canShowAds: while false, a client that cannot yet request ads means no ads, and the
     * stored consent state is not consulted.
     */
    public static volatile boolean ready;

    /**
     * Builds a single-choice picker for one first-run setting: variant 6 makes a segmented button
     * row and any other variant makes a chip group. state maps each option value to its generated
     * view id in option order, which selectOption uses to check the right view.
     */
    public AppController(final ThemeContext context, final SettingGroup option, final FirstRunDraftUpdater listener, final int variant) {
        this.variant = variant;
        switch (variant) {
            default -> {
                this.state = new LinkedHashMap<>();

                final ChipGroup chipGroup = new ChipGroup(context);
                this.view = chipGroup;
                // Exactly one chip stays checked and the user cannot uncheck the last one;
                // selectOption lifts the requirement only to clear.
                chipGroup.setSingleSelection(true);
                chipGroup.setSelectionRequired(true);
                chipGroup.setChipSpacingHorizontal(ViewUtils.dpToPx(context, 8.0f));
                final String key = option.key;
                // The group is tagged with its setting key and each chip with ViewUtils.optionTag
                // of key and value, so every view carries which setting and option it stands for.
                chipGroup.setTag("first_run_option:" + key);
                // Checked chips take the accent fill and on-accent text; the empty state set
                // matches any other state, so it covers every unchecked chip.
                final ColorStateList chipBg = new ColorStateList(
                        new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
                        new int[]{context.getColor(R.color.first_run_accent), context.getColor(R.color.first_run_chip)});
                final ColorStateList chipText = new ColorStateList(
                        new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
                        new int[]{context.getColor(R.color.first_run_on_accent), context.getColor(R.color.first_run_text)});

                for (final SettingItem2 settingItem2 : (List<SettingItem2>) option.options) {
                    final OptionChip chip = new OptionChip(context);
                    // Generated ids are unique in the process, so ids in the value-to-id map
                    // cannot collide across pickers.
                    chip.setId(View.generateViewId());
                    final String optionKey = settingItem2.value;
                    final int optionIcon = settingItem2.accentValue;
                    chip.setTag(ViewUtils.optionTag(key, optionKey));
                    final String title = context.getString(settingItem2.labelRes);
                    // Premium options show the title, two spaces and the pro label, while the
                    // content description keeps the plain title.
                    chip.setText(settingItem2.premium ? AppUtils2.concat(title, "  ").append(context.getString(R.string.pro)).toString() : title);
                    chip.setContentDescription(title);
                    chip.setCheckable(true);
                    chip.setCheckedIconVisible(false);
                    chip.setChipBackgroundColor(chipBg);
                    chip.setTextColor(chipText);
                    chip.setChipStrokeWidth(0.0f);
                    chip.setEnsureMinTouchTargetSize(true);
                    // An accentValue of 0 means no swatch; otherwise a MiscUtils.shape built from
                    // it, with a 1 dp stroke, becomes a 12 dp chip icon.
                    if (optionIcon != 0) {
                        final GradientDrawable icon = MiscUtils.shape(1, optionIcon);
                        icon.setStroke(ViewUtils.dpToPx(context, 1.0f), 1501593728);
                        chip.setChipIcon(icon);
                        chip.setChipIconSize(ViewUtils.dpToPx(context, 12.0f));
                        chip.setChipIconVisible(true);
                    }
                    ((ChipGroup) this.view).addView(chip);
                    ((LinkedHashMap) this.state).put(settingItem2.value, chip.getId());
                }
                ((ChipGroup) this.view).setOnCheckedStateChangeListener(new ServiceBundle(this, listener, option));
            }
            case 6 -> {
                this.state = new LinkedHashMap<>();

                final SegmentedButtonGroup buttonGroup = new SegmentedButtonGroup(context);
                this.view = buttonGroup;
                buttonGroup.setSingleSelection(true);
                buttonGroup.setSelectionRequired(true);
                final String key2 = option.key;
                buttonGroup.setTag("first_run_option:" + key2);
                final int padding = ViewUtils.dpToPx(context, 3.0f);
                buttonGroup.setPadding(padding, padding, padding, padding);
                final int groupBgColor = context.getColor(R.color.first_run_chip);
                // The group background is a fill in the chip color with 14 dp corners, set 3 dp
                // away from the buttons by the padding above.
                final int buttonCornerRadius = ViewUtils.dpToPx(context, 14.0f);
                final GradientDrawable bgDrawable = MiscUtils.filled(groupBgColor);
                bgDrawable.setCornerRadius(buttonCornerRadius);
                buttonGroup.setBackground(bgDrawable);

                // Unchecked buttons get a transparent tint (0) so the group background shows
                // through; checked ones take the accent.
                final ColorStateList buttonBgColors = new ColorStateList(
                        new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
                        new int[]{context.getColor(R.color.first_run_accent), 0});
                final ColorStateList buttonTextColors = new ColorStateList(
                        new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
                        new int[]{context.getColor(R.color.first_run_on_accent), context.getColor(R.color.first_run_text_secondary)});

                for (final SettingItem2 settingItem22 : option.options) {
                    final MaterialButton button = new MaterialButton(context, null, R.attr.materialButtonOutlinedStyle);
                    button.setId(View.generateViewId());
                    final String optionKey2 = settingItem22.value;
                    button.setTag(ViewUtils.optionTag(key2, optionKey2));
                    final String title2;
                    // The label comes from a string resource when labelRes is non-zero, from a
                    // formatted grid size for the classic_grid setting, and otherwise from the raw
                    // value. A classic_grid value such as "5x6" splits into 5 and 6 for the
                    // format, and a value without two integers around an x throws.
                    if (settingItem22.labelRes != 0) {
                        title2 = context.getString(settingItem22.labelRes);
                    } else if ("classic_grid".equals(key2)) {
                        title2 = context.getString(R.string.first_run_grid_size, Integer.parseInt(optionKey2.split("x")[0]), Integer.parseInt(optionKey2.split("x")[1]));
                    } else {
                        title2 = optionKey2;
                    }
                    // Premium labels go through TextStyler.style; the content description stays
                    // the plain label.
                    button.setText(settingItem22.premium ? TextStyler.style(context, title2) : title2);
                    button.setContentDescription(title2);
                    button.setAllCaps(false);
                    button.setTextSize(13.5f);
                    button.setTypeface(Typeface.DEFAULT_BOLD);
                    button.setMaxLines(2);
                    button.setStrokeWidth(0);
                    button.setInsetTop(0);
                    button.setInsetBottom(0);
                    // TextView's setMinHeight and View's setMinimumHeight are separate minimums,
                    // so both get 42 dp.
                    button.setMinHeight(ViewUtils.dpToPx(context, 42.0f));
                    button.setMinimumHeight(ViewUtils.dpToPx(context, 42.0f));
                    button.setPadding(ViewUtils.dpToPx(context, 4.0f), 0, ViewUtils.dpToPx(context, 4.0f), 0);
                    button.setCornerRadius(ViewUtils.dpToPx(context, 11.0f));
                    button.setBackgroundTintList(buttonBgColors);
                    button.setTextColor(buttonTextColors);
                    ((SegmentedButtonGroup) this.view).addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                    ((LinkedHashMap) this.state).put(optionKey2, button.getId());
                }
                // Buttons were added with width 0 and weight 1, so all options share the row
                // equally; the listener goes straight onto the group's checkedListeners list.
                final SegmentedButtonGroup group = (SegmentedButtonGroup) this.view;
                group.checkedListeners.add(new ServiceBundle(this, listener, option));
            }
        }
    }

    /**
     * Builds the variant 0 connectivity monitor from the application context, so the singleton
     * never holds an activity; the second null check inside the lock stops two threads from both
     * creating it.
     */
    public static AppController getInstance(final Context context) {
        if (AppController.sharedInstance == null) {
            synchronized (AppController.class) {
                if (AppController.sharedInstance == null) {
                    AppController.sharedInstance = new AppController(context.getApplicationContext(), 0);
                }
            }
        }
        return AppController.sharedInstance;
    }


    /**
     * The consent instance is built once with variant 9; context arguments on later calls are
     * ignored.
     */
    public static AppController getConsentInstance(final Context context) {
        if (AppController.consentInstance == null) {
            AppController.consentInstance = new AppController(context, 9);
        }
        return AppController.consentInstance;
    }

    @Override
    public View getView() {
        // Variant 5 returns the chip group and every other variant casts to the segmented group,
        // so only picker instances can call this.
        return switch (this.variant) {
            case 5 -> (ChipGroup) this.view;
            default -> (SegmentedButtonGroup) this.view;
        };
    }

    @Override
    public void selectOption(final String optionValue) {
        // Checks the view mapped to optionValue as a programmatic change: suppressed is true only
        // while the change is made. A null or unmapped value clears the selection, and a value
        // that is already checked leaves the group untouched.
        switch (this.variant) {
            case 5 -> {
                final ChipGroup group = (ChipGroup) this.view;
                this.suppressed = true;
                final Integer chipId = optionValue != null ? (Integer) ((LinkedHashMap) this.state).get(optionValue) : null;
                if (chipId == null) {
                    // Selection-required is dropped just for the clear so the group accepts having
                    // no option checked, then restored for user taps.
                    group.setSelectionRequired(false);
                    group.clearCheck();
                    group.setSelectionRequired(true);
                } else if (group.getCheckedChipId() != chipId) {
                    // The group notifies its listeners only when the chip becomes checked.
                    group.check(chipId);
                }
                this.suppressed = false;
            }
            default -> {
                final SegmentedButtonGroup group2 = (SegmentedButtonGroup) this.view;
                this.suppressed = true;
                final Integer optionId = optionValue != null ? (Integer) ((LinkedHashMap) this.state).get(optionValue) : null;
                if (optionId == null) {
                    group2.setSelectionRequired(false);
                    group2.setCheckedIds(new HashSet<>());
                    group2.setSelectionRequired(true);
                } else if (group2.getCheckedButtonId() != optionId) {
                    // In a single-selection group, checking one id unchecks the previously checked
                    // one.
                    group2.setChecked(optionId, true);
                }
                this.suppressed = false;
            }
        }
    }

    /**
     * Ads are allowed when the consent client says it can request ads. Otherwise the answer needs
     * ready, a known consent state and neither flag set. Example: a client that cannot request,
     * ready true and state (true, false, false) gives true, while state (true, true, false) gives
     * false.
     */
    public boolean canShowAds() {
        if (!this.hasConsentManager()) {
            return false;
        }
        try {
            final ConsentClient manager = (ConsentClient) this.state;
            if (manager == null || !manager.canRequestAds()) {
                if (!ready) {
                    return false;
                }
                final ConsentState status = this.readConsentState();
                if (!status.known || status.firstFlag) {
                    return false;
                }
                if (status.secondFlag) {
                    return false;
                }
            }
            return true;
        } catch (final RuntimeException | LinkageError error) {
            error.getMessage();
            return false;
        }
    }

    /**
     * The consent role needs both a client in state and Play services available for the
     * application context kept in view.
     */
    public boolean hasConsentManager() {
        return this.state != null && PlayServicesCheck.isPlayServicesAvailable((Context) this.view);
    }

    public boolean unregister(final TrackedRequest loader) {
        // A request may sit in the weak set, the strong set or both, and it is cleared only when
        // it was in one of them. Null counts as removed, and an unknown request returns false and
        // is left alone.
        if (loader == null) {
            return true;
        }
        final boolean containedAll = ((Set) this.view).remove(loader);
        final boolean containedAllRemove = ((HashSet) this.state).remove(loader);
        final boolean result = containedAllRemove || containedAll;
        if (result) {
            loader.clear();
        }
        return result;
    }

    public void onConsentChanged(final FirstRunDraft previous, final FirstRunDraft current) {
        // When the draft leaves step 4 after having been entered at step 4, a non-empty
        // first_run_hints_pending value in CacheStore is overwritten with an empty string; current
        // must be non-null.
        if (previous != null && previous.step == 4 && previous.entered == 4 && current.step != 4) {
            if (!((String) CacheStore.getInstance().peek("", "first_run_hints_pending")).isEmpty()) {
                CacheStore.getInstance().putNow("", "first_run_hints_pending");
            }
        }
    }

    @Override
    public void onShow(final EndIconHost host) {
        // Nothing runs before bindView has stored a payload, and nothing runs while suppressed is
        // set.
        final RunnableHolder payload = (RunnableHolder) this.state;
        if (!this.suppressed && payload != null) {
            final Runnable action = payload.onShowAction;
            if (action != null) {
                action.run();
            }
        }
    }

    @Override
    public View createView(final LayoutInflater inflater, final ViewGroup parent) {
        // Builds the empty vertical container that bindView fills later; bindView returns without
        // change until this has run.
        final Context context = parent.getContext();
        this.view = new LinearLayout(context);
        ((LinearLayout) this.view).setOrientation(LinearLayout.VERTICAL);
        ((LinearLayout) this.view).setGravity(Gravity.CENTER_HORIZONTAL);
        ((LinearLayout) this.view).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return (LinearLayout) this.view;
    }

    @Override
    public void bindView(final EndIconHost host, final Parcelable payload) {
        // A null or wrong payload is logged and leaves the previous content in place. Otherwise
        // the body becomes a title, a message, an optional link row, then one primary action or a
        // secondary and primary pair. Click handlers get their own codes: 0 for the link, 1 for a
        // lone primary, 2 for the secondary, 3 for the primary beside it.
        if (!(payload instanceof RunnableHolder)) {
            Logger5.logMessage("GenericConfirmDialogContent", "missing generic confirm payload", false);
            return;
        }

        final RunnableHolder payload2 = (RunnableHolder) payload;
        final ViewGroup content = (LinearLayout) this.view;
        if (content == null) {
            return;
        }
        // Stored so onShow can reach the payload's show action; suppressed is cleared so that
        // action runs for the newly bound payload.
        this.state = payload2;
        this.suppressed = false;
        if (payload2.startLoading) {
            host.setLoading(true);
        }
        // Old views are removed so rebinding never stacks a second copy of the body.
        content.removeAllViews();
        final Context context = host.getContext();
        final String title = payload2.title;
        final String message = payload2.message;
        final String link = payload2.linkLabel;
        final String secondaryLabel = payload2.secondaryLabel;
        final String primaryLabel = payload2.primaryLabel;
        final TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(context.getColor(R.color.panel_title_color));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21.0f);
        titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        titleView.setIncludeFontPadding(false);
        titleView.setLineSpacing(dpToPx(context, 2), 1.0f);
        content.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        final TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(context.getColor(R.color.panel_subtitle_color));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        messageView.setIncludeFontPadding(false);
        messageView.setLineSpacing(dpToPx(context, 4), 1.0f);
        final LinearLayout.LayoutParams msgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        msgParams.topMargin = dpToPx(context, 14);
        content.addView(messageView, msgParams);
        // The link row appears only for a non-empty label, and its presence changes the action
        // row's top margin from 24 dp to 10 dp.
        if (!TextUtils.isEmpty(link)) {
            final TextView linkView = createDialogActionView(context, link, false);
            final LinearLayout.LayoutParams linkParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(context, 52));
            linkParams.topMargin = dpToPx(context, 24);
            content.addView(linkView, linkParams);
            linkView.setOnClickListener(new ClickHandler(this, host, payload2, 0));
        }

        final LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        actionParams.topMargin = TextUtils.isEmpty(link) ? dpToPx(context, 24) : dpToPx(context, 10);
        // With no secondary label the primary action spans the full width and the method returns
        // early.
        if (TextUtils.isEmpty(secondaryLabel)) {
            final TextView primaryAction = createDialogActionView(context, primaryLabel, true);
            content.addView(primaryAction, actionParams);
            primaryAction.setOnClickListener(new ClickHandler(this, host, payload2, 1));
            return;
        }
        final LinearLayout actions = new LinearLayout(context);
        actions.setGravity(Gravity.CENTER);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        final TextView secondaryAction = createDialogActionView(context, secondaryLabel, false);
        final TextView primaryAction2 = createDialogActionView(context, primaryLabel, true);
        // Both actions take width 0 and weight 1, so the two halves are equal, with 12 dp between
        // them.
        actions.addView(secondaryAction, new LinearLayout.LayoutParams(0, dpToPx(context, 52), 1.0f));
        final LinearLayout.LayoutParams primaryParams = new LinearLayout.LayoutParams(0, dpToPx(context, 52), 1.0f);
        primaryParams.leftMargin = dpToPx(context, 12);
        actions.addView(primaryAction2, primaryParams);
        content.addView(actions, actionParams);

        secondaryAction.setOnClickListener(new ClickHandler(this, host, payload2, 2));
        primaryAction2.setOnClickListener(new ClickHandler(this, host, payload2, 3));
    }

    public void requestConsent(final Activity activity, final TaskCallback listener) {
        // Asks the consent client to refresh its information for this activity, and success or
        // failure reaches the listener through the TaskCallback and CallbackAdapter wrappers.
        // Without a client the listener gets reportFailure(null, true) at once, as it also does
        // when the request call itself throws.
        if (!this.hasConsentManager()) {
            listener.reportFailure(null, true);
            return;
        }
        final ParamsHolder params = new ParamsHolder(13, false);
        // In debug builds (suppressed in this role), debug settings are attached with geography 4
        // when the debug_qa_ump_geography_not_eea flag is true and 1 otherwise, plus the fixed
        // string in the builder's secondary list.
        if (this.suppressed) {
            final int debugGeography;
            if (CoreApplication.instance.isDebug() && ((Boolean) CacheStore.getInstance().getWithFallback(Boolean.FALSE, "debug_qa_ump_geography_not_eea")).booleanValue()) {
                debugGeography = 4;
            } else {
                debugGeography = 1;
            }

            final TaggedHolder2 debugBuilder = new TaggedHolder2(activity);
            debugBuilder.size = debugGeography;
            ((ArrayList) debugBuilder.secondary).add("A33E8C1832E5BAD0677401513CA09638");
            params.debugSettings = debugBuilder.getSnapshot();
        }
        final DelegatingHandler info = new DelegatingHandler(params);

        try {
            ((ConsentClient) this.state).requestUpdate(activity, info, new TaskCallback(17, activity, listener), new CallbackAdapter(1, listener));
        } catch (RuntimeException | LinkageError e) {
            e.getMessage();
            listener.reportFailure(null, true);
        }
    }

    /**
     * Builds (known, consentNeeded, purposesLimited). consentNeeded holds when consent_status is
     * 2, the requirement status is 3, or TCF gdprApplies is 1. purposesLimited holds when
     * consent_status is 2 or any TCF purpose is denied. Without stored consent the status counts
     * as 0. Example: status 1, requirement 3 and no denials give (true, true, false).
     */
    public ConsentState readConsentState() {
        final ConsentClient manager = (ConsentClient) this.state;
        if (!this.hasConsentManager()) {
            return new ConsentState(false, false, false);
        }
        try {
            // consent_status is read straight from the client's preferences, and only when the
            // client reports stored consent.
            final int consentStatus = manager.hasStoredConsent() ? manager.store.preferences.getInt("consent_status", 0) : 0;
            final int formStatus = manager.getRequirementStatus();
            final boolean consentRequired = consentStatus == 2;
            final boolean formObtained = formStatus == 3;
            final BoolPair preference = readPreferenceConsent();
            final boolean consentNeeded = consentRequired || formObtained || preference.first;
            final boolean purposesLimited = consentRequired || preference.second;
            if (consentStatus != 0 && consentStatus != 1 && consentStatus != 2 && consentStatus != 3) {
                ConcatHelpers.concatIntString(consentStatus, "UNKNOWN_VALUE_");
            }
            if (formStatus != 0) {
                ConsentStrings.requirementStatusName(formStatus);
            }
            return new ConsentState(true, consentNeeded, purposesLimited);
        } catch (final RuntimeException | LinkageError ignored) {
            return new ConsentState(false, false, false);
        }
    }

    /**
     * Reads the IAB TCF keys from default shared preferences. gdprApplies may be stored as a
     * number, a numeric string or a boolean; anything else, an unparseable string included, counts
     * as 0. The purpose consents string has one character per purpose and any '0' marks a denial:
     * "1101" gives a denial, while "111" or a missing key gives none.
     */
    public BoolPair readPreferenceConsent() {
        try {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences((Context) this.view);

            int gdprApplies = 0;
            final Object gdprObj = prefs.getAll().get("IABTCF_gdprApplies");
            if (gdprObj instanceof Number n) {
                gdprApplies = n.intValue();
            } else if (gdprObj instanceof String s) {
                try {
                    gdprApplies = Integer.parseInt(s);
                } catch (final NumberFormatException ignored) {
                }
            } else if (gdprObj instanceof Boolean b) {
                gdprApplies = (boolean) b ? 1 : 0;
            }

            final Object purposesObj = prefs.getAll().get("IABTCF_PurposeConsents");
            // toString lets a value stored as a non-string type still be scanned.
            final String purposes = purposesObj == null ? null : purposesObj.toString();
            boolean anyDenied = false;
            if (purposes != null && !purposes.isEmpty()) {
                for (int i = 0; i < purposes.length(); ++i) {
                    if (purposes.charAt(i) == '0') {
                        anyDenied = true;
                        break;
                    }
                }
            }

            return new BoolPair(gdprApplies == 1, anyDenied);
        } catch (final RuntimeException ignored) {
            // A failure reading preferences reports a denial, which readConsentState turns into
            // purposesLimited.
            return new BoolPair(false, true);
        }
    }

    public void registerNetworkCallback() {
        // The default network callback is registered only when state holds at least one listener
        // and no registration is in place. active records whether a network exists right now.
        // suppressed ends up true only when registration succeeded, so a failed attempt is tried
        // again on the next call.
        if (this.suppressed || ((HashSet) this.state).isEmpty()) {
            return;
        }
        final WeatherCache dataSource = (WeatherCache) this.view;
        final LazyCacheProvider provider = (LazyCacheProvider) dataSource.state;
        final Network activeNetwork = ((ConnectivityManager) provider.get()).getActiveNetwork();
        boolean isRegistered = false;
        dataSource.active = activeNetwork != null;
        try {
            ((ConnectivityManager) provider.get()).registerDefaultNetworkCallback((NetworkCallbackDispatcher) dataSource.source);
            isRegistered = true;
        }
        catch (RuntimeException e) {
            // Logged only when the ConnectivityMonitor tag allows level 5 (Log.WARN); otherwise
            // the failure is silent.
            if (Log.isLoggable("ConnectivityMonitor", 5)) {
                Log.w("ConnectivityMonitor", "Failed to register callback", (Throwable)e);
            }
        }
        this.suppressed = isRegistered;
    }

    public void updateState() {
        // Resize-end callback. For variant 14 with suppressed set, the session is hidden when it
        // is attached and edit mode is active, and then the same window-manager dispatch as the
        // crop case is sent. Without suppressed, the drawer's scheduled flag is cleared and the
        // drawer is refreshed.
        final boolean suppressed = this.suppressed;
        if (this.variant == 19) {
            // The crop tool's resize has ended: an applied crop closes its window.
            if (suppressed) {
                ServiceLocator2.dispatch(16, 9, -1, null, (LocalWindowManager) ((BaseLauncherActivity) ((CropSelectionTool) this.state).contextHolder).getLauncherModel().windowManager);
            }
            return;
        }
        final AnimatorHost drawer = (AnimatorHost) this.state;
        final LauncherHost launcher = (LauncherHost) drawer.host;
        if (suppressed) {
            final ViewHolderWrapper session = (ViewHolderWrapper) this.view;
            if (session.getView().isAttachedToWindow() && ((EditModeController) ((BaseLauncherActivity) launcher).launcherHost.touchController.touchState.editMode).active) {
                session.setShowing(false);
            }
            ServiceLocator2.dispatch(16, 9, -1, null, (LocalWindowManager) ((BaseLauncherActivity) launcher).getLauncherModel().windowManager);
            return;
        }
        drawer.scheduled = false;
        drawer.refresh();
    }

    public void updateBounds(final int width, final int height) {
        // Variant 19 hands off to setTargetSize, whose crop branch never calls back here, so the
        // two methods do not loop.
        if (this.variant == 19) {
            setTargetSize(width, height);
            return;
        }
        // Rebuilds the frame at the renderer's origin with the new size, at least 1 px each way;
        // origin (10, 20), width 0 and height 50 give (10, 20, 11, 70). Nothing changes while
        // there is no renderer or no origin.
        final AnimatorHost iconDrawable = (AnimatorHost) this.state;
        final ViewBounds iconRenderer = iconDrawable.viewBounds;
        if (iconRenderer != null) {
            final Point basePoint = iconRenderer.origin;
            if (basePoint != null) {
                final RectF bounds = iconDrawable.frame;
                bounds.set(basePoint.x, basePoint.y, Math.max(1, width) + basePoint.x, Math.max(1, height) + basePoint.y);
                iconDrawable.refresh();
            }
        }
    }

    public boolean applyGrantedStatus(final String status) {
        // A role outcome is recorded only at step 4 and only when it differs from the stored one,
        // and the role requests are kept as they were. status must be non-null. Example: stored
        // outcome denied and status granted save the draft and return true; the same status again
        // returns false without saving.
        final FirstRunDraft droppedDraft = (FirstRunDraft) this.state;
        if (droppedDraft.step != 4 || status.equals(droppedDraft.roleOutcome)) {
            return false;
        }

        final FirstRunDraft latest = (FirstRunDraft) this.state;
        final FirstRunDraft updated = latest.withRole(latest.roleRequests, status);
        // The new draft replaces state before PageManager saves it, so later calls compare against
        // it.
        this.state = updated;
        ((PageManager) this.view).saveDraft(updated);
        return "granted".equals(status);
    }

    public void enqueue(final DeferredCall work) {
        // The lock is the object in view, which must be non-null, such as the one the int
        // constructor makes for variant 18; the queue is created on first use.
        synchronized (this.view) {
            if (this.state == null) {
                this.state = new ArrayDeque<>();
            }
            ((ArrayDeque) this.state).add(work);
        }
    }

    public void drain(final com.google.android.gms.tasks.Task next) {
        // Runs queued calls in order on the calling thread. suppressed marks a drain in progress,
        // so a second caller or a call from inside a dispatched call returns at once, and the
        // running loop picks up its work. Each call is polled under the lock but dispatched
        // outside it, so dispatched code can enqueue more without blocking.
        synchronized (this.view) {
            if (this.state == null || this.suppressed) {
                return;
            }
            this.suppressed = true;
        }
        while (true) {
            final DeferredCall snapshot;
            synchronized (this.view) {
                snapshot = (DeferredCall) ((ArrayDeque) this.state).poll();
                // The flag is cleared in the same locked block that saw the queue empty, so an
                // item enqueued afterwards meets a caller free to start a new drain.
                if (snapshot == null) {
                    this.suppressed = false;
                    return;
                }
            }
            snapshot.dispatch(next);
        }
    }

    @Override
    public void onDatabaseReady(final LauncherDatabase database) {
        // Hands the ready event to the main thread as TaskRunnable kind 29 with this instance.
        ThreadUtils.runOnMain(new TaskRunnable(29, this));
    }

    @Override
    public String toString() {
        return switch (this.variant) {
            default -> super.toString();
            // The request tracker alone adds the weak-set size and its paused flag.
            case 13 -> super.toString() + "{numRequests=" + ((Set)this.view).size() + ", isPaused=" + this.suppressed + "}";
        };
    }

    public AppController(final Context context, final int variant) {
        this.variant = variant;
        // Context-based roles: variant 4 keeps a main-looper Handler and the application context,
        // variant 9 sets up the consent role, and every other variant builds the connectivity
        // monitor.
        switch (variant) {
            default -> {
                // Listener set; registerNetworkCallback does nothing while it is empty.
                this.state = new HashSet<>();
                final MultiTypeFactory factory = new MultiTypeFactory(context, 10, false);
                final LazyCacheProvider bridge = new LazyCacheProvider(factory);
                final AppModelNotifier registry = new AppModelNotifier(this);
                final WeatherCache dataSource = new WeatherCache();
                // The monitor and its dispatcher hold each other, and the ConnectivityManager
                // comes from LazyCacheProvider's get.
                dataSource.source = new NetworkCallbackDispatcher(3, dataSource);
                dataSource.state = bridge;
                dataSource.cache = registry;
                this.view = dataSource;
            }
            case 4 -> {
                this.state = new Handler(Looper.getMainLooper());
                this.view = context.getApplicationContext();
            }
            case 9 -> {
                // Debug builds turn on the debug consent settings in requestConsent.
                this.suppressed = CoreApplication.instance.isDebug();
                final Context appContext = context.getApplicationContext();
                this.view = appContext;
                final boolean available = PlayServicesCheck.isPlayServicesAvailable(appContext);
                ConsentClient manager = null;
                // Without Play services, or when creating the client throws, state stays null and
                // hasConsentManager reports false.
                if (!available) {
                    this.state = null;
                } else {
                    try {
                        manager = ((ConsentClientFactory) AdConsentManager.getInstance(appContext).offsets).create();
                    } catch (RuntimeException | LinkageError ignored) {
                    }
                    this.state = manager;
                }
            }
        }
    }

    /**
     * Variant 12 (the locked-apps picker's load callback): every loaded item takes the hidden
     * flag, and the runnable in view runs once all are stored.
     */
    @Override
    public void onResult(final List list) {
        final Runnable result = (Runnable) this.view;
        final boolean hidden = this.suppressed;
        // A null or empty list runs the completion on the main thread at once; otherwise each
        // item's TaskCallback shares one counter that starts at the list size.
        if (list != null && !list.isEmpty()) {
            final AtomicInteger counter = new AtomicInteger(list.size());
            for (final LauncherAppItem item : (List<LauncherAppItem>) list) {
                item.hidden = hidden;
                ((AppLabelRepository) this.state).setHidden(item.getPackageName(), hidden, new TaskCallback(22, counter, result));
            }
            return;
        }

        ThreadUtils.runOnMain(result);
    }

    /**
     * Plain field assignment for roles that need no setup; the variant is taken as given.
     */
    public AppController(final Object view, final boolean suppressed, final Object state, final int variant) {
        this.variant = variant;
        this.view = view;
        this.suppressed = suppressed;
        this.state = state;
    }

    /**
     * Variant 2: the biometric prompt's answer for AuthHelper (state) and its DrawPlan (view),
     * handed to the helper's executor as AuthRequestHandler does: TaskRunnable18 kind 20 finishes
     * the still active plan, TaskRunnable20 fails it. Leaving the prompt fails it too.
     */
    @Override
    public void onSuccess() {
        AuthHelper helper = (AuthHelper) this.state;
        helper.executor.execute(new TaskRunnable18(20, this, (DrawPlan) this.view));
    }

    @Override
    public void onFailure() {
        AuthHelper helper = (AuthHelper) this.state;
        // No error code reaches an AuthCallback; -1 is none, so there is no device-credential
        // fallback (that needs the negative-button code 13).
        helper.executor.execute(new TaskRunnable20(this, (DrawPlan) this.view, this.suppressed, -1));
    }

    /**
     * Starts from FirstRunDraft.initial(); applyGrantedStatus later replaces state with each saved
     * draft.
     */
    public AppController(final PageManager host) {
        this.variant = 7;
        this.state = FirstRunDraft.initial();
        this.view = host;
    }

    /**
     * Variant 15 keeps the interstitial proxy set in view and the key in state.
     */
    public AppController(final boolean suppressed, final Set interstitialProxies, final String key) {
        this.variant = 15;
        this.suppressed = suppressed;
        this.view = interstitialProxies;
        // the shared counter is read here, its value is not used
        final AtomicInteger counter = ThemeUtils.applyCounter;
        this.state = key;
    }

    /**
     * Variant 14: host is the AnimatorHost of the drawn frame, and session is the view holder that
     * updateState may hide.
     */
    public AppController(final AnimatorHost host, final boolean suppressed, final ViewHolderWrapper session) {
        this.variant = 14;
        this.state = host;
        this.suppressed = suppressed;
        this.view = session;
    }

    /**
     * Crop resize callback: state is the crop tool, suppressed says whether the crop is applied
     * once the resize ends, view is the popup being resized.
     */
    public AppController(final CropSelectionTool tool, final boolean apply, final Object handle) {
        this.variant = 19;
        this.state = tool;
        this.suppressed = apply;
        this.view = handle;
    }

    /**
     * Same as the view-first constructor, with the arguments in another order.
     */
    public AppController(final Object state, final Object view, final boolean suppressed, final int variant) {
        this.variant = variant;
        this.state = state;
        this.view = view;
        this.suppressed = suppressed;
    }

    /**
     * Variant 10: suppressed is the grid flag, and view and state hold the portrait and landscape
     * icon lists as returned by ServiceLocator2.immutableCopy.
     */
    public AppController(final List icons, final List iconsLandscape, final boolean grid) {
        this.variant = 10;
        this.suppressed = grid;
        this.view = ServiceLocator2.immutableCopy(icons);
        this.state = ServiceLocator2.immutableCopy(iconsLandscape);
        final HashMap<Object, PlacedItem> indexed = new HashMap<>();
        for (final PlacedItem icon : (List<PlacedItem>) icons) {
            indexed.put(icon.id, icon);
        }
        Collections.unmodifiableMap(indexed);
    }

    public AppController(final int variant) {
        this.variant = variant;
        // Roles needing no outside input: 11 starts an empty list with InitialState.DEFAULT, and
        // 17 a window state with an empty list, a LogFactory, and touches and scrolling on. 18
        // makes only the queue's lock object, 8 sets nothing, and 13 builds the request tracker.
        // Any other value makes an ad holder with an EnumMap keyed by AdPlacement and suppressed
        // true.
        switch (variant) {
            case 11 -> {
                this.view = new ArrayList<>();
                this.state = InitialState.DEFAULT;
                this.suppressed = false;
            }
            case 17 -> {
                this.view = new ArrayList<>();
                this.state = new LogFactory();
                this.enabled = true;
                this.scrollEnabled = true;
            }
            case 18 -> {
                this.view = new Object();
            }
            case 8 -> {
            }
            case 13 -> {
                // A request held only in the weak set can be garbage-collected, while state's
                // HashSet keeps its members reachable.
                this.view = Collections.newSetFromMap(new WeakHashMap<>());
                this.state = new HashSet<>();
            }
            default -> {
                this.suppressed = true;
                this.view = new EnumMap<>(AdPlacement.class);
                this.state = new LinkedHashMap<>();
            }
        }
    }

    /**
     * Called with the new size when a resize starts. Variant 14 moves the drawn frame; the crop
     * callback (variant 19) resizes the selection from its top-left corner.
     */
    public void setTargetSize(final int width, final int height) {
        switch (this.variant) {
            case 19 -> {
                final CropSelectionTool tool = (CropSelectionTool) this.state;
                final RectF crop = tool.cropRect;
                // Keeps the top-left corner and clamps the size to at least 1 px: left 40, top 60,
                // width 0 and height 120 give (40, 60, 41, 180).
                crop.set(crop.left, crop.top, crop.left + Math.max(1, width), crop.top + Math.max(1, height));
                tool.invalidateViews();
            }
            // Other variants go to updateBounds, which calls back here only for variant 19, so
            // there is no loop.
            default -> updateBounds(width, height);
        }
    }

    /**
     * Consent role (variant 9): ready once Play services and a consent client are both there.
     */
    public boolean isConsentReady() {
        return this.hasConsentManager();
    }

    /**
     * Object-constructor lookup (suppressed: unsafe allocation allowed). A no-argument
     * constructor is used when there is one; collection and map interfaces get their usual
     * implementations; otherwise the class is allocated without a constructor, which needs unsafe
     * allocation allowed by this instance or by the caller.
     */
    public MultiplexAdapter get(final TypeToken typeToken, final boolean allowUnsafe) {
        final Class raw = typeToken.getRawType();
        // Concrete classes try their declared no-argument constructor first, made accessible so a
        // private one works too.
        if (!Modifier.isAbstract(raw.getModifiers())) {
            try {
                final Constructor constructor = raw.getDeclaredConstructor();
                constructor.setAccessible(true);
                return new MultiplexAdapter(4, constructor);
            } catch (NoSuchMethodException | SecurityException ignored) {
                // Falls through to the defaults below.
            }
        }
        final Class fallback;
        // Collection and map types map to a default implementation, tested most specific first:
        // SortedSet before Set, and SortedMap before Map.
        if (java.util.Collection.class.isAssignableFrom(raw)) {
            if (SortedSet.class.isAssignableFrom(raw)) {
                fallback = TreeSet.class;
            } else if (Set.class.isAssignableFrom(raw)) {
                fallback = java.util.LinkedHashSet.class;
            } else if (Queue.class.isAssignableFrom(raw)) {
                fallback = ArrayDeque.class;
            } else {
                fallback = ArrayList.class;
            }
        } else if (java.util.Map.class.isAssignableFrom(raw)) {
            fallback = SortedMap.class.isAssignableFrom(raw) ? TreeMap.class : LinkedHashMap.class;
        } else {
            fallback = null;
        }
        // The default is used only if it fits the requested type: Set gets LinkedHashSet, but
        // EnumSet, an abstract Set subclass, cannot take a LinkedHashSet and falls through.
        if (fallback != null && raw.isAssignableFrom(fallback)) {
            try {
                return new MultiplexAdapter(4, fallback.getDeclaredConstructor());
            } catch (NoSuchMethodException e) {
                // Each of these JDK defaults has a public no-argument constructor, so this is not
                // expected to throw.
                throw new IllegalStateException(e);
            }
        }
        // Interfaces and abstract classes without a usable default stop here with a message.
        final String error = describeInstantiationError(raw);
        if (error != null) {
            throw new IllegalArgumentException(error);
        }
        // Only concrete classes without a no-argument constructor reach this point; allocating
        // them without a constructor needs the caller's flag or this instance's suppressed flag.
        if (!allowUnsafe && !this.suppressed) {
            throw new IllegalArgumentException("Unable to create instance of " + raw
                    + "; no no-args constructor and unsafe allocation is disabled.");
        }
        return new MultiplexAdapter(0, raw);
    }

    /**
     * Null when the class can be instantiated; otherwise why not (interfaces and abstract
     * classes).
     */
    public static String describeInstantiationError(final Class cls) {
        final int modifiers = cls.getModifiers();
        // Interface is tested first because interface classes also carry the ABSTRACT modifier and
        // would otherwise get the abstract-class message.
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + cls.getName();
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " + cls.getName();
        }
        return null;
    }

    public static int dpToPx(final Context context, final int dp) {
        // Rounds to the nearest pixel: 14 dp at density 2.75 is 38.5, which rounds to 39.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static TextView createDialogActionView(final Context context, final String label, final boolean primary) {
        // Shared look for dialog actions: at most two lines with an end ellipsis, 15 sp bold, and
        // a 52 dp minimum height. Primary actions take the theme's colorPrimary, or
        // R.color.primary when the theme lacks it; other actions use the panel title color.
        final TextView view = new TextView(context);
        view.setText(label);
        view.setMaxLines(2);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setGravity(Gravity.CENTER);
        view.setIncludeFontPadding(false);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        view.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        int themeAttribute;
        if (primary) {
            final Integer value = com.google.android.material.color.MaterialColors.getColorOrNull(context, R.attr.colorPrimary);
            themeAttribute = ((value == null) ? context.getColor(R.color.primary) : value);
        }
        else {
            themeAttribute = context.getColor(R.color.panel_title_color);
        }
        view.setTextColor(themeAttribute);
        view.setClickable(true);
        view.setFocusable(true);
        view.setMinHeight(dpToPx(context, 52));
        view.setPadding(dpToPx(context, 10), dpToPx(context, 8), dpToPx(context, 10), dpToPx(context, 8));
        view.setBackgroundResource(R.drawable.dna_dialog_action_bg);
        return view;
    }
}
