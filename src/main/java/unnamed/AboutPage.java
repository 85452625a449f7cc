package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanravik.launcher.BuildConfig;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleView;
import com.lanravik.launcher.ui.widget.DnaLabel;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.Calendar;
import java.util.Set;

public class AboutPage extends BaseSettingsPage {
    private static final int START_YEAR = 2018;
    /**
     * Lower bound for the closing year: getCopyrightText takes the larger of this and the calendar
     * year, so a device clock reading 2024 still gives max(2024, 2026) = 2026 as the end of the
     * range.
     */
    private static final int COPYRIGHT_YEAR = 2026;
    private static final String APP_NAME = "Example Studio";

    /**
     * Each entry becomes one tappable cell in the social row, in array order; on tap its uri is
     * parsed and opened with ACTION_VIEW.
     */
    private static final SocialLink[] SOCIAL_LINKS = new SocialLink[]{
            new SocialLink(R.string.about_social_telegram,
                    "tg://resolve?domain=example_launcher",
                    R.drawable.ic_telegram),
            new SocialLink(R.string.about_social_youtube,
                    "https://www.youtube.com/@ExampleStudio",
                    R.drawable.ic_youtube),
            new SocialLink(R.string.about_social_x,
                    "https://x.com/Example_Launcher",
                    R.drawable.ic_x),
            new SocialLink(R.string.about_social_reddit,
                    "https://www.reddit.com/r/ExampleLauncher/",
                    R.drawable.ic_reddit),
    };

    /**
     * Holds the time of the last version-area tap in value and the current run length in count for
     * onDebugTapped.
     */
    private final CounterSnapshot tapTracker = new CounterSnapshot();
    /**
     * Set by detachFrom and cleared by setupViews; checked before late callbacks touch the
     * binding.
     */
    private boolean destroyed;

    /**
     * Cached result of the last refreshLicenseState; checkLicenseAndRun does nothing while it is
     * false.
     */
    private boolean isEligible;
    /**
     * Returns the hosting Activity only when the page is not detached, the binding exists, the
     * root view's context is an Activity, and that Activity is neither finishing nor destroyed.
     * Otherwise it returns null, so callers can skip work after teardown.
     */
    private Activity getAliveActivity() {
        if (destroyed || binding == null) return null;
        Context context = ((AboutBinding) binding).root.getContext();
        if (!(context instanceof Activity)) return null;
        Activity activity = (Activity) context;
        if (activity.isFinishing()) return null;
        if (activity.isDestroyed()) return null;
        return activity;
    }

    /**
     * Colors the header card with the group background and a 1 dp divider-colored stroke. The logo
     * backdrop gets a gradient built from the theme color. The name and slogan use the contrast
     * color of that theme color, the slogan at alpha 190 of 255.
     */
    private void applyTheme() {
        Context ctx = getContext2();
        int baseColor = ColorTools.withAlpha(ImageUtils.getThemeColor(ctx), 255);
        int cardColor = ctx.getColor(R.color.setting_group_bg);
        int borderColor = ctx.getColor(R.color.settings_themes_divider);
        int contentColor = ImageUtils.contrastColor(baseColor);

        ((AboutBinding) binding).card.setCardBackgroundColor(cardColor);
        ((AboutBinding) binding).card.setStrokeWidth(dpToPx(1));
        ((AboutBinding) binding).card.setStrokeColor(borderColor);

        ((AboutBinding) binding).appLogoBg.setImageDrawable(null);
        ((AboutBinding) binding).appLogoBg.setBackground(createBackground(ctx, baseColor));

        ((AboutBinding) binding).versionLayout.setBackgroundColor(cardColor);
        ((AboutBinding) binding).appName.setTextColor(contentColor);
        ((AboutBinding) binding).slogan.setTextColor(ColorTools.withAlpha(contentColor, 190));
    }

    /**
     * Registers the version-area tap handler only in release builds; in other builds this method
     * adds no click action.
     */
    private void setupDebugTap() {
        if (!DnaLauncherApp.instance.isRelease()) return;
        setClickAction(((AboutBinding) binding).versionLayout, this::onDebugTapped);
        ViewUtils.setOnClickListeners(this, ((AboutBinding) binding).versionLayout);
    }

    public static String getCopyrightText() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = Math.max(calendar.get(Calendar.YEAR), COPYRIGHT_YEAR);

        if (currentYear <= START_YEAR) {
            return "Copyright © " + START_YEAR + " " + APP_NAME;
        }

        return ConcatHelpers.concatIntStrings(currentYear, "Copyright © " + START_YEAR + "-", " " + APP_NAME);
    }

    /**
     * Eligible only when the context is not restricted, ensureInitialized reports ready, the
     * consent controller is ready, and its state is a ConsentClient whose requirement status
     * equals 3. A runtime or linkage error while reading that state counts as not eligible instead
     * of propagating.
     */
    private boolean computeEligibility(Context context) {
        boolean restricted = MathUtils.isRestricted(context);
        boolean gmsReady = GmsAvailabilityChecker.ensureInitialized(context);
        boolean consentGathered = false;
        if (gmsReady) {
            AppController consentController = AppController.getConsentInstance(context);
            if (consentController.isConsentReady()) {
                try {
                    // A ClassCastException from this cast is a RuntimeException, so the catch
                    // below turns it into not eligible.
                    ConsentClient consentInfo = (ConsentClient) consentController.state;
                    consentGathered = consentInfo != null
                            && consentInfo.getRequirementStatus() == 3;
                } catch (RuntimeException | LinkageError e) {
                    consentGathered = false;
                }
            }
        }

        return !restricted && gmsReady && consentGathered;
    }

    /**
     * Makes a top-left to bottom-right gradient that runs from a tint blended toward black,
     * through the base color, to a tint blended toward white. Dark mode uses 0.24 instead of 0.18
     * toward black and 0.08 instead of 0.14 toward white.
     */
    private GradientDrawable createBackground(Context context, int baseColor) {
        // The margin dimension doubles as the corner radius, in pixels as getDimension returns it.
        float cornerRadius = context.getResources().getDimension(R.dimen.about_main_view_margin);

        boolean darkMode = BackupUtils2.isDarkMode(context);
        int colorStart = ColorTools.blend(baseColor, darkMode ? 0.24f : 0.18f, 0xFF000000);
        int colorEnd = ColorTools.blend(baseColor, darkMode ? 0.08f : 0.14f, 0xFFFFFFFF);

        GradientDrawable bg = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                new int[]{colorStart, baseColor, colorEnd}
        );
        // Radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the top two corners are rounded.
        bg.setCornerRadii(new float[]{
                cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                0, 0, 0, 0
        });
        return bg;
    }

    /**
     * Multiplies by the display density and rounds to the nearest pixel; at density 2.75, 1 dp
     * becomes round(2.75) = 3 px.
     */
    private int dpToPx(int dp) {
        float density = getContext2().getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Launch failures are left to startActivitySafely, which receives configure_error as the
     * message resource.
     */
    private void openUrl(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        ColorUtils.startActivitySafely(getContext2(), intent, R.string.configure_error);
    }

    /**
     * The event content is ignored: a purchase change only triggers a license re-check, and
     * nothing happens once the activity is gone.
     */
    void onPurchaseUpdate(IdLabelPair e) {
        if (getAliveActivity() == null) {
            return;
        }
        refreshLicenseState();
    }

    // Five taps, each within 1.5 s of the previous one, toggle the debug entries.
    private void onDebugTapped() {
        CounterSnapshot tracker = tapTracker;
        long now = SystemClock.uptimeMillis();

        // A gap over 1500 ms restarts the run. After a first tap at 0 ms, a tap at 1000 ms raises
        // count to 2, but a tap at 2600 ms is 1600 ms later, so count resets to 0 and then becomes
        // 1.
        if (now - tracker.value > 1500) {
            tracker.count = 0;
        }
        tracker.value = now;
        tracker.count++;

        if (tracker.count < 5) return;
        // Reset after a toggle, so the next five taps are needed to flip the state back instead of
        // every further tap toggling it.
        tracker.count = 0;

        LauncherPreferences prefs = ((ServiceRegistry) AppContainer.instance)
                .get(LauncherPreferences.class);
        boolean newState = !prefs.isDebugEntriesUnlocked();

        // The flag is stored under the debug_entries_unlocked key only in release builds; row
        // visibility and the toast update either way.
        if (DnaLauncherApp.instance.isRelease()) {
            CacheStore.getInstance().putAsync(newState, "debug_entries_unlocked");
        }
        setDebugVisible(newState);

        int messageId = newState ? R.string.debug_entries_unlocked : R.string.debug_entries_locked;
        Toast.makeText(getContext2(), messageId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Copies the email string resource as plain text. If the clipboard service is unavailable, the
     * tap does nothing and shows no feedback.
     */
    private void copyEmailToClipboard(Context ctx) {
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        ClipData clip = ClipData.newPlainText("author's email", DnaLauncherApp.instance.getText(R.string.email));
        clipboard.setPrimaryClip(clip);
    }

    // ========== Data Refresh ==========

    private void refreshDebugVisibility() {
        // Reads the unlocked flag from the LauncherPreferences service held by the app container.
        LauncherPreferences prefs = (LauncherPreferences) ((ServiceRegistry) AppContainer.instance)
                .get(LauncherPreferences.class);
        setDebugVisible(prefs.isDebugEntriesUnlocked());
    }

    /**
     * Recomputes isEligible and shows or hides the privacy-options row to match. With no live
     * activity it sets isEligible to false and hides the row. When already detached or unbound, it
     * returns without changing either.
     */
    private void refreshLicenseState() {
        if (destroyed || binding == null) {
            return;
        }
        Activity activity = getAliveActivity();
        if (activity == null) {
            isEligible = false;
            setLicenseVisible(false);
            return;
        }
        isEligible = computeEligibility(activity.getApplicationContext());
        setLicenseVisible(isEligible);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the features row and its divider take no space when
     * hidden.
     */
    private void setDebugVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        ((AboutBinding) binding).featuresRow.setVisibility(visibility);
        ((AboutBinding) binding).featuresDivider.setVisibility(visibility);
    }

    /**
     * The privacy-options row and its divider are switched together, so a hidden row leaves no
     * divider behind.
     */
    private void setLicenseVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        ((AboutBinding) binding).privacyOptionsRow.setVisibility(visibility);
        ((AboutBinding) binding).privacyOptionsDivider.setVisibility(visibility);
    }

    /**
     * Clears the container first so that repeated setupViews calls do not duplicate cells. It then
     * inflates one unattached item per SOCIAL_LINKS entry, fills the icon, label and content
     * description, and adds the item.
     */
    private void populateSocialLinks() {
        ((AboutBinding) binding).social.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext2());

        for (SocialLink link : SOCIAL_LINKS) {
            View item = inflater.inflate(R.layout.about_social_item, ((AboutBinding) binding).social, false);

            int iconId = R.id.social_icon;
            ImageView icon = (ImageView) ThemeUtils2.findViewInChildren(item, iconId);

            int labelId = R.id.social_label;
            // The label is looked up only when the icon exists, so a missing icon is reported
            // under its own id.
            TextView text = icon == null ? null : (TextView) ThemeUtils2.findViewInChildren(item, labelId);

            if (icon == null || text == null) {
                ErrorReporter.report("Missing required view with ID: ".concat(
                        item.getResources().getResourceName(icon == null ? iconId : labelId)));
                // Stops at the first malformed item: cells already added stay, and the remaining
                // links are skipped.
                break;
            }

            LinearLayout cell = (LinearLayout) item;
            int iconRes = link.iconRes;
            int labelRes = link.labelRes;

            icon.setImageResource(iconRes);
            text.setText(labelRes);
            cell.setContentDescription(getStringRes(labelRes));

            ((AboutBinding) binding).social.addView(cell);

            // Each lambda captures its own link, so every cell opens its own uri.
            setClickAction(cell, () -> openUrl(Uri.parse(link.uri)));
        }
    }

    // ========== Share Action ==========

    private void shareAppLink() {
        // Builds a store listing URL from this app's package name and formats it into
        // about_share_text as the single argument. The text is sent as plain text through a
        // chooser titled about_share.
        String packageName = getContext2().getPackageName();
        String storeUrl = ConcatHelpers.concatTwo("https://play.google.com/store/apps/details?id=", packageName);
        Object[] args = {storeUrl};

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getFormattedString(R.string.about_share_text, args));

        int shareTitleRes = R.string.about_share;
        Intent chooser = Intent.createChooser(intent, getStringRes(shareTitleRes));
        Context ctx = getContext2();
        ColorUtils.startActivitySafely(ctx, chooser, R.string.configure_error);
    }

    // ========== License Action ========

    private void checkLicenseAndRun() {
        // Does nothing after detach or while the privacy-options row is not eligible.
        if (destroyed || !isEligible) return;
        Activity activity = getAliveActivity();
        // If the activity has gone since the last refresh, eligibility is dropped and the row
        // hidden instead of showing a form.
        if (activity == null) {
            isEligible = false;
            if (binding != null) setLicenseVisible(false);
            return;
        }
        AppController consentController = AppController.getConsentInstance(activity.getApplicationContext());
        DispatchConsumer callback = new DispatchConsumer(0, this);
        // When consent is not ready, or when showing the form throws, the callback's
        // onFormDismissed runs with null, the same path a dismissed form takes.
        if (!consentController.isConsentReady()) {
            callback.onFormDismissed(null);
            return;
        }
        try {
            GridUtils.showConsentForm(activity, callback);
        } catch (RuntimeException | LinkageError e) {
            e.getMessage();
            callback.onFormDismissed(null);
        }
    }

    // ========== Lifecycle ==========

    @Override
    public void onConfigChanged(Configuration newConfig) {

    }

    /**
     * destroyed is set before the base detach, so callbacks arriving afterwards see it and return
     * early.
     */
    @Override
    public void detachFrom() {
        destroyed = true;
        super.detachFrom();
    }

    /**
     * Reapplies theme colors and rechecks license eligibility and debug visibility each time the
     * page stops.
     */
    @Override
    public void onStop() {
        applyTheme();
        refreshLicenseState();
        refreshDebugVisibility();
    }

    @Override
    public void onSettingsUpdated(Set keys) {

    }

    @Override
    public boolean hasScrollPosition() {
        return false;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public String getTitle() {
        return null;
    }


    @Override
    public int getLayoutResource() {
        return getLayoutId();
    }

    /**
     * Inflates about_layout and looks up the required views in a fixed order. missingId always
     * holds the id being checked, so breaking out of the labeled block reports that id's resource
     * name and returns null. The app_logo, community_section, group_host, info_section and
     * more_section ids are only checked for presence and are not kept in the binding.
     */
    @Override
    public AboutBinding createBinding(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.about_layout, null, false);
        int missingId = R.id.app_logo;
        lookup:
        {
            if ((ImageView) ThemeUtils2.findViewInChildren(root, missingId) == null) break lookup;

            missingId = R.id.app_logo_bg;
            ImageView appLogoBg = (ImageView) ThemeUtils2.findViewInChildren(root, missingId);
            if (appLogoBg == null) break lookup;

            missingId = R.id.app_name;
            DnaLabel appName = (DnaLabel) ThemeUtils2.findViewInChildren(root, missingId);
            if (appName == null) break lookup;

            missingId = R.id.card;
            MaterialCardView card = (MaterialCardView) ThemeUtils2.findViewInChildren(root, missingId);
            if (card == null) break lookup;

            missingId = R.id.check_update;
            MaterialButton checkUpdate = (MaterialButton) ThemeUtils2.findViewInChildren(root, missingId);
            if (checkUpdate == null) break lookup;

            missingId = R.id.community_section;
            if ((DnaSettingDescView) ThemeUtils2.findViewInChildren(root, missingId) == null) break lookup;

            missingId = R.id.copyright;
            TextView copyright = (TextView) ThemeUtils2.findViewInChildren(root, missingId);
            if (copyright == null) break lookup;

            missingId = R.id.email_row;
            DnaSettingItemSingleView emailRow = (DnaSettingItemSingleView) ThemeUtils2.findViewInChildren(root, missingId);
            if (emailRow == null) break lookup;

            missingId = R.id.features_divider;
            View featuresDivider = ThemeUtils2.findViewInChildren(root, missingId);
            if (featuresDivider == null) break lookup;

            missingId = R.id.features_row;
            DnaSettingItemSingleView featuresRow = (DnaSettingItemSingleView) ThemeUtils2.findViewInChildren(root, missingId);
            if (featuresRow == null) break lookup;

            missingId = R.id.group_host;
            if ((LinearLayout) ThemeUtils2.findViewInChildren(root, missingId) == null) break lookup;

            missingId = R.id.info_section;
            if ((DnaSettingDescView) ThemeUtils2.findViewInChildren(root, missingId) == null) break lookup;

            missingId = R.id.more_section;
            if ((DnaSettingDescView) ThemeUtils2.findViewInChildren(root, missingId) == null) break lookup;

            missingId = R.id.open_source_licenses_row;
            DnaSettingItemSingleView openSourceLicensesRow =
                    (DnaSettingItemSingleView) ThemeUtils2.findViewInChildren(root, missingId);
            if (openSourceLicensesRow == null) break lookup;

            missingId = R.id.privacy_options_divider;
            View privacyOptionsDivider = ThemeUtils2.findViewInChildren(root, missingId);
            if (privacyOptionsDivider == null) break lookup;

            missingId = R.id.privacy_options_row;
            DnaSettingItemSingleView privacyOptionsRow =
                    (DnaSettingItemSingleView) ThemeUtils2.findViewInChildren(root, missingId);
            if (privacyOptionsRow == null) break lookup;

            missingId = R.id.rate_us_row;
            DnaSettingItemSingleView rateUsRow = (DnaSettingItemSingleView) ThemeUtils2.findViewInChildren(root, missingId);
            if (rateUsRow == null) break lookup;

            missingId = R.id.share_row;
            DnaSettingItemSingleView shareRow = (DnaSettingItemSingleView) ThemeUtils2.findViewInChildren(root, missingId);
            if (shareRow == null) break lookup;

            missingId = R.id.slogan;
            TextView slogan = (TextView) ThemeUtils2.findViewInChildren(root, missingId);
            if (slogan == null) break lookup;

            missingId = R.id.social;
            LinearLayout social = (LinearLayout) ThemeUtils2.findViewInChildren(root, missingId);
            if (social == null) break lookup;

            missingId = R.id.version_layout;
            LinearLayout versionLayout = (LinearLayout) ThemeUtils2.findViewInChildren(root, missingId);
            if (versionLayout == null) break lookup;

            missingId = R.id.website_row;
            DnaSettingItemSingleView websiteRow = (DnaSettingItemSingleView) ThemeUtils2.findViewInChildren(root, missingId);
            if (websiteRow == null) break lookup;

            // The root is cast to DnaDampedNestContainer, so the layout's root element must be of
            // that type.
            return new AboutBinding((DnaDampedNestContainer) root,
                    appLogoBg, appName, card, checkUpdate, copyright,
                    emailRow, featuresDivider, featuresRow, openSourceLicensesRow, privacyOptionsDivider,
                    privacyOptionsRow, rateUsRow, shareRow, slogan, social,
                    versionLayout, websiteRow);
        }
        ErrorReporter.report("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public int getLayoutId() {

        return R.string.setting_about;
    }

    @Override
    public void setupViews() {
        // Cleared here so that a page set up again after detachFrom handles callbacks again.
        destroyed = false;
        applyTheme();

        setClickAction(((AboutBinding) binding).websiteRow, () -> openUrl(Uri.parse(BuildConfig.DNA_URL)));
        setClickAction(((AboutBinding) binding).emailRow, () -> copyEmailToClipboard(getContext2()));
        setClickAction(((AboutBinding) binding).rateUsRow, () -> openUrl(
                Uri.parse("market://details?id=" + getContext2().getPackageName())));
        setClickAction(((AboutBinding) binding).shareRow, this::shareAppLink);
        setClickAction(((AboutBinding) binding).privacyOptionsRow, this::checkLicenseAndRun);

        setClickAction(((AboutBinding) binding).checkUpdate, () -> {

        });

        setClickAction(((AboutBinding) binding).openSourceLicensesRow, () -> pushPage(R.string.about_open_source_licenses));

        setClickAction(((AboutBinding) binding).featuresRow, () -> pushPage(R.string.about_features));

        populateSocialLinks();

        ((AboutBinding) binding).copyright.setText(getCopyrightText());

        refreshLicenseState();
        refreshDebugVisibility();
        // Tap handling is attached last, after the debug rows already reflect the stored flag.
        setupDebugTap();
    }
}
