/*
 * Gathers unrelated static helpers for the launcher. It builds paywall models through
 * PaywallDialogBuilder, and showPaywallDialog renders a model as a dialog using createOptionButton
 * and addTitleAndSubtitle. It creates wallpaper blur backgrounds with createBlurEffect and keeps
 * them positioned with the shared screenLocation buffer, taking WallpaperCache's lock around its
 * thumbnail, schedule flag and pending list. Other groups are color tinting through blendColor,
 * selection of purchase results, 10-limb field arithmetic and scalar recoding, JSON and
 * script-array helpers, and a Glide registry setup. The safe-parcel field writers pair beginHeader
 * with finishHeader, which backfills the reserved size slot.
 */
package unnamed;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RuntimeShader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Parcel;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.system.Os;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Holds only static members and constants; nothing in it needs an instance.
 */
public abstract class AppUtils3 {
    public static final byte[] ORDER_BYTES = {
            (byte) 0xed, (byte) 0xd3, (byte) 0xf5, 0x5c, 0x1a, 0x63, 0x12, 0x58,
            (byte) 0xd6, (byte) 0x9c, (byte) 0xf7, (byte) 0xa2, (byte) 0xde,
            (byte) 0xf9, (byte) 0xde, 0x14, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x10
    };
    /**
     * Three 10-limb arrays: the first two hold 1 in limb 0 and the third is all zero. This is the
     * LimbTriple shape that ladderStep and ladderStepAlt take.
     */
    public static final LimbTriple FIELD_ONE = new LimbTriple(
            new long[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            new long[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            new long[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
    /**
     * Built from a ResourceHolder of three 10-limb arrays, set to 0, 1 and 1 in limb 0, and a
     * fourth 10-limb array set to 1.
     */
    public static final DynamicHolder BASE_POINT =
            new DynamicHolder(
                    new ResourceHolder(
                            new long[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                            new long[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                            new long[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                            false,
                            10),
                    new long[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                    false,
                    20);
    public static final TaggedEntry TAGGED_ENTRY = new TaggedEntry(1);

    /** The imported font files (files/fonts), by name; empty when there are none. */
    public static java.util.ArrayList listFontFiles(Context context) {
        java.util.ArrayList files = new java.util.ArrayList();
        // listFiles returns null when the fonts directory is missing or cannot be listed, hence
        // the null check. The sort uses File's natural path order, so the list comes back in the
        // same order between calls.
        java.io.File[] found = new java.io.File(context.getFilesDir(), "fonts").listFiles();
        if (found != null) {
            java.util.Arrays.sort(found);
            java.util.Collections.addAll(files, found);
        }
        return files;
    }

    /**
     * Hashes only the first 32 bytes of scalar with SHA-512 and returns the whole 64-byte digest,
     * with its first 32 bytes clamped. An array shorter than 32 bytes makes update throw instead.
     */
    public static byte[] clampScalar(byte[] scalar) throws GeneralSecurityException {
        CryptoHolder cryptoHolder = CryptoHolder.INSTANCE;
        MessageDigest sha512 = (MessageDigest) cryptoHolder.factory.getMessageDigest("SHA-512");
        sha512.update(scalar, 0, 32);
        byte[] digest = sha512.digest();
        // Clears the low three bits of byte 0 (mask 248), so byte 0x07 becomes 0x00. In byte 31 it
        // clears the top bit and sets bit 6, so 0x00 becomes 0x40 and 0xFF becomes 0x7F.
        digest[0] = (byte) (digest[0] & 248);
        digest[31] = (byte) ((digest[31] & 127) | 64);
        return digest;
    }

    /**
     * Maps a billing callback to a TaggedHolder holding the status, then the purchased list, then
     * the chosen record. The cases are checked in order: error code, non-empty purchased list, a
     * latest record, a pending record, nothing found. proof goes into every status.
     */
    public static TaggedHolder buildPurchaseResult(
            int responseCode,
            ArrayList purchases,
            ProductIdProvider ids,
            String proof) {
        if (responseCode != 0) {
            BillingResult status = BillingResult.fromResponseCode(responseCode, proof);
            return new TaggedHolder(status, null, null, null);
        }
        // The collector is created with its flag false, and collect walks the raw purchases.
        // latest and pending are read only after that walk.
        PurchaseCollector collector = new PurchaseCollector(ids, false);
        ArrayList purchased = (ArrayList) collector.purchased;
        collector.collect(purchases);
        boolean empty = purchased.isEmpty();
        PurchaseRecord latest = (PurchaseRecord) collector.latest;
        if (!empty) {
            BillingResult status = BillingResult.fromPurchase(true, latest.productId, latest.purchaseTime, proof);
            return new TaggedHolder(status, purchased, (PurchaseRecord) collector.latest, null);
        }
        // Reached when the purchased list stays empty but a latest record was still seen. The
        // status is built as in the branch above, but no list is handed back.
        if (latest != null) {
            BillingResult status = BillingResult.fromPurchase(true, latest.productId, latest.purchaseTime, proof);
            return new TaggedHolder(status, null, (PurchaseRecord) collector.latest, null);
        }
        PurchaseRecord pendingProMarker = (PurchaseRecord) collector.pending;
        // A pending record yields a success-coded status. Its productId is the pending one, and
        // its status text is overwritten with purchase_pending.
        if (pendingProMarker != null) {
            BillingResult status = BillingResult.fromResponseCode(0, proof);
            status.productId = pendingProMarker.productId;
            status.status = "purchase_pending";
            return new TaggedHolder(status, null, (PurchaseRecord) collector.pending, null);
        }
        BillingResult status = BillingResult.fromResponseCode(0, proof);
        return new TaggedHolder(status, null, null, null);
    }

    /**
     * Builds an icon with a ColorDrawable background and the given resource, tinted, as
     * foreground. A missing drawable (null) is passed on untouched to the wrappers below.
     */
    public static Drawable createAdaptiveIconForBaseWithTint(Context context, int mutatorResId) {
        ColorDrawable colorDrawable = new ColorDrawable(-1);
        Resources resources = context.getResources();
        Drawable d = DrawableLoader.getDrawable(resources, mutatorResId, null);
        if (d != null) {
            // mutate gives this drawable its own state, so the tint does not spill onto other
            // users of the same resource.
            d = d.mutate();
            DrawableCompat.setTint(d, -16777216);
        }
        // On API 26 and up the foreground is inset by LauncherCompat; older releases wrap it in
        // DrawableWrapperCompat instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            d = LauncherCompat.createInsetIcon(d);
        } else {
            d = new androidx.appcompat.graphics.drawable.DrawableWrapperCompat(d);
        }
        // Below API 26 this is a plain two-layer LayerDrawable. From 26 to 32 it is
        // LauncherCompat.createAdaptiveIcon. From 33 up it is the three-layer form with the
        // foreground passed twice.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                ? Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? (Drawable) LauncherCompat.createAdaptiveIcon(colorDrawable, d)
                : new LayerDrawable(new Drawable[]{colorDrawable, d})
                : (Drawable) LauncherCompat.createAdaptiveIcon(colorDrawable, d, d);
    }

    /**
     * Rebuilds layout from scratch with a bold 15sp centered title. A centered 12sp subtitle is
     * added 5dp below it only when the subtitle is non-empty. Both fill the layout's width.
     */
    public static void addTitleAndSubtitle(
            Context context,
            LinearLayout layout,
            CharSequence title,
            CharSequence subtitle,
            boolean useSelectedContent) {
        int titleTextColor;
        boolean darkMode = isDarkMode(context);
        layout.removeAllViews();
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);

        // Selected content, which createOptionButton passes for its primary option, takes one
        // fixed title color. Otherwise the title color follows the night-mode flag.
        if (useSelectedContent) {
            titleTextColor = -1;
        } else {
            titleTextColor = darkMode ? -528663 : -10539739;
        }

        titleView.setTextColor(titleTextColor);
        titleView.setTextSize(15.0f);
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        titleView.setIncludeFontPadding(false);
        layout.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (subtitle != null && subtitle.length() > 0) {
            TextView descriptionView = new TextView(context);
            descriptionView.setText(subtitle);
            descriptionView.setGravity(Gravity.CENTER);
            // Selected content and dark mode share one subtitle color; the other color is used
            // only for unselected content in light mode.
            descriptionView.setTextColor(useSelectedContent || darkMode ? -1123628 : -9816787);
            descriptionView.setTextSize(12.0f);
            descriptionView.setIncludeFontPadding(false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = dpToPx(context, 5);
            layout.addView(descriptionView, params);
        }
    }

    /**
     * Scratch buffer for getLocationOnScreen, shared by applyBlurToView and updateBlurPosition.
     * Every call overwrites its x and y, so read them right after the call that filled them.
     */
    public static final int[] screenLocation = new int[2];

    /**
     * Prefers the theme's minTouchTargetSize when it resolves to a dimension, converted with the
     * display metrics. Otherwise it falls back to the library dimen.
     */
    public static int getMinTouchTargetSize(Context context) {
        TypedValue resolveThemeAttr = resolveThemeAttr(context, R.attr.minTouchTargetSize);
        if (resolveThemeAttr != null && resolveThemeAttr.type == 5) {// TypedValue.TYPE_DIMENSION
            return (int) resolveThemeAttr.getDimension(context.getResources().getDisplayMetrics());
        }
        return (int) context.getResources().getDimension(R.dimen.mtrl_min_touch_target_size);
    }

    /**
     * Returns true only when neither seedTaskbar nor seedPinned is set. Layout mode 2 then shows
     * the ad when createRoot and createHome are both set or the user is not ad-free. Mode 1 shows
     * it whenever the user is not ad-free, and every other mode gives false. E.g. mode 2, adFree
     * true, createRoot true and createHome false gives false.
     */
    public static boolean shouldShowAd(Context context, boolean adFree) {
        HomeLayoutState homeState = HomeLayoutState.capture(context, adFree);
        if (!homeState.seedTaskbar && !homeState.seedPinned) {
            int layoutMode = AppUtils4.getLayoutMode();
            if (layoutMode == 2) {
                return homeState.createRoot && homeState.createHome || !adFree;
            }
            if (layoutMode == 1 && !adFree) {
                return true;
            }
        }
        return false;
    }

    /**
     * The context is cast to BaseActivity, so any other ComponentContext fails with
     * ClassCastException instead of returning.
     */
    public static boolean isActivityDestroyed(ComponentContext context) {
        BaseActivity activity = (BaseActivity) context;
        return activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Widens an int[] into a new long[] and returns a long[] as is. Any other type, null included,
     * gives null.
     */
    public static long[] toLongArray(Serializable serializable) {
        if (!(serializable instanceof int[])) {
            if (serializable instanceof long[]) {
                return (long[]) serializable;
            }
            return null;
        }
        final int[] array = (int[]) serializable;
        final long[] array2 = new long[array.length];
        int n;
        // The update clause runs after the body, so n still holds the index just visited when
        // array2[n] is assigned. Each int is copied to the same index, e.g. {3, -1} becomes {3L,
        // -1L}.
        for (int i = 0; i < array.length; ++i, array2[n] = array[n]) {
            n = i;
        }
        return array2;
    }

    /**
     * Only layout modes that ProviderUtils.sanitizeMode maps to 0 (no surface effect) are
     * blended; all others return baseColor unchanged.
     */
    public static int blendColor(float opacity, int layoutMode, int baseColor, int overlayColor) {
        if (ProviderUtils.sanitizeMode(layoutMode) == 0) {
            // NaN is replaced by 0 before clamp01 because clamp01 lets NaN through. An opacity of
            // 0 or less leaves baseColor untouched.
            float normalized = clamp01(Float.isNaN(opacity) ? 0.0f : opacity);
            if (!(normalized <= 0.0f)) {
                // The overlay first gets full alpha and then the alpha from opacity, so its own
                // alpha is ignored. E.g. opacity 0.5 gives round(127.5) = 128, and the overlay at
                // alpha 128 is layered onto baseColor.
                int alpha = Math.round(normalized * 255.0f);
                int fullOverlayColor = ColorTools.withAlpha(ColorTools.withAlpha(overlayColor, 255), alpha);
                return ColorTools.layer(fullOverlayColor, baseColor);
            }
        }
        return baseColor;
    }

    /**
     * Blends the theme color over color by the adaptiveTintStrength preference, read as a
     * percentage. E.g. 40 becomes 0.4, an overlay alpha of 102. Any RuntimeException from the
     * lookup, the cast or the blend returns the input color.
     */
    public static int applyAccentTint(int color) {
        try {
            float opacity = (Float) ((ServiceRegistry2) AppContainer.instance).findService(LauncherPrefs.class).adaptiveTintStrength.getValue();
            // NaN is checked before dividing because clamp01 would pass it on. The current layout
            // mode decides in blendColor whether any tint happens at all.
            color = blendColor(Float.isNaN(opacity) ? 0.0f : clamp01(opacity / 100f), AppUtils4.getLayoutMode(), color, LauncherPrefs.getThemeColor());
        } catch (RuntimeException ignored) {
        }
        return color;
    }

    /**
     * Same blend as applyAccentTint, but over the night-mode-specific adaptive tint color and with
     * the caller's layout mode. There is no catch, so a failed lookup or cast reaches the caller.
     */
    public static int getTintedColor(Context context, int layoutMode) {
        AppContainer scope = AppContainer.instance;
        boolean nightMode = scope.get(AppearanceService.class).isDarkMode(context);
        float opacity = (Float) ((ServiceRegistry2) scope).findService(LauncherPrefs.class).adaptiveTintStrength.getValue();
        return blendColor(Float.isNaN(opacity) ? 0.0f : clamp01(opacity / 100f), layoutMode, LauncherPreferences.getAdaptiveTintColor(nightMode), LauncherPrefs.getThemeColor());
    }

    public static final void logFine(TaskResultAdapter1 taskResultAdapter, LogTag tag, String message) {
        // Logs at FINE level: tag, then message left-justified and padded to 22 characters, a
        // colon and the adapter's message. E.g. "run" is followed by 19 spaces.
        okhttp3.internal.concurrent.TaskRunner.Companion.getLogger().fine(tag.tag + " " + String.format("%-22s", Arrays.copyOf(new Object[]{message}, 1)) + ": " + taskResultAdapter.message);
    }

    public static CharSequence getUpgradeLabel(Context context, String fallbackLabel) {
        // getTrialDaysLeft gives 0 when its lookup fails, so a failure keeps fallbackLabel just
        // like having no trial days.
        int trialDaysLeft = getTrialDaysLeft();
        if (trialDaysLeft > 0) {
            return getUpgradeTitle(context, trialDaysLeft);
        }
        return fallbackLabel;
    }

    /**
     * Handles only type 3 on API 33+; other types and releases return the background unchanged.
     * With no cached wallpaper bitmap it returns null instead of the background. A
     * ShaderBlurEffect is redrawn at the view's current position, dropped from the cache's pending
     * list, and has its bitmap cleared.
     */
    public static IconBackground applyBlurEffectToView(int type, View view, IconBackground iconBackground) {
        if (type == 3 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            WallpaperCache wallpaperCache = WallpaperCache.getInstance();
            Bitmap bitmap = wallpaperCache.getCachedBitmap();
            if (bitmap == null) return null;

            if (iconBackground instanceof ShaderBlurEffect) {
                ShaderBlurEffect shaderBlurEffect = (ShaderBlurEffect) iconBackground;
                applyBlurToView(shaderBlurEffect, bitmap, wallpaperCache, view);
                // Drop cleared references and this effect from the pending list
                synchronized (wallpaperCache.lock) {
                    // Walks the list from the end, so a removal does not shift entries still to be
                    // visited. Entries whose effect was collected are pruned along with this one,
                    // under the same lock createBlurEffect takes.
                    for (int i = wallpaperCache.pendingRunnables.size() - 1; i >= 0; i--) {
                        ShaderBlurEffect pending = (ShaderBlurEffect) ((WeakReference) wallpaperCache.pendingRunnables.get(i)).get();
                        if (pending == null || pending == shaderBlurEffect) {
                            wallpaperCache.pendingRunnables.remove(i);
                        }
                    }
                }
                shaderBlurEffect.setBitmap(null);
                return iconBackground;
            }
            return iconBackground;
        }

        return iconBackground;
    }

    /**
     * Draws the wallpaper bitmap into the background, passing the wallpaper's width and height
     * with the view's on-screen x and y. The effect is thus tied to where the view sits on screen
     * at this moment.
     */
    public static void applyBlurToView(IconBackground iconBackground, Bitmap bitmap, WallpaperCache wallpaperCache, View view) {
        final int wallpaperWidth = wallpaperCache.getWallpaperWidth();
        final int wallpaperHeight = wallpaperCache.getWallpaperHeight();
        int[] iArr = screenLocation;
        view.getLocationOnScreen(iArr);
        iconBackground.draw(bitmap, wallpaperWidth, wallpaperHeight, iArr[0], iArr[1]);
    }

    /**
     * Builds but does not show a paywall model, with the solid art from plugin slot 4. The
     * secondary action has empty text, which showPaywallDialog leaves out of the card. The cancel
     * label is set with a null cancel action.
     */
    public static PaywallModel createProPaywall(Context context, Runnable runnable) {
        View view = createPaywallView(context, 4, "metro_paywall_solid");
        final PaywallDialogBuilder builder = new PaywallDialogBuilder(context);
        builder.proLabel = context.getString(R.string.dna_paywall_pro_label);
        builder.featuresText = context.getString(R.string.metro_paywall_only_title);
        builder.ctaLabel = context.getString(R.string.metro_paywall_only_message);
        builder.dialogView = view;
        builder.setPrimaryAction(getUpgradeLabel(context, context.getString(R.string.setting_upgrade2)), context.getString(R.string.dna_paywall_upgrade_trial_subtitle), runnable);
        builder.setSecondaryAction("", null, null);
        builder.cancelLabel = context.getString(R.string.common_cancel);
        builder.neutralAction = null;
        return builder.build();
    }

    /**
     * Falls back to AnimatedIconView(context, 7) when the plugin slot is empty or returns no view.
     */
    public static View createPaywallView(Context context, int extensionIndex, String feature) {
        // An empty plugin slot yields null, and so does a plugin that produces no view; both end
        // in the fallback below.
        HomeScreenCallbacks extension = AppState.getPluginAt(extensionIndex);
        if (extension != null) {
            View paywallView = extension.createPageView(context, feature);
            if (paywallView != null) {
                return paywallView;
            }
        }
        return new AnimatedIconView(context, 7);
    }

    /**
     * Checks 0 <= fromIndex <= toIndex <= size. An out-of-range end is reported through
     * ErrorReporter3 together with size, and an inverted range is logged through Logger3. (0, 5,
     * 5) and (2, 2, 5) both pass.
     */
    public static void checkFromToIndex(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size)
            ErrorReporter3.reportError(size, ConcatHelpers.buildMixed(fromIndex, toIndex, "startIndex: ", ", endIndex: ", ", size: "));
        else if (fromIndex > toIndex)
            Logger3.logError(ConcatHelpers.concatIntPair(fromIndex, toIndex, "startIndex: ", " > endIndex: "));
    }

    /**
     * Runs feCarry on a copy of the limbs that has one extra slot, encodes the result to bytes,
     * and reports whether any of the first 32 bytes is set. The caller's array is left untouched.
     */
    public static boolean isNonZero(long[] array) {
        long[] bytes = new long[array.length + 1];
        System.arraycopy(array, 0, bytes, 0, array.length);
        CliSetupUtils.feCarry(bytes);
        byte[] encoded = CliSetupUtils.encodeFieldToBytes(bytes);
        for (int i = 0; i < 32; i++)
            if (encoded[i] != 0)
                return true;
        return false;
    }

    /**
     * Same bounds checks as checkFromToIndex; only the fromIndex/toIndex wording of the messages
     * differs.
     */
    public static void checkFromIndex(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size)
            ErrorReporter3.reportError(size, ConcatHelpers.buildMixed(fromIndex, toIndex, "fromIndex: ", ", toIndex: ", ", size: "));
        else if (fromIndex > toIndex)
            Logger3.logError(ConcatHelpers.concatIntPair(fromIndex, toIndex, "fromIndex: ", " > toIndex: "));
    }

    public static boolean matchesProduct(PurchaseRecord purchaseRecord, ProductIdProvider productIdProvider) {
        // True only when both arguments are non-null and the record's product id equals the main
        // id. Two null ids also count as equal through Objects.equals.
        return purchaseRecord != null && productIdProvider != null && Objects.equals(purchaseRecord.productId, productIdProvider.getMainProductId());
    }

    /**
     * Like createProPaywall, but with the backdrop art and caller-supplied title, message, cancel
     * text and cancel action.
     */
    public static PaywallModel createBackdropPaywall(Context context, String title, String message, Runnable primaryAction, String cancelText, Runnable cancelAction) {
        View view = createPaywallView(context, 4, "metro_backdrop_glass");
        final PaywallDialogBuilder builder = new PaywallDialogBuilder(context);
        builder.proLabel = context.getString(R.string.dna_paywall_pro_label);
        builder.featuresText = title;
        builder.ctaLabel = message;
        builder.dialogView = view;
        builder.setPrimaryAction(getUpgradeLabel(context, context.getString(R.string.setting_upgrade2)), context.getString(R.string.dna_paywall_upgrade_trial_subtitle), primaryAction);
        builder.setSecondaryAction("", null, null);
        builder.cancelLabel = cancelText;
        builder.neutralAction = cancelAction;
        return builder.build();
    }

    /**
     * On API 31+ adds the system font-weight adjustment to the typeface's weight, clamped to
     * 1..1000, and keeps italics. E.g. weight 400 with +300 gives 700. Returns null on older
     * releases, with no typeface or with nothing to adjust, so callers keep their own typeface.
     */
    public static Typeface adjustTypefaceWeight(Configuration configuration, Typeface typeface) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            int fontWeightAdjustment = configuration.fontWeightAdjustment;
            // Integer.MAX_VALUE is the platform's undefined value for fontWeightAdjustment, and 0
            // means no change.
            if (fontWeightAdjustment != Integer.MAX_VALUE && fontWeightAdjustment != 0
                    && typeface != null) {
                return Typeface.create(typeface,
                        ClampMath.clamp(fontWeightAdjustment + typeface.getWeight(), 1, 1000),
                        typeface.isItalic());
            }
        }
        return null;
    }

    /**
     * Builds and shows the paywall card in a scroll view inside a dimmed dialog: pill label,
     * title, message, art, a primary and an optional secondary option, and optional cancel text. A
     * finishing or destroyed Activity returns null without showing anything. A non-Activity
     * context skips that check.
     */
    public static ExpandableDialogController showPaywallDialog(Context context, PaywallModel model) {
        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return null;
        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(1);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Every color follows the night-mode flag, and only the dark card gets a 1dp outline.
        final boolean darkMode = isDarkMode(context);
        int cardColor = darkMode ? -11188417 : -1025;
        int titleTextColor = darkMode ? -528663 : -14477291;
        int messageTextColor = darkMode ? -3293254 : -10069162;
        int labelTextColor = darkMode ? -1589419 : -4880354;

        final LinearLayout contentCard = ServiceLocator2.createLinearLayout(context, 1, 1);
        contentCard.setPadding(dpToPx(context, 22), dpToPx(context, 22), dpToPx(context, 22), dpToPx(context, 18));
        GradientDrawable outerCardBg;
        if (darkMode) {
            int strokeWidth = dpToPx(context, 1);
            outerCardBg = createRoundedDrawable(cardColor, dpToPx(context, 28));
            outerCardBg.setStroke(strokeWidth, 870893759);
        } else {
            outerCardBg = createRoundedDrawable(cardColor, dpToPx(context, 28));
        }
        contentCard.setBackground(outerCardBg);
        contentCard.setClipToOutline(true);

        final TextView label = new TextView(context);
        label.setText(model.proLabel);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(labelTextColor);
        label.setTextSize(11.0f);
        label.setTypeface(label.getTypeface(), Typeface.BOLD);
        label.setIncludeFontPadding(false);
        label.setPadding(dpToPx(context, 10), dpToPx(context, 4), dpToPx(context, 10), dpToPx(context, 4));
        int labelStroke = dpToPx(context, 1);
        // The 99dp radius exceeds half the label's height, so the outlined background becomes a
        // pill. Its fill is color 0, and the stroke takes the label color.
        GradientDrawable labelBg = createRoundedDrawable(0, dpToPx(context, 99));
        labelBg.setStroke(labelStroke, labelTextColor);
        label.setBackground(labelBg);
        contentCard.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        final TextView title = new TextView(context);
        title.setText(model.title);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(titleTextColor);
        title.setTextSize(20.0f);
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        title.setIncludeFontPadding(false);
        LinearLayout.LayoutParams tParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tParams.topMargin = dpToPx(context, 14);
        contentCard.addView(title, tParams);

        final TextView msg = new TextView(context);
        msg.setText(model.message);
        msg.setGravity(Gravity.CENTER);
        msg.setTextColor(messageTextColor);
        msg.setTextSize(14.0f);
        msg.setLineSpacing(dpToPx(context, 2), 1.0f);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mParams.topMargin = dpToPx(context, 9);
        contentCard.addView(msg, mParams);

        final FrameLayout artFrame = new FrameLayout(context);
        View artView = model.artView;
        // A model without art gets AnimatedIconView(context, 5). The art's content description
        // reuses the message text.
        if (artView == null) {
            artView = new AnimatedIconView(context, 5);
        }
        artView.setContentDescription(model.message);
        artFrame.addView(artView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        LinearLayout.LayoutParams artParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(context, 142));
        artParams.topMargin = dpToPx(context, 20);
        artParams.bottomMargin = dpToPx(context, 22);
        contentCard.addView(artFrame, artParams);

        // The primary option always dismisses the dialog on tap; the secondary one follows the
        // model's dismissOnSecondary.
        final LinearLayout primary = createOptionButton(context, dialog, model.primaryText, model.primarySubtitle, model.primaryAction, true, true);
        final LinearLayout secondary = createOptionButton(context, dialog, model.secondaryText, model.secondarySubtitle, model.secondaryAction, model.dismissOnSecondary, false);

        LinearLayout.LayoutParams pLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pLp.topMargin = dpToPx(context, 0);
        contentCard.addView(primary, pLp);

        // Both options are built up front, but the secondary joins the card only when its text is
        // non-empty. Otherwise it stays out of the layout and is marked GONE. The cancel text
        // below follows the same rule.
        CharSequence secondaryText = model.secondaryText;
        if (secondaryText != null && secondaryText.length() != 0) {
            LinearLayout.LayoutParams sLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            sLp.topMargin = dpToPx(context, 10);
            contentCard.addView(secondary, sLp);
        } else {
            secondary.setVisibility(View.GONE);
        }

        // The factory carries the cancel action. The cancel listener and the InfoDao bundle both
        // receive this same factory instance.
        final Runnable cancelAction = model.cancelAction;
        final PaywallDialogFactory factory = new PaywallDialogFactory();
        factory.secondaryAction = cancelAction;

        final CharSequence cancelText = model.cancelText;
        final TextView cancel = new TextView(context);
        cancel.setText(cancelText);
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(!darkMode ? -10539739 : messageTextColor);
        cancel.setTextSize(14.0f);
        cancel.setIncludeFontPadding(false);
        cancel.setMinimumHeight(dpToPx(context, 44));
        cancel.setOnClickListener(new SwitchClickListener(dialog, factory, false, 22));
        LinearLayout.LayoutParams cLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(context, 44));
        cLp.topMargin = dpToPx(context, 6);
        if (cancelText != null && cancelText.length() != 0) {
            contentCard.addView(cancel, cLp);
        } else {
            cancel.setVisibility(View.GONE);
        }
        InfoDao info = new InfoDao(contentCard, title, msg, artFrame, primary, secondary, cancel, factory);

        // The card sits in a ScrollView, so tall content can scroll on short screens instead of
        // being cut off.
        ScrollView scrollView = new ScrollView(context);
        scrollView.setFillViewport(false);
        scrollView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        scrollView.addView(contentCard, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // The window is adjusted after show. Params are copied from the current attributes, so
        // only width, height, gravity, dim and the added flag differ.
        dialog.setContentView(scrollView);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the card's rounded corners show.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(window.getAttributes());
            // Width is the smaller of the screen width less 40dp and 360dp. E.g. at density 2 on a
            // 720px screen: min(720 - 80, 720) = 640px.
            params.width = Math.min(context.getResources().getDisplayMetrics().widthPixels - dpToPx(context, 40),
                    dpToPx(context, 360));
            params.height = -2;
            params.gravity = 17;
            params.dimAmount = 0.42f;
            window.setAttributes(params);
            window.addFlags(2);
        }
        return new ExpandableDialogController(context, dialog, info);
    }

    // Returns 1 when both low bytes are equal, else 0, without branching
    public static int arrayType(int left, int right) {
        // Bits of ~(left ^ right) are 1 where the low bytes agree. The three shift-and-AND steps
        // fold bits 3, then 5 and 1, then 6, 4, 2 and 0 into bit 7, making it the AND of all
        // eight. E.g. 0x12 vs 0x13 gives 0xFE, 0xE0, 0x80, then 0x00, so the result is 0.
        int rotl = (~(left ^ right)) & 0xFF;
        rotl &= (rotl << 4);
        rotl &= (rotl << 2);
        rotl &= (rotl << 1);
        return (rotl >> 7) & 1;
    }

    /**
     * Builds a rounded, clickable option whose text comes from addTitleAndSubtitle. Primary
     * options are filled; others are translucent with a 1dp outline. Each kind has its own pressed
     * fill.
     */
    public static LinearLayout createOptionButton(Context context, Dialog dialog,
                                                  CharSequence title, CharSequence subtitle,
                                                  Runnable runnable,
                                                  boolean dismissOnClick, boolean primary) {
        final boolean darkMode = isDarkMode(context);
        final LinearLayout linearLayout = new LinearLayout(context);

        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setClickable(true);
        linearLayout.setFocusable(true);
        linearLayout.setMinimumHeight(dpToPx(context, 58));
        linearLayout.setPadding(dpToPx(context, 14), dpToPx(context, 9), dpToPx(context, 14), dpToPx(context, 9));
        final StateListDrawable drawableState;
        if (primary) {
            GradientDrawable normal = createRoundedDrawable(-10539739, dpToPx(context, 28));
            GradientDrawable pressed = createRoundedDrawable(-12641514, dpToPx(context, 28));
            drawableState = new StateListDrawable();
            // The pressed entry goes before the empty state set because StateListDrawable picks
            // the first matching entry, and the empty set matches every state. In the reverse
            // order the pressed look would never show.
            drawableState.addState(new int[]{android.R.attr.state_pressed}, pressed);
            drawableState.addState(new int[]{}, normal);
        } else {
            int strokeColor = darkMode ? 1726531775 : -10539739;
            GradientDrawable normal = createRoundedDrawable(darkMode ? 352321535 : 341781797, dpToPx(context, 28));
            normal.setStroke(dpToPx(context, 1), strokeColor);
            GradientDrawable pressed = createRoundedDrawable(darkMode ? 587202559 : 610217253, dpToPx(context, 28));
            pressed.setStroke(dpToPx(context, 1), strokeColor);
            drawableState = new StateListDrawable();
            drawableState.addState(new int[]{android.R.attr.state_pressed}, pressed);
            drawableState.addState(new int[]{}, normal);
        }
        linearLayout.setBackground(drawableState);
        addTitleAndSubtitle(context, linearLayout, title, subtitle, primary);
        linearLayout.setOnClickListener(new PaywallOptionClickListener(dismissOnClick, dialog, runnable));

        return linearLayout;
    }

    /**
     * Puts separator only between items, never at the ends. No items gives an empty string, and a
     * null item appends as "null".
     */
    public static String joinWithSeparator(String separator, Iterable<?> items) {
        final StringBuilder sb = new StringBuilder();
        boolean isFirst = true;
        for (final Object item : items) {
            if (!isFirst) {
                sb.append(separator);
            }
            sb.append(item);
            isFirst = false;
        }
        return sb.toString();
    }

    /**
     * Formats a nanosecond count as seconds, milliseconds or microseconds, rounded half away from
     * zero and right-aligned to six characters. The 999,500 boundaries switch to the larger unit
     * whenever rounding would show 1000 of the smaller. E.g. 999,499 gives 999 µs and 999,500
     * gives 1 ms.
     */
    public static final String formatDuration(long value) {
        String formattedString;
        if (value <= -999500000L) {
            long roundedValue = (value - 500000000L) / 1000000000L;
            formattedString = roundedValue + " s ";
        } else if (value <= -999500L) {
            long roundedValue = (value - 500000L) / 1000000L;
            formattedString = roundedValue + " ms";
        } else if (value <= 0L) {
            // Zero lands here: (0 - 500) / 1000 truncates to 0, giving "0 µs". For negatives,
            // subtracting half a unit before the truncating division rounds away from zero, e.g.
            // -1,500 gives -2 µs.
            long roundedValue = (value - 500L) / 1000L;
            formattedString = roundedValue + " µs";
        } else if (value < 999500L) {
            long roundedValue = (value + 500L) / 1000L;
            formattedString = roundedValue + " µs";
        } else if (value < 999500000L) {
            long roundedValue = (value + 500000L) / 1000000L;
            formattedString = roundedValue + " ms";
        } else {
            long roundedValue = (value + 500000000L) / 1000000000L;
            formattedString = roundedValue + " s ";
        }

        // %6s pads on the left. The seconds unit carries a trailing space so it is as wide as ms
        // and µs, e.g. "  1 ms" and "  1 s ".
        return String.format("%6s", Arrays.copyOf(new Object[]{formattedString}, 1));
    }

    public static long readUInt32LE(int offset, byte[] array) {
        // Reads four bytes from offset as an unsigned little-endian value, e.g. bytes 01 02 03 04
        // give 0x04030201. Byte.toUnsignedLong keeps a byte such as 0xFF from sign-extending into
        // the higher bits.
        return (Byte.toUnsignedLong(array[3 + offset]) << 24)
                | readUInt24LE(offset, array);
    }

    public static long readUInt24LE(int offset, byte[] array) {
        // Low three bytes of the same little-endian read, with offset+2 the most significant; the
        // array must reach offset+2.
        return (Byte.toUnsignedLong(array[offset]))
                | (Byte.toUnsignedLong(array[1 + offset]) << 8)
                | (Byte.toUnsignedLong(array[2 + offset]) << 16);
    }

    /**
     * Same sequence as ladderStep, but the difference of the tagged holder's second and first
     * arrays is multiplied by limbsX and their sum by limbsY. The last pair of steps also swaps:
     * third becomes twice the copied value minus the secondary product, and secondary becomes
     * twice it plus that product.
     */
    public static void ladderStepAlt(DynamicHolder state, TaggedHolder4 tagged, LimbTriple limbs) {
        final long[] ff = new long[10];
        // state's own arrays serve as temporaries, so each step reads what the previous one wrote.
        // Reordering them would read an array that has already been overwritten.
        final ResourceHolder point = (ResourceHolder) state.primary;
        CliSetupUtils.feAdd((long[]) point.first, (long[]) ((ResourceHolder) tagged.first).second, (long[]) ((ResourceHolder) tagged.first).first);
        CliSetupUtils.feSub((long[]) point.second, (long[]) ((ResourceHolder) tagged.first).second, (long[]) ((ResourceHolder) tagged.first).first);
        CliSetupUtils.feMul((long[]) point.second, (long[]) point.second, limbs.limbsX);
        CliSetupUtils.feMul((long[]) point.third, (long[]) point.first, limbs.limbsY);
        CliSetupUtils.feMul((long[]) state.secondary, (long[]) tagged.second, limbs.limbsZ);
        limbs.copyLimbs((long[]) point.first, (long[]) ((ResourceHolder) tagged.first).third);
        CliSetupUtils.feAdd(ff, (long[]) point.first, (long[]) point.first);
        CliSetupUtils.feSub((long[]) point.first, (long[]) point.third, (long[]) point.second);
        CliSetupUtils.feAdd((long[]) point.second, (long[]) point.third, (long[]) point.second);
        CliSetupUtils.feSub((long[]) point.third, ff, (long[]) state.secondary);
        CliSetupUtils.feAdd((long[]) state.secondary, ff, (long[]) state.secondary);
    }

    /**
     * Reads freeTrialDays from LauncherPrefs. A missing service, a failed cast or any other
     * exception yields 0, and so does a null prefs.
     */
    public static int getTrialDaysLeft() {
        int n = 0;
        try {
            final LauncherPrefs prefs = (LauncherPrefs) ((ServiceRegistry2) AppContainer.instance).findService(LauncherPrefs.class);
            if (prefs == null) {
                return 0;
            }
            n = (Integer) prefs.freeTrialDays.getValue();
        } catch (Exception ex) {
        }
        return n;
    }

    public static dramerex.ow1 parseAdPrerequisites(JsonObject jsonObject) {
        try {
            // Reads three keys with defaults 0, 0 and false. Codes 1 and 2 map to CLICK and
            // NOTIFICATION_CLICK, and any other code maps to UNDEFINED.
            final int impression = dramerex.ae1.a(jsonObject, "impression_prerequisite", 0);
            final dramerex.nw1 impressionTrigger = impression != 0
                    ? impression != 1 ? impression != 2 ? dramerex.nw1.UNDEFINED : dramerex.nw1.NOTIFICATION_CLICK
                    : dramerex.nw1.CLICK : dramerex.nw1.UNDEFINED;
            final int click = dramerex.ae1.a(jsonObject, "click_prerequisite", 0);
            final dramerex.nw1 clickTrigger = click != 0
                    ? click != 1 ? click != 2 ? dramerex.nw1.UNDEFINED : dramerex.nw1.NOTIFICATION_CLICK
                    : dramerex.nw1.CLICK : dramerex.nw1.UNDEFINED;
            final boolean notificationFlowEnabled = dramerex.ae1.a(jsonObject, "notification_flow_enabled", false);
            return new dramerex.ow1(impressionTrigger, clickTrigger, notificationFlowEnabled);
        } catch (Exception e) {
            // On any exception, the message, or the class name when the message is null, is added
            // to the suppressed list from recordError, and null is returned.
            List suppressed = TaskRunnable20.recordError(e, e).suppressed;
            String message = e.getMessage();
            suppressed.add(message == null ? e.getClass().getName() : message);
            return null;
        }
    }

    /**
     * With the holder's arrays a, b and c, writes first = 2ab, computed as (a+b)² minus (a² + b²),
     * second = a² + b², third = b² - a², and secondary = 2c² - (b² - a²). ff keeps (a+b)² while
     * point.second is reused as scratch.
     */
    public static void squarePoint(DynamicHolder state, ResourceHolder holder) {
        final long[] ff = new long[10];
        final ResourceHolder point = (ResourceHolder) state.primary;
        CliSetupUtils.feSquare((long[]) point.first, (long[]) holder.first);
        CliSetupUtils.feSquare((long[]) point.third, (long[]) holder.second);
        CliSetupUtils.feSquare((long[]) state.secondary, (long[]) holder.third);
        CliSetupUtils.feAdd((long[]) state.secondary, (long[]) state.secondary, (long[]) state.secondary);
        CliSetupUtils.feAdd((long[]) point.second, (long[]) holder.first, (long[]) holder.second);
        CliSetupUtils.feSquare(ff, (long[]) point.second);
        CliSetupUtils.feAdd((long[]) point.second, (long[]) point.third, (long[]) point.first);
        CliSetupUtils.feSub((long[]) point.third, (long[]) point.third, (long[]) point.first);
        CliSetupUtils.feSub((long[]) point.first, ff, (long[]) point.second);
        CliSetupUtils.feSub((long[]) state.secondary, (long[]) state.secondary, (long[]) point.third);
    }

    /**
     * With the tagged holder's arrays a, b, c and its second value t, computes q = (b - a)·limbsY
     * and p = (b + a)·limbsX. It then writes first = p - q and second = p + q. With d twice the
     * value copyLimbs leaves in first, it writes third = d + t·limbsZ and secondary = d -
     * t·limbsZ.
     */
    public static void ladderStep(DynamicHolder state, TaggedHolder4 tagged, LimbTriple limbs) {
        final long[] ff = new long[10];
        final ResourceHolder point = (ResourceHolder) state.primary;
        CliSetupUtils.feAdd((long[]) point.first, (long[]) ((ResourceHolder) tagged.first).second, (long[]) ((ResourceHolder) tagged.first).first);
        CliSetupUtils.feSub((long[]) point.second, (long[]) ((ResourceHolder) tagged.first).second, (long[]) ((ResourceHolder) tagged.first).first);
        CliSetupUtils.feMul((long[]) point.second, (long[]) point.second, limbs.limbsY);
        CliSetupUtils.feMul((long[]) point.third, (long[]) point.first, limbs.limbsX);
        CliSetupUtils.feMul((long[]) state.secondary, (long[]) tagged.second, limbs.limbsZ);
        // copyLimbs overwrites point.first only after its sum has been consumed by the
        // multiplication above; ff is then built from the new value.
        limbs.copyLimbs((long[]) point.first, (long[]) ((ResourceHolder) tagged.first).third);
        CliSetupUtils.feAdd(ff, (long[]) point.first, (long[]) point.first);
        CliSetupUtils.feSub((long[]) point.first, (long[]) point.third, (long[]) point.second);
        CliSetupUtils.feAdd((long[]) point.second, (long[]) point.third, (long[]) point.second);
        CliSetupUtils.feAdd((long[]) point.third, ff, (long[]) state.secondary);
        CliSetupUtils.feSub((long[]) state.secondary, ff, (long[]) state.secondary);
    }

    /**
     * Solid fill of the given color with the corner radius in pixels. The paywall card, the pill
     * label and the option buttons all use it.
     */
    public static GradientDrawable createRoundedDrawable(int color, int radius) {
        GradientDrawable drawable = MathUtils.createGradientDrawable(0, color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Clamp to 0.0-1.0 range
     */
    public static float clamp01(float value) {
        // NaN is not clamped, because Math.min and Math.max both return NaN for it; that is why
        // callers replace NaN before calling.
        return Math.max(0.0f, Math.min(1.0f, value));
    }

    public static boolean isDarkMode(Context context) {
        // Reads night mode from these resources' configuration, so a context with an overridden
        // configuration answers for itself.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean getThemeBoolean(Context context, int attr, boolean boolFallback) {
        final TypedValue value = resolveThemeAttr(context, attr);
        // Returns the attribute's data as a boolean only when it resolves with type 18. Any other
        // type, or an unresolved attribute, returns boolFallback.
        return (value == null || value.type != 18) ? boolFallback : value.data != 0;
    }

    public static TypedValue resolveThemeAttr(Context context, int attr) {
        final TypedValue value = new TypedValue();
        final android.content.res.Resources.Theme theme = context.getTheme();
        // Resolves with reference following on, so value holds the final data rather than a
        // reference. Returns null when the theme lacks the attribute.
        final boolean found = theme.resolveAttribute(attr, value, true);
        return found ? value : null;
    }

    public static boolean startsWith(byte[] bytes, byte[] prefix) {
        // A null prefix and a prefix longer than bytes both give false; an empty prefix gives
        // true.
        if (prefix == null || bytes.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (bytes[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sums the elements' hash codes with int overflow wrapping, counting null as 0; the double
     * complement changes nothing. E.g. a set of the Integers 1 and 2 gives 3 in any iteration
     * order.
     */
    public static int hashSet(Set set) {
        int arg = 0;
        for (Object obj : set) {
            arg = ~~((obj != null ? obj.hashCode() : 0) + arg);
        }
        return arg;
    }

    /**
     * Maps a single-bit type 1, 2, 4 ... 256 to its bit position 0..8, e.g. 16 gives 4. Any other
     * value, including combined bits such as 3, is logged and yields 0.
     */
    public static int typeToIndex(int i) {
        if (i == 1) {
            return 0;
        } else if (i == 2) {
            return 1;
        } else if (i == 4) {
            return 2;
        } else if (i == 8) {
            return 3;
        } else if (i == 16) {
            return 4;
        } else if (i == 32) {
            return 5;
        } else if (i == 64) {
            return 6;
        } else if (i == 128) {
            return 7;
        } else if (i == 256) {
            return 8;
        } else {
            Logger3.logError(ConcatHelpers.concatIntString(i, "type needs to be >= FIRST and <= LAST, type="));
            return 0;
        }
    }

    /**
     * Builds the pro paywall and shows it at once. The secondary option gets text only when
     * watchAdAction is non-null, so showPaywallDialog shows it only then. The builder is marked
     * not cancelable, and the cancel text runs cancelAction. The multi-window flag only selects
     * the art's feature key.
     */
    public static ExpandableDialogController showProPaywall(
            Activity activity,
            int trialDaysLeft,
            Runnable upgradeAction,
            Runnable watchAdAction,
            Runnable cancelAction,
            boolean hasMultiWindowPaywallAd) {

        final boolean isAdShown = watchAdAction != null;

        final PaywallDialogBuilder builder = new PaywallDialogBuilder(activity);
        builder.proLabel = activity.getString(R.string.dna_paywall_pro_label);
        builder.featuresText = activity.getString(R.string.cli_pro_title);
        builder.ctaLabel = activity.getString(R.string.cli_pro_paywall_subtitle_v2);
        builder.dialogView = createPaywallView(activity, 3, hasMultiWindowPaywallAd ? "cli_multi_window" : "cli_banner");
        builder.setPrimaryAction(getUpgradeTitle(activity, trialDaysLeft), activity.getString(R.string.dna_paywall_upgrade_trial_subtitle), upgradeAction);
        builder.setSecondaryAction(isAdShown ? activity.getString(R.string.dna_paywall_watch_ad_30m) : "", isAdShown ? activity.getString(R.string.cli_pro_paywall_subtitle_v2) : null, watchAdAction);
        builder.cancelable = false;
        builder.cancelLabel = activity.getString(R.string.pro_anim_use_defaults);
        builder.neutralAction = cancelAction;
        return showPaywallDialog(activity, builder.build());
    }

    public static String getUpgradeTitle(Context context, int trialDaysLeft) {
        // Zero or fewer days give the plain upgrade title. Otherwise the trial title is filled
        // with the plural days phrase chosen for that count, e.g. the form for 3.
        if (trialDaysLeft <= 0) {
            return context.getString(R.string.dna_paywall_upgrade_title);
        }
        return context.getString(R.string.dna_paywall_upgrade_trial_title, context.getResources().getQuantityString(R.plurals.dna_paywall_trial_days, trialDaysLeft, Integer.valueOf(trialDaysLeft)));
    }

    /**
     * Returns -1 when the permission itself is denied or no package is found for the uid. Returns
     * 0 when it is granted and either has no app-op or its op mode is 0, and -2 for any other
     * mode.
     */
    public static int getPermissionOpStatus(Context context, String permission) {
        final int pid = android.os.Process.myPid();
        final int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        }

        // A permission with no app-op needs only the runtime grant checked above.
        String op = AppOpsManagerCompat.permissionToOp(permission);
        if (op == null) {
            return 0;
        }

        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }

        int mode;
        if (android.os.Process.myUid() != uid || !Objects.equals(context.getPackageName(), packageName)) {
            mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppOpsManager appOpsManager = AppOpsCompat.getAppOpsManager(context);
            mode = AppOpsCompat.checkOpNoThrow(appOpsManager, op, Binder.getCallingUid(), packageName);
            if (mode == 0) {
                mode = AppOpsCompat.checkOpNoThrow(appOpsManager, op, uid, context.getOpPackageName());
            }
        } else {
            mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
        }
        if (mode != 0) {
            return -2;
        }

        return 0;
    }

    /**
     * Creates a wallpaper blur background for view. Mode 3 on API 33+ gives a shader-based effect,
     * and mode 1 a color-tinted effect. Any other mode, or a missing wallpaper bitmap or shader,
     * gives null. A created effect is drawn once at the view's screen position and registered with
     * WallpaperState.
     */
    public static IconBackground createBlurEffect(int modeType, int radius, View view, float strength, int originalColor, boolean fixedAlpha, int position, float extraBias) {
        final WallpaperCache wallpaperCache = WallpaperCache.getInstance();
        Bitmap pendingBitmap = null;

        if (modeType == 3) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 33) {
                Bitmap cached = wallpaperCache.getWallpaperBitmap();
                if (cached == null) {
                    return null;
                }
                PopupStyle popupStyle = PopupStyle.create(radius, fixedAlpha, fixedAlpha ? -16777216 : -1, position, extraBias);
                RuntimeShader builtShader;
                // Shader creation failing with a RuntimeException or LinkageError counts as
                // unsupported and leads to a null return rather than a crash.
                if (sdk >= 33 && UiUtils.isShaderSupported()) {
                    try {
                        GlassShaderUtils.noOp();
                        builtShader = GlassShaderUtils.createGlassShader();
                    } catch (RuntimeException | LinkageError e) {
                        builtShader = null;
                    }
                } else {
                    builtShader = null;
                }
                ShaderBlurEffect result = builtShader != null ? new ShaderBlurEffect(builtShader, popupStyle) : null;
                if (result == null) {
                    return null;
                }
                result.setAlpha(strength);
                applyBlurToView(result, cached, wallpaperCache, view);
                // With no extra bias the effect uses a thumbnail keyed by the rounded clamped
                // offset, never below 0. A non-zero bias uses the cached bitmap directly instead.
                if (extraBias == 0.0f) {
                    int clampedMaxOffset = Math.round(popupStyle.getClampedMaxOffset());
                    int thumbnailKey = Math.max(0, clampedMaxOffset);
                    boolean schedule = false;
                    // Under the cache lock, key 0 drops the thumbnail. Another key schedules a
                    // build only when the thumbnail is missing, recycled or made for a different
                    // key, no build is already scheduled, and the wallpaper bitmap is usable.
                    // Setting scheduled inside the lock keeps two callers from both starting a
                    // task.
                    synchronized (wallpaperCache.lock) {
                        wallpaperCache.pendingKey = thumbnailKey;
                        if (thumbnailKey == 0) {
                            wallpaperCache.thumbnailBitmap = null;
                            wallpaperCache.thumbnailKey = 0;
                        } else if ((wallpaperCache.thumbnailBitmap == null
                                || wallpaperCache.thumbnailBitmap.isRecycled()
                                || wallpaperCache.thumbnailKey != thumbnailKey)
                                && !wallpaperCache.scheduled
                                && wallpaperCache.wallpaperBitmap != null
                                && !wallpaperCache.wallpaperBitmap.isRecycled()) {
                            wallpaperCache.scheduled = true;
                            schedule = true;
                        }
                    }
                    // The task is started after the lock is released.
                    if (schedule) {
                        ThreadUtils.executeParallel(new CallbackTask(wallpaperCache, thumbnailKey, 22));
                    }
                    Bitmap thumb;
                    // Whatever thumbnail exists now is used, even one made for an older key; a
                    // recycled one counts as none.
                    synchronized (wallpaperCache.lock) {
                        Bitmap thumbnail = wallpaperCache.thumbnailBitmap;
                        thumb = thumbnail != null && !thumbnail.isRecycled() ? wallpaperCache.thumbnailBitmap : null;
                    }
                    result.setBitmap(thumb);
                    // A positive offset registers the effect in the pending list, once only and
                    // through a weak reference so the effect can still be collected. Cleared
                    // entries met during the scan are pruned.
                    if (clampedMaxOffset > 0) {
                        boolean exists = false;
                        synchronized (wallpaperCache.lock) {
                            for (int j = wallpaperCache.pendingRunnables.size() - 1; j >= 0; --j) {
                                ShaderBlurEffect sb = (ShaderBlurEffect) ((WeakReference) wallpaperCache.pendingRunnables.get(j)).get();
                                if (sb == null) {
                                    wallpaperCache.pendingRunnables.remove(j);
                                } else if (sb == result) {
                                    exists = true;
                                    break;
                                }
                            }
                            if (!exists) {
                                wallpaperCache.pendingRunnables.add(new WeakReference(result));
                                Bitmap thumbnail = wallpaperCache.thumbnailBitmap;
                                // When a thumbnail for the current pending key is already present,
                                // it is handed to the effect on the main thread.
                                if (thumbnail != null && !thumbnail.isRecycled() && wallpaperCache.thumbnailKey == wallpaperCache.pendingKey) {
                                    pendingBitmap = wallpaperCache.thumbnailBitmap;
                                }
                            }
                        }
                        if (pendingBitmap != null) {
                            ThreadUtils.runOnMain(new DispatchRunnable3(result, pendingBitmap, false, 19));
                        }
                    }
                } else {
                    result.setBitmap(wallpaperCache.getCachedBitmap());
                }
                WallpaperState.register(result);
                // Compact styles also register as a WallpaperLock listener.
                if (popupStyle.compact) {
                    WallpaperLock.addListener(result);
                }
                return result;
            }
        }
        if (modeType == 1) {
            Bitmap bitmap = wallpaperCache.getCachedBitmap();
            if (bitmap != null) {
                // With a positive extraBias, position is used as the tint color, with alpha from
                // the clamped bias (0.5 gives 128); otherwise originalColor is the tint. A radius
                // of exactly 10 passes 0 as the second argument; any other radius passes 0.18.
                int tint = extraBias > 0.0f ? ColorTools.withAlpha(position, Math.round(clamp01(extraBias) * 255.0f)) : originalColor;
                final IconBackground colorBlurEffect = new ColorBlurEffect(tint, radius != 10 ? 0.18f : 0.0f);
                colorBlurEffect.setAlpha(strength);
                applyBlurToView(colorBlurEffect, bitmap, wallpaperCache, view);
                WallpaperState.register(colorBlurEffect);
                return colorBlurEffect;
            }
        }
        return null;
    }

    public static IconBackground createBlur(int modeType, int radius, View view, float strength, int originalColor, boolean fixedAlpha) {
        // Same as createBlurEffect with position 0 and extraBias 0, so mode 3 takes the thumbnail
        // path and mode 1 tints with originalColor.
        return createBlurEffect(modeType, radius, view, strength, originalColor, fixedAlpha, 0, 0.0f);
    }

    /**
     * Decodes pairs of hex digits in either case into bytes, e.g. "0aFF" gives {0x0a, (byte)
     * 0xff}. An odd length or a non-hex digit is logged and returns null. An empty string gives an
     * empty array.
     */
    public static byte[] hexToBytes(String str) {
        if (str.length() % 2 != 0) {
            Logger3.logError("Expected a string of even length");
            return null;
        }
        int length = str.length() / 2;
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            int index = i * 2;
            int high = Character.digit(str.charAt(index), 16);
            int low = Character.digit(str.charAt(index + 1), 16);
            if (high == -1 || low == -1) {
                Logger3.logError("input is not hexadecimal");
                return null;
            }
            result[i] = (byte) ((high * 16) + low);
        }
        return result;
    }

    /**
     * Resolves the Uri to a local File through the FileAccessor with short-circuiting. If resolving
     * throws IOException, the original exception is simply wrapped.
     */
    public static IOException getFileAccessError(FileAccessor pClient, Uri pEndpoint, IOException pException, String pName) {
        try {
            final ShortCircuitConverter fileSource = new ShortCircuitConverter();
            fileSource.shortCircuit = true;
            final File localFile = (File) pClient.resolve(pEndpoint, fileSource);

            // Every branch of the existence, type and permission checks ends in the same
            // diagnoseParentError call, so the result does not depend on which branch runs.
            if (localFile.exists()) {
                if (localFile.isFile()) {
                    if (localFile.canRead()) {
                        if (localFile.canWrite()) {
                            return diagnoseParentError(localFile, pException, pName);
                        } else {
                            return diagnoseParentError(localFile, pException, pName);
                        }
                    } else {
                        if (localFile.canWrite()) {
                            return diagnoseParentError(localFile, pException, pName);
                        } else {
                            return diagnoseParentError(localFile, pException, pName);
                        }
                    }
                } else {
                    if (localFile.canRead()) {
                        if (localFile.canWrite()) {
                            return diagnoseParentError(localFile, pException, pName);
                        } else {
                            return diagnoseParentError(localFile, pException, pName);
                        }
                    } else {
                        if (localFile.canWrite()) {
                            return diagnoseParentError(localFile, pException, pName);
                        } else {
                            return diagnoseParentError(localFile, pException, pName);
                        }
                    }
                }
            } else {
                return diagnoseParentError(localFile, pException, pName);
            }
        } catch (IOException e) {
            // A failure while resolving wraps pException as the cause of a new IOException that
            // carries no file details.
            return new IOException(pException);
        }
    }

    public static IOException diagnoseParentError(File pFile, IOException pException, String pName) {
        // With no parent, or with any parent state, the result comes from wrapFileError on the
        // file itself.
        final File partition = pFile.getParentFile();
        if (partition == null) {
            return wrapFileError(pFile, pException, pName);
        }
        if (partition.exists()) {
            if (partition.isDirectory()) {
                if (partition.canRead()) {
                    if (partition.canWrite()) {
                        return wrapFileError(pFile, pException, pName);
                    } else {
                        return wrapFileError(pFile, pException, pName);
                    }
                } else {
                    if (partition.canWrite()) {
                        return wrapFileError(pFile, pException, pName);
                    } else {
                        return wrapFileError(pFile, pException, pName);
                    }
                }
            } else {
                if (partition.canRead()) {
                    if (partition.canWrite()) {
                        return wrapFileError(pFile, pException, pName);
                    } else {
                        return wrapFileError(pFile, pException, pName);
                    }
                } else {
                    if (partition.canWrite()) {
                        return wrapFileError(pFile, pException, pName);
                    } else {
                        return wrapFileError(pFile, pException, pName);
                    }
                }
            }
        } else {
            return wrapFileError(pFile, pException, pName);
        }
    }

    /**
     * Builds "Inoperable file:" followed by the canonical path, free space and pName, then appends
     * the stat mode when Os.stat succeeds; pException is always the cause. If the canonical path
     * cannot be resolved, the message becomes "Inoperable file: failed" and the stat step is
     * skipped.
     */
    public static IOException wrapFileError(File pFile, IOException pException, String pName) {
        String msg;
        try {
            final String details = " canonical[" + pFile.getCanonicalPath() + "] freeSpace[" + pFile.getFreeSpace()
                    + "] protoName[" + pName + "]";
            msg = new StringBuilder(details.length() + 16).append("Inoperable file:").append(details).toString();
        } catch (IOException ignored) {
            msg = "Inoperable file:".concat(" failed");
            return new IOException(msg, pException);
        }
        try {
            // A failing stat is ignored, so the message keeps the details already gathered.
            final String mode = " mode[" + Os.stat(pFile.getCanonicalPath()).st_mode + "]";
            msg = msg + mode;
        } catch (Exception ignored) {
        }
        return new IOException(msg, pException);
    }

    /**
     * Sizes a HashSet so the expected number of entries fits under the 0.75 load factor. Below 3
     * it uses the size plus one after checkNonNegative, e.g. 2 gives 3. Otherwise it uses
     * ceil(size / 0.75), e.g. 12 gives 16, and from 2^30 up it caps at Integer.MAX_VALUE.
     */
    public static HashSet newHashSetWithCapacity(int i) {
        int i2;
        if (i < 3) {
            ConsentFormTask.checkNonNegative(i, "expectedSize");
            i2 = i + 1;
        } else {
            i2 = i < 1073741824 ? (int) Math.ceil(i / 0.75d) : Integer.MAX_VALUE;
        }
        return new HashSet<>(i2);
    }

    /**
     * Converts to HSL, raises saturation by 15% (capped at 1) and adds 0.14 to lightness (capped
     * at 0.85), then converts back by the chroma method. Color.rgb returns an opaque color, so the
     * input alpha is dropped. E.g. HSL (0, 1, 0.5) reaches lightness 0.64, c = 0.72 and m = 0.28,
     * giving RGB 255, 71, 71.
     */
    public static int darkenColor(int color) {
        float[] hsl = new float[3];
        androidx.core.graphics.ColorUtils.RGBToHSL(Color.red(color), Color.green(color), Color.blue(color), hsl);

        // Increase saturation
        hsl[1] = Math.min(1.0f, hsl[1] * 1.15f);
        // Increase lightness
        hsl[2] = Math.min(0.85f, hsl[2] + 0.14f);

        // c is the chroma, m lifts every channel to the lightness, and x is the middle channel
        // within the hue's 60-degree sector.
        float c = (1f - Math.abs(2f * hsl[2] - 1f)) * hsl[1];
        float m = hsl[2] - 0.5f * c;
        float h = hsl[0];
        float x = c * (1.0f - Math.abs(h / 60.0f % 2.0f - 1.0f));

        int red = 0, green = 0, blue = 0;
        switch ((int) h / 60) {
            case 0:
                red = Math.round(255.0f * (c + m));
                green = Math.round(255.0f * (x + m));
                blue = Math.round(255.0f * m);
                break;
            case 1:
                red = Math.round(255.0f * (x + m));
                green = Math.round(255.0f * (c + m));
                blue = Math.round(255.0f * m);
                break;
            case 2:
                red = Math.round(255.0f * m);
                green = Math.round(255.0f * (c + m));
                blue = Math.round(255.0f * (x + m));
                break;
            case 3:
                red = Math.round(255.0f * m);
                green = Math.round(255.0f * (x + m));
                blue = Math.round(255.0f * (c + m));
                break;
            case 4:
                red = Math.round(255.0f * (x + m));
                green = Math.round(255.0f * m);
                blue = Math.round(255.0f * (c + m));
                break;
            // A hue of exactly 360 lands in sector 6, which is treated like sector 5.
            case 5:
            case 6:
                red = Math.round(255.0f * (c + m));
                green = Math.round(255.0f * m);
                blue = Math.round(255.0f * (x + m));
                break;
        }

        return Color.rgb(
                ColorMath.clampByte(red),
                ColorMath.clampByte(green),
                ColorMath.clampByte(blue));
    }

    public static void updateBlurPosition(IconBackground iconBackground, View view) {
        // Null arguments are ignored. A detached view keeps its previous offset, because its
        // location is read only while it is attached.
        if (iconBackground == null || view == null) {
            return;
        }
        if (view.isAttachedToWindow()) {
            int[] iArr = screenLocation;
            view.getLocationOnScreen(iArr);
            iconBackground.setOffset(iArr[0], iArr[1]);
        }
    }

    public static boolean isKnownProductId(String productId, ProductIdProvider ids) {
        // True when both arguments are non-null and productId matches either the alternate id or
        // the main id.
        if (productId != null && ids != null) {
            return productId.equals(ids.getAltProductId()) || productId.equals(ids.getMainProductId());
        }
        return false;
    }

    public static PurchaseRecord pickLatestPurchase(PurchaseRecord current, PurchaseRecord candidate, ProductIdProvider ids) {
        // Keeps the record with the later purchase time, and with no current record the candidate
        // wins. candidate must be non-null whenever current is set.
        if (current != null) {
            long candidateTime = candidate.purchaseTime;
            long currentTime = current.purchaseTime;
            // On equal times the candidate wins only if it alone matches the alternate product
            if (candidateTime <= currentTime && (candidateTime != currentTime || ids == null
                    || !Objects.equals(candidate.productId, ids.getAltProductId())
                    || Objects.equals(current.productId, ids.getAltProductId()))) {
                return current;
            }
        }
        return candidate;
    }

    public static JsonElement parseReader(JsonTokenReader reader) {
        // Strictness 2 is lowered to 1 for this parse, and the caller's setting is restored in
        // finally, even when parsing fails. A stack overflow or memory exhaustion, e.g. from
        // deeply nested input, becomes a JsonParseError.
        int strictness = reader.strictness;
        if (strictness == 2) {
            reader.strictness = 1;
        }
        try {
            return CommonHelpers.parseJson(reader);
        } catch (StackOverflowError | OutOfMemoryError e) {
            throw new JsonParseError("Failed parsing JSON source: " + reader + " to Json", e);
        } finally {
            reader.setStrictness(strictness);
        }
    }

    /**
     * Parses a whole string, and leftover content after a non-null value is a syntax error.
     * Malformed input and bad numbers become JsonSyntaxError; I/O failures become JsonIoError.
     */
    public static JsonElement parseString(String json) {
        StringReader reader = new StringReader(json);
        try {
            JsonTokenReader jsonReader = new JsonTokenReader(reader);
            JsonElement element = parseReader(jsonReader);
            // 10 is the end-of-document token
            if (!(element instanceof JsonNullNode) && jsonReader.peekToken() != 10) {
                throw new JsonSyntaxError("Did not consume the entire document.");
            }
            return element;
        } catch (MalformedJsonError | NumberFormatException e) {
            throw new JsonSyntaxError(e);
        } catch (IOException e) {
            throw new JsonIoError(e);
        }
    }

    /** The reference itself; a null one fails with NullPointerException. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** As checkNotNull, the failure carrying the message. */
    public static <T> T checkNotNullMessage(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /**
     * As checkNotNull, but message becomes text through String.valueOf only on failure, so its
     * toString runs only then.
     */
    public static <T> T checkNotNullWithMessage(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /** The string itself; a null or empty one fails with IllegalArgumentException. */
    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    /**
     * As checkNotEmpty, with message turned into text by String.valueOf, so a null message reads
     * "null".
     */
    public static String checkNotEmptyWithMessage(String value, Object message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return value;
    }

    public static int getLayoutValue(Context context, boolean adFree) {
        // Combines the current layout mode with a fresh snapshot of the home state for this
        // context and ad-free flag.
        HomeLayoutState homeState = HomeLayoutState.capture(context, adFree);
        return AppUtils4.resolveFlagState(AppUtils4.getLayoutMode(), homeState);
    }

    /**
     * Recodes a 32-byte little-endian scalar into 256 signed digits between -15 and 15, one per
     * bit position. A set bit absorbs each of the next six set bits while its digit stays within
     * 15. E.g. bits 0 and 1 set: digits[0] becomes 1 + 2 = 3 and digits[1] becomes 0.
     */
    public static byte[] toSlidingWindow(byte[] scalar) {
        byte[] digits = new byte[256];
        for (int i = 0; i < 256; i++) {
            digits[i] = (byte) (1 & (scalar[i >> 3] & 0xff) >> (i & 7));
        }
        for (int i = 0; i < 256; i++) {
            if (digits[i] != 0) {
                for (int shift = 1; shift <= 6; shift++) {
                    int j = i + shift;
                    if (j >= 256) {
                        break;
                    }
                    byte next = digits[j];
                    if (next != 0) {
                        byte current = digits[i];
                        // Merging would exceed 15, so the later digit's weight is subtracted
                        // instead and 1 is carried upward: ones become zeros up to the first zero,
                        // which becomes 1. If even the subtraction would go below -15, the scan
                        // for this position stops.
                        if ((next << shift) + current > 15) {
                            if (current - (next << shift) >= -15) {
                                digits[i] = (byte) (current - (next << shift));
                                // Propagate the carry upwards
                                for (; j < 256; j++) {
                                    if (digits[j] == 0) {
                                        digits[j] = 1;
                                        break;
                                    }
                                    digits[j] = 0;
                                }
                                continue;
                            }
                            break;
                        }
                        digits[i] = (byte) (current + (next << shift));
                        digits[j] = 0;
                    }
                }
            }
        }
        return digits;
    }

    public static boolean isCrossWindowBlurEnabled(Context context) {
        // Only API 31+ can report cross-window blur. A null context, a missing service or a
        // RuntimeException gives false.
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                WindowManager windowManager = (WindowManager) context.getSystemService("window");
                if (windowManager != null && windowManager.isCrossWindowBlurEnabled()) {
                    return true;
                }
            } catch (RuntimeException ignored) {
            }
        }
        return false;
    }

    /**
     * Fills a new Glide Registry with the library's default encoders, decoders, transcoders and
     * model loaders for this API level, then lets appModule add its own. Within a pair of types,
     * appended entries are tried in the order added, so earlier registrations take priority.
     */
    public static com.bumptech.glide.Registry createRegistry(com.bumptech.glide.a glide, List modules, AppModule appModule) {
        com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool = glide.a;
        ArrayPool arrayPool = glide.d;
        com.bumptech.glide.GlideContext glideContext = glide.c;
        Context applicationContext = glideContext.getApplicationContext();
        com.bumptech.glide.Registry registry = new com.bumptech.glide.Registry();
        Class byteArrayClass = byte[].class;
        com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser defaultParser = new com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser();
        // The registry appends header parsers under its own lock.
        registry.register(defaultParser);
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 27) {
            com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser exifParser = new com.bumptech.glide.load.resource.bitmap.ExifInterfaceImageHeaderParser();
            registry.register(exifParser);
        }
        Resources resources = applicationContext.getResources();
        List headerParsers = registry.getImageHeaderParsers();
        com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder gifBufferDecoder = new com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder(applicationContext, headerParsers, bitmapPool, arrayPool);
        com.bumptech.glide.load.ResourceDecoder parcelVideoDecoder = com.bumptech.glide.load.resource.bitmap.VideoDecoder.parcel(bitmapPool);
        com.bumptech.glide.load.resource.bitmap.Downsampler downsampler = new com.bumptech.glide.load.resource.bitmap.Downsampler(registry.getImageHeaderParsers(), resources.getDisplayMetrics(), bitmapPool, arrayPool);
        com.bumptech.glide.load.ResourceDecoder streamBitmapDecoder;
        com.bumptech.glide.load.ResourceDecoder bufferBitmapDecoder;
        // API 28+ with ImageDecoder enabled for bitmaps decodes through ImageDecoder. Otherwise
        // both stream and buffer decoding go through the shared Downsampler.
        if (sdk >= 28 && glide.imageDecoderForBitmaps()) {
            streamBitmapDecoder = new com.bumptech.glide.load.resource.bitmap.InputStreamBitmapImageDecoderResourceDecoder();
            bufferBitmapDecoder = new com.bumptech.glide.load.resource.bitmap.ByteBufferBitmapImageDecoderResourceDecoder();
        } else {
            bufferBitmapDecoder = new com.bumptech.glide.load.resource.bitmap.ByteBufferBitmapDecoder(downsampler);
            streamBitmapDecoder = new com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder(downsampler, arrayPool);
        }
        if (sdk >= 28) {
            registry.append("Animation", InputStream.class, Drawable.class, com.bumptech.glide.load.resource.drawable.AnimatedImageDecoder.streamDecoder(headerParsers, arrayPool));
            registry.append("Animation", ByteBuffer.class, Drawable.class, com.bumptech.glide.load.resource.drawable.AnimatedImageDecoder.byteBufferDecoder(headerParsers, arrayPool));
        }
        com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder resourceDrawableDecoder = new com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder(applicationContext);
        com.bumptech.glide.load.resource.bitmap.BitmapEncoder bitmapEncoder = new com.bumptech.glide.load.resource.bitmap.BitmapEncoder(arrayPool);
        com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder bitmapBytesTranscoder = new com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder();
        com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder gifBytesTranscoder = new com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder();
        ContentResolver contentResolver = applicationContext.getContentResolver();
        registry.append(ByteBuffer.class, new com.bumptech.glide.load.model.ByteBufferEncoder());
        registry.append(InputStream.class, new com.bumptech.glide.load.model.StreamEncoder(arrayPool));
        registry.append("Bitmap", ByteBuffer.class, Bitmap.class, bufferBitmapDecoder);
        registry.append("Bitmap", InputStream.class, Bitmap.class, streamBitmapDecoder);
        String fingerprint = Build.FINGERPRINT;
        // Decoding bitmaps from parcel file descriptors, and the matching rewinder below, are
        // skipped when running under Robolectric.
        if (!"robolectric".equals(fingerprint)) {
            registry.append("Bitmap", ParcelFileDescriptor.class, Bitmap.class, new com.bumptech.glide.load.resource.bitmap.ParcelFileDescriptorBitmapDecoder(downsampler));
        }
        registry.append("Bitmap", AssetFileDescriptor.class, Bitmap.class, com.bumptech.glide.load.resource.bitmap.VideoDecoder.asset(bitmapPool));
        registry.append("Bitmap", ParcelFileDescriptor.class, Bitmap.class, parcelVideoDecoder);
        com.bumptech.glide.load.model.UnitModelLoader.Factory unitFactory = com.bumptech.glide.load.model.UnitModelLoader.Factory.getInstance();
        registry.append(Bitmap.class, Bitmap.class, unitFactory);
        registry.append("Bitmap", Bitmap.class, Bitmap.class, new com.bumptech.glide.load.resource.bitmap.UnitBitmapDecoder());
        registry.append(Bitmap.class, bitmapEncoder);
        registry.append("BitmapDrawable", ByteBuffer.class, BitmapDrawable.class, new com.bumptech.glide.load.resource.bitmap.BitmapDrawableDecoder(resources, bufferBitmapDecoder));
        registry.append("BitmapDrawable", InputStream.class, BitmapDrawable.class, new com.bumptech.glide.load.resource.bitmap.BitmapDrawableDecoder(resources, streamBitmapDecoder));
        registry.append("BitmapDrawable", ParcelFileDescriptor.class, BitmapDrawable.class, new com.bumptech.glide.load.resource.bitmap.BitmapDrawableDecoder(resources, parcelVideoDecoder));
        registry.append(BitmapDrawable.class, new com.bumptech.glide.load.resource.bitmap.BitmapDrawableEncoder(bitmapPool, bitmapEncoder));
        registry.append("Animation", InputStream.class, com.bumptech.glide.load.resource.gif.GifDrawable.class, new com.bumptech.glide.load.resource.gif.StreamGifDecoder(headerParsers, gifBufferDecoder, arrayPool));
        registry.append("Animation", ByteBuffer.class, com.bumptech.glide.load.resource.gif.GifDrawable.class, gifBufferDecoder);
        registry.append(com.bumptech.glide.load.resource.gif.GifDrawable.class, new com.bumptech.glide.load.resource.gif.GifDrawableEncoder());
        registry.append(com.bumptech.glide.gifdecoder.GifDecoder.class, com.bumptech.glide.gifdecoder.GifDecoder.class, unitFactory);
        registry.append("Bitmap", com.bumptech.glide.gifdecoder.GifDecoder.class, Bitmap.class, new com.bumptech.glide.load.resource.gif.GifFrameResourceDecoder(bitmapPool));
        registry.append("legacy_append", Uri.class, Drawable.class, resourceDrawableDecoder);
        registry.append("legacy_append", Uri.class, Bitmap.class, new com.bumptech.glide.load.resource.bitmap.ResourceBitmapDecoder(resourceDrawableDecoder, bitmapPool));
        registry.register(new com.bumptech.glide.load.resource.bytes.ByteBufferRewinder.Factory());
        registry.append(File.class, ByteBuffer.class, new com.bumptech.glide.load.model.ByteBufferFileLoader.Factory());
        registry.append(File.class, InputStream.class, new com.bumptech.glide.load.model.FileLoader.StreamFactory());
        registry.append("legacy_append", File.class, File.class, new com.bumptech.glide.load.resource.file.FileDecoder());
        registry.append(File.class, ParcelFileDescriptor.class, new com.bumptech.glide.load.model.FileLoader.FileDescriptorFactory());
        registry.append(File.class, File.class, unitFactory);
        registry.register(new com.bumptech.glide.load.data.InputStreamRewinder.Factory(arrayPool));
        if (!"robolectric".equals(fingerprint)) {
            registry.register(new com.bumptech.glide.load.data.ParcelFileDescriptorRewinder.Factory());
        }
        com.bumptech.glide.load.model.ModelLoaderFactory resourceIdStreamFactory = com.bumptech.glide.load.model.DirectResourceLoader.inputStreamFactory(applicationContext);
        com.bumptech.glide.load.model.ModelLoaderFactory resourceIdDescriptorFactory = com.bumptech.glide.load.model.DirectResourceLoader.assetFileDescriptorFactory(applicationContext);
        com.bumptech.glide.load.model.ModelLoaderFactory resourceIdDrawableFactory = com.bumptech.glide.load.model.DirectResourceLoader.drawableFactory(applicationContext);
        Class<Integer> intClass = int.class;
        registry.append(intClass, InputStream.class, resourceIdStreamFactory);
        registry.append(Integer.class, InputStream.class, resourceIdStreamFactory);
        registry.append(intClass, AssetFileDescriptor.class, resourceIdDescriptorFactory);
        registry.append(Integer.class, AssetFileDescriptor.class, resourceIdDescriptorFactory);
        registry.append(intClass, Drawable.class, resourceIdDrawableFactory);
        registry.append(Integer.class, Drawable.class, resourceIdDrawableFactory);
        registry.append(Uri.class, InputStream.class, com.bumptech.glide.load.model.ResourceUriLoader.newStreamFactory(applicationContext));
        registry.append(Uri.class, AssetFileDescriptor.class, com.bumptech.glide.load.model.ResourceUriLoader.newAssetFileDescriptorFactory(applicationContext));
        com.bumptech.glide.load.model.ResourceLoader.UriFactory resourceUriFactory = new com.bumptech.glide.load.model.ResourceLoader.UriFactory(resources);
        com.bumptech.glide.load.model.ResourceLoader.AssetFileDescriptorFactory resourceDescriptorFactory = new com.bumptech.glide.load.model.ResourceLoader.AssetFileDescriptorFactory(resources);
        com.bumptech.glide.load.model.ResourceLoader.StreamFactory resourceStreamFactory = new com.bumptech.glide.load.model.ResourceLoader.StreamFactory(resources);
        registry.append(Integer.class, Uri.class, resourceUriFactory);
        registry.append(intClass, Uri.class, resourceUriFactory);
        registry.append(Integer.class, AssetFileDescriptor.class, resourceDescriptorFactory);
        registry.append(intClass, AssetFileDescriptor.class, resourceDescriptorFactory);
        registry.append(Integer.class, InputStream.class, resourceStreamFactory);
        registry.append(intClass, InputStream.class, resourceStreamFactory);
        registry.append(String.class, InputStream.class, new com.bumptech.glide.load.model.DataUrlLoader.StreamFactory());
        registry.append(Uri.class, InputStream.class, new com.bumptech.glide.load.model.DataUrlLoader.StreamFactory());
        registry.append(String.class, InputStream.class, new com.bumptech.glide.load.model.StringLoader.StreamFactory());
        registry.append(String.class, ParcelFileDescriptor.class, new com.bumptech.glide.load.model.StringLoader.FileDescriptorFactory());
        registry.append(String.class, AssetFileDescriptor.class, new com.bumptech.glide.load.model.StringLoader.AssetFileDescriptorFactory());
        registry.append(Uri.class, InputStream.class, new com.bumptech.glide.load.model.AssetUriLoader.StreamFactory(applicationContext.getAssets()));
        registry.append(Uri.class, AssetFileDescriptor.class, new com.bumptech.glide.load.model.AssetUriLoader.FileDescriptorFactory(applicationContext.getAssets()));
        registry.append(Uri.class, InputStream.class, new com.bumptech.glide.load.model.stream.MediaStoreImageThumbLoader.Factory(applicationContext));
        registry.append(Uri.class, InputStream.class, new com.bumptech.glide.load.model.stream.MediaStoreVideoThumbLoader.Factory(applicationContext));
        if (sdk >= 29) {
            registry.append(Uri.class, InputStream.class, new com.bumptech.glide.load.model.stream.QMediaStoreUriLoader.InputStreamFactory(applicationContext));
            registry.append(Uri.class, ParcelFileDescriptor.class, new com.bumptech.glide.load.model.stream.QMediaStoreUriLoader.FileDescriptorFactory(applicationContext));
        }
        registry.append(Uri.class, InputStream.class, new com.bumptech.glide.load.model.UriLoader.StreamFactory(contentResolver));
        registry.append(Uri.class, ParcelFileDescriptor.class, new com.bumptech.glide.load.model.UriLoader.FileDescriptorFactory(contentResolver));
        registry.append(Uri.class, AssetFileDescriptor.class, new com.bumptech.glide.load.model.UriLoader.AssetFileDescriptorFactory(contentResolver));
        registry.append(Uri.class, InputStream.class, new com.bumptech.glide.load.model.UrlUriLoader.StreamFactory());
        registry.append(URL.class, InputStream.class, new com.bumptech.glide.load.model.stream.UrlLoader.StreamFactory());
        registry.append(Uri.class, File.class, new com.bumptech.glide.load.model.MediaStoreFileLoader.Factory(applicationContext));
        registry.append(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class, new com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Factory());
        registry.append(byteArrayClass, ByteBuffer.class, new com.bumptech.glide.load.model.ByteArrayLoader.ByteBufferFactory());
        registry.append(byteArrayClass, InputStream.class, new com.bumptech.glide.load.model.ByteArrayLoader.StreamFactory());
        registry.append(Uri.class, Uri.class, unitFactory);
        registry.append(Drawable.class, Drawable.class, unitFactory);
        registry.append("legacy_append", Drawable.class, Drawable.class, new com.bumptech.glide.load.resource.drawable.UnitDrawableDecoder());
        registry.register(Bitmap.class, BitmapDrawable.class, new com.bumptech.glide.load.resource.transcode.BitmapDrawableTranscoder(resources));
        registry.register(Bitmap.class, byteArrayClass, bitmapBytesTranscoder);
        registry.register(Drawable.class, byteArrayClass, new ResourceHolder(bitmapPool, bitmapBytesTranscoder, gifBytesTranscoder, false, 8));
        registry.register(com.bumptech.glide.load.resource.gif.GifDrawable.class, byteArrayClass, gifBytesTranscoder);
        com.bumptech.glide.load.ResourceDecoder bufferVideoDecoder = com.bumptech.glide.load.resource.bitmap.VideoDecoder.byteBuffer(bitmapPool);
        registry.append("legacy_append", ByteBuffer.class, Bitmap.class, bufferVideoDecoder);
        registry.append("legacy_append", ByteBuffer.class, BitmapDrawable.class, new com.bumptech.glide.load.resource.bitmap.BitmapDrawableDecoder(resources, bufferVideoDecoder));
        Iterator iterator = modules.iterator();
        // Any element in modules makes this throw the exception built by iteratorCastError; only
        // an empty list gets past.
        if (iterator.hasNext()) {
            throw ConcatHelpers.iteratorCastError(iterator);
        }
        // appModule runs last, so its registrations are added after all the defaults.
        if (appModule != null) {
            appModule.registerComponents();
        }
        return registry;
    }

    /**
     * Runs reduce from the start, or from the end when fromStart is false, with the callback and
     * an optional initial value. Without an initial value the first visited element seeds the
     * accumulator, and an empty array logs and returns null. E.g. [1, 2, 3] with a sum callback
     * from the start seeds 1, then calls (1, 2, 1) for 3 and (3, 3, 2) for 6.
     */
    public static ScriptValue reduceArray(ArrayValue array, ScriptContext scope, ArrayList args, boolean fromStart) {
        ArgumentValidator.requireAtLeast("reduce", 1, args);
        ArgumentValidator.requireAtMost("reduce", 2, args);
        ScriptValue callbackArg = (ScriptValue) args.get(0);
        ScriptValue callback = ((TypedHolder) scope.evaluator).resolveNode(scope, callbackArg);
        if (callback instanceof ScriptFunction) {
            ScriptValue accumulator;
            if (args.size() == 2) {
                ScriptValue initialArg = (ScriptValue) args.get(1);
                accumulator = ((TypedHolder) scope.evaluator).resolveNode(scope, initialArg);
                if (accumulator instanceof ScriptSignal) {
                    Logger3.logError("Failed to parse initial value");
                    return null;
                }
            } else {
                if (array.length() == 0) {
                    Logger3.logWarning("Empty array with no initial value error");
                    return null;
                }
                accumulator = null;
            }
            ScriptFunction function = (ScriptFunction) callback;
            int length = array.length();
            int index = fromStart ? 0 : length - 1;
            int end = fromStart ? length - 1 : 0;
            int step = fromStart ? 1 : -1;
            if (accumulator == null) {
                accumulator = array.get(index);
                index += step;
            }
            // (end - index) * step >= 0 covers both directions: from the start it runs while index
            // <= end, and from the back while index >= 0. Holes that array.has rejects are
            // skipped.
            for (; (end - index) * step >= 0; index += step) {
                if (array.has(index)) {
                    ScriptValue element = array.get(index);
                    Double position = (double) index;
                    accumulator = function.call(scope, Arrays.asList(new ScriptValue[]{accumulator, element, new NumberValue(position), array}));
                    // A ScriptSignal from the callback aborts the whole reduce with null.
                    if (accumulator instanceof ScriptSignal) {
                        Logger3.logWarning("Reduce operation failed");
                        return null;
                    }
                }
            }
            return accumulator;
        }
        Logger3.logError("Callback should be a method");
        return null;
    }

    /**
     * Calls callback(element, index, array) for each present index in iterator order. An outcome
     * equal to stopValue ends the walk. With keepValue set, only outcomes equal to it are kept; a
     * null keepValue keeps every outcome. The outcome, not the element, is stored at the element's
     * index, so the result keeps the source's gaps.
     */
    public static ArrayValue filterArray(ArrayValue array, ScriptContext scope, ScriptFunction callback, Boolean stopValue, Boolean keepValue) {
        ArrayValue result = new ArrayValue();
        Iterator iterator = array.indexIterator();
        while (iterator.hasNext()) {
            int index = (Integer) iterator.next();
            if (!array.has(index)) {
                continue;
            }
            ScriptValue element = array.get(index);
            Double position = (double) index;
            ScriptValue outcome = callback.call(scope, Arrays.asList(new ScriptValue[]{element, new NumberValue(position), array}));
            if (outcome.asBoolean().equals(stopValue)) {
                break;
            }
            if (keepValue != null && !outcome.asBoolean().equals(keepValue)) {
                continue;
            }
            result.set(index, outcome);
        }
        return result;
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds dp times density to the nearest pixel, e.g. 22dp at density 2.75 is 60.5, which
        // rounds to 61.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Acts only when current is the main product. It gathers the other records that are in
     * purchase state 1, have a non-empty token and are for the alternate product, sorted by
     * IndexedComparator(5). Otherwise it returns the shared immutable empty list, which callers
     * must not modify.
     */
    public static List findRelatedPurchases(PurchaseRecord current, List purchases, ProductIdProvider ids) {
        if (matchesProduct(current, ids) && purchases != null) {
            ArrayList related = new ArrayList<>();
            for (PurchaseRecord record : (List<PurchaseRecord>) purchases) {
                if (record != null && record != current && record.purchaseState == 1) {
                    String token = record.token;
                    if (token != null && !token.isEmpty() && ids != null && Objects.equals(record.productId, ids.getAltProductId())) {
                        related.add(record);
                    }
                }
            }
            Collections.sort(related, new IndexedComparator(5));
            return related;
        }
        return Collections.EMPTY_LIST;
    }

    // Safe-parcel writing: each field starts with a header int, its id in the low 16 bits and its
    // byte size in the high 16 bits; a size that does not fit is marked 0xFFFF and follows as an
    // int. CommonUtils2 reads this format.

    /** Writes a field header of a known size. */
    public static void writeIntPair(Parcel parcel, int id, int size) {
        // Sizes up to 0xFFFE fit in the header's top half, e.g. id 2 with size 8 gives 0x00080002.
        // Larger sizes write the 0xFFFF marker and then the size as a second int.
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    /** Starts a field whose size is filled in by finishHeader; returns where its data starts. */
    public static int beginHeader(Parcel parcel, int id) {
        // Always uses the long form, with 0 as a placeholder size for finishHeader to replace.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Patches the size of a field opened by beginHeader. start is the data start it returned, so
     * the placeholder sits 4 bytes before it. E.g. start 108 and end 120 writes 12 at 104, then
     * moves back to 120 so later writes append.
     */
    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** A null value is left out, so the reader keeps its default. */
    public static void writeStringField(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        // Each field writer follows this pattern: skip a null value, open a header, write the
        // value with Parcel's own method, then backfill the size.
        int start = beginHeader(parcel, id);
        parcel.writeString(value);
        finishHeader(parcel, start);
    }

    public static void writeParcelableField(Parcel parcel, int id, android.os.Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        // flags pass straight through to the value's own writeToParcel.
        value.writeToParcel(parcel, flags);
        finishHeader(parcel, start);
    }

    public static void writeBundleField(Parcel parcel, int id, android.os.Bundle value) {
        if (value == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeBundle(value);
        finishHeader(parcel, start);
    }

    public static void writeStringListField(Parcel parcel, int id, java.util.List value) {
        if (value == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeStringList(value);
        finishHeader(parcel, start);
    }

    /** Read back with Parcel.createTypedArray. */
    public static void writeTypedArrayField(Parcel parcel, int id, android.os.Parcelable[] values, int flags) {
        if (values == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeTypedArray(values, flags);
        finishHeader(parcel, start);
    }

    public static void writeByteArrayField(Parcel parcel, int id, byte[] value) {
        if (value == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        // writeByteArray writes the length before the bytes, and Parcel.createByteArray reads that
        // form back.
        parcel.writeByteArray(value);
        finishHeader(parcel, start);
    }

    /** Read back with Parcel.createIntArray. */
    public static void writeIntArrayField(Parcel parcel, int id, int[] value) {
        if (value == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeIntArray(value);
        finishHeader(parcel, start);
    }

    /** Read back with Parcel.createTypedArrayList. */
    public static void writeParcelableListField(Parcel parcel, int id, java.util.List value) {
        if (value == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeTypedList(value);
        finishHeader(parcel, start);
    }

    /** Writes a remote interface argument as its binder; null stays null. */
    public static void writeInterface(Parcel parcel, android.os.IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    /** Gives the view's layout the spec's height (only when it has layout params). */
    public static void applyHeight(View view, HeightSpec spec) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height != spec.height) {
            params.height = spec.height;
            view.setLayoutParams(params);
        }
    }

    /**
     * A legacy snapshot's widget row as a home item, resolved as the layout import resolves its
     * widgets (AdEventListener.createItem): provider, label, user and cell, no widget id.
     */
    public static LauncherItemEntity resolveWidget(long screenId, int screen, ItemGroup source, CompositeHolder holder) {
        // Both list arguments to WidgetSpec are the shared immutable empty list.
        return LauncherItemUtils.createWidgetItem(screenId, screen, new WidgetSpec(3, source.name, source.label, "", source.timestamp, source.offset, source.flags, source.type, source.columns, source.rows, java.util.Collections.EMPTY_LIST, java.util.Collections.EMPTY_LIST), new WidgetSpecResolver(CoreApplication.instance));
    }
}
