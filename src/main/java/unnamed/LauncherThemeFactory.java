/*
 * One class implements many unrelated callback and factory interfaces, with kind chosen at
 * construction. Only get() and write() read kind; every other method behaves the same for any
 * kind. The behaviour covers MAC lookup, proxy selection, restore-failure logging, a Glide
 * cross-fade, file and asset descriptors for media sources, a paywall dialog, and exporting the
 * applied launcher theme as a ThemeExportRequest. Several interface methods are empty or return
 * null or false, so using the object through those interfaces has no effect.
 */
package unnamed;

import com.bumptech.glide.RequestManager;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdEventCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ProxySelector;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Mac;

import org.json.JSONException;
import org.json.JSONObject;

public final class LauncherThemeFactory implements ValueCallback, ActivityPopupFactory, ThemePackageBuilder, ThemeProvider, DispatcherFactory, StreamOpener, com.bumptech.glide.request.transition.Transition, OpenHelperFactory, MediaSourceInitializer, ItemPredicate, SectionTitleViewFactory, SharedResource, Provider3, RequestManagerFactory, MacProvider, BannerAdEventCallback, AssetLoaderFactory, ProxySelectorProvider, LauncherHooks, RestoreErrorReporter {
    /**
     * Read only by get() and write(). The IconShapePanel constructor ignores its argument and
     * fixes this at 12.
     */
    public final int kind;

    public LauncherThemeFactory(IconShapePanel iconShapePanel) {
        this.kind = 12;
    }

    public LauncherThemeFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Builds the key from TokenHasher's digest of the server URL, cut to at most 24 characters.
     * For example, a 64-character digest keeps its first 24, while a 10-character digest is used
     * whole.
     */
    public static String negativeCacheKey(String serverUrl) {
        String digest = TokenHasher.hash(serverUrl);
        return "dna_premium_verify_negative_cache_".concat(digest.substring(0, Math.min(24, digest.length())));
    }

    /**
     * The unchecked cast to T lets a checked exception leave a method that does not declare it.
     * Callers write "throw rethrow(th)" so the compiler treats the branch as ending there; the
     * method itself never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    @Override
    public void onEntries(Map list) {
    }

    /**
     * Returns an unbounded cached thread pool whose threads are named from the "grpc-okhttp-%d"
     * pattern; write() with any kind other than 7 shuts such an executor down.
     */
    public Object createExecutor() {
        return Executors.newCachedThreadPool(ThreadFactories.named("grpc-okhttp-%d"));
    }

    public com.bumptech.glide.request.RequestOptions build() {
        com.bumptech.glide.request.RequestOptions glideRequestOptions = new com.bumptech.glide.request.RequestOptions();
        return glideRequestOptions;
    }

    /**
     * translationY is animated to the absolute value i, not moved by i, over 500 ms;
     * FadeOutListener receives the view and the task.
     */
    public static void slideInView(View view, int i, DispatchTask7 dispatchTask7) {
        view.animate().translationY(i).setDuration(500).setListener(new FadeOutListener(view, dispatchTask7)).setInterpolator(InterpolatorCache.getPathInterpolator(2.0f)).start();
    }

    /**
     * With no provider, Mac.getInstance picks the first installed provider that supports the
     * algorithm; otherwise only the given provider is asked. An unsupported name throws
     * NoSuchAlgorithmException.
     */
    @Override
    public Object createInstance(String construction, Provider provider) throws NoSuchAlgorithmException {
        if (provider == null) {
            return Mac.getInstance(construction);
        } else {
            return Mac.getInstance(construction, provider);
        }
    }

    /** The same Mac lookup as createInstance, under MacProvider's name. */
    @Override
    public Object getMacInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        return createInstance(algorithm, provider);
    }

    public View createView(Context context) {
        return null;
    }

    @Override
    public void prepare(Context context) {
    }

    @Override
    public void reset() {
    }

    @Override
    public Object get() {
        // kind 8 yields the direct-only selector (NullProxySelector). Every other kind returns the JVM-wide
        // default proxy selector.
        switch (this.kind) {
            case 8:
                return NullProxySelector.INSTANCE;
            default:
                return ProxySelector.getDefault();
        }
    }

    /**
     * The counter is a static shared across all instances and keeps increasing, so only the first
     * five calls in the process log anything.
     */
    @Override
    public void onKey(String string) {
        // Only the first few failures are reported.
        if (FeatureItem2.failureReports.incrementAndGet() <= 5) {
            AnalyticsParam actionParam = BackupUtils.createLogParam("restore_report_failed", "action");
            // The code is trimmed; a blank value becomes "unknown" and a longer one is cut to 64
            // characters. For example, a 100-character code keeps its first 64. A null argument
            // fails on trim.
            String trim = string.trim();
            if (trim.isEmpty()) {
                trim = "unknown";
            } else if (trim.length() > 64) {
                trim = trim.substring(0, 64);
            }
            BackupUtils.logEvent("dna_billing_event", actionParam, BackupUtils.createLogParam(trim, "error_code"));
        }
    }

    @Override
    public DatabaseConnection create(ChipSelectionState target) {
        // Copies the target's five fields into a LazyDatabaseOpenHelper, casting storage to
        // Context, selectedIds to String and owner to SwipeDragCallback; any other runtime type
        // throws ClassCastException.
        return new LazyDatabaseOpenHelper((Context) target.storage, (String) target.selectedIds, (SwipeDragCallback) target.owner, target.singleChoice, target.alternateFlag);
    }

    @Override
    public Class getDataClass() {
        // Pairs with read(), which opens a ParcelFileDescriptor, and with write() under kind 7,
        // which closes one.
        return ParcelFileDescriptor.class;
    }

    @Override
    public void write(Object obj) {
        try {
            // Kind 7 closes a ParcelFileDescriptor; every other kind shuts down an
            // ExecutorService. Any failure, including an IOException from close, is rethrown
            // unchanged.
            switch (this.kind) {
                case 7:
                    ((ParcelFileDescriptor) obj).close();
                    break;
                default:
                    ((ExecutorService) ((Executor) obj)).shutdown();
                    break;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void setExtractorSource(MediaExtractor mediaExtractor, Object obj) throws IOException {
        AssetFileDescriptor obj2 = (AssetFileDescriptor) obj;
        // Only the descriptor's window (start offset and length) is read, so an asset stored
        // inside a larger file is read in place; setRetrieverSource below does the same for
        // MediaMetadataRetriever.
        mediaExtractor.setDataSource(obj2.getFileDescriptor(), obj2.getStartOffset(), obj2.getLength());
    }

    @Override
    public void setRetrieverSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        AssetFileDescriptor obj2 = (AssetFileDescriptor) obj;
        mediaMetadataRetriever.setDataSource(obj2.getFileDescriptor(), obj2.getStartOffset(), obj2.getLength());
    }

    @Override
    public boolean transition(Object obj, com.bumptech.glide.request.transition.Transition.ViewAdapter target) {
        Drawable dynamicColoredView = (Drawable) obj;
        ImageView view = (ImageView) target.getView();
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            drawable = new ColorDrawable(0);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{drawable, dynamicColoredView});
        transitionDrawable.setCrossFadeEnabled(false);
        transitionDrawable.startTransition(777);
        view.setImageDrawable(transitionDrawable);
        return true;
    }

    /** Kind 25 as the share controllers' ThemeProvider: the applied theme's package. */
    @Override
    public ThemeExportRequest exportTheme(LauncherSettings settings) {
        return buildThemePackage(settings);
    }

    @Override
    public ThemeExportRequest buildThemePackage(LauncherSettings context) {
        try {
            Context applicationContext = context.getApplicationContext();
            AtomicInteger applySequence = ThemeManager2.applySequence;
            StringWrapper appliedWallpaper;
            // Any RuntimeException while reading the stored wallpaper state gives the same invalid
            // record as a mismatch, so the method then logs and returns null instead of failing.
            try {
                String appliedThemeId = WallpaperUtils.getAppliedThemeId();
                String appliedWallpaperPath = (String) CacheStore.getInstance().getWithFallback("", "launcher_studio_applied_wallpaper_path");
                int appliedWallpaperId = (Integer) CacheStore.getInstance().getWithFallback(-1, "launcher_studio_applied_wallpaper_id");
                int currentWallpaperResId = WallpaperUtils.getWallpaperId(applicationContext);
                // The stored theme only counts while the system wallpaper is still the one it applied.
                if (!TextUtils.isEmpty(appliedThemeId) && !TextUtils.isEmpty(appliedWallpaperPath) && appliedWallpaperId > 0 && currentWallpaperResId == appliedWallpaperId) {
                    File wallpaperFile = WallpaperUtils.resolveWallpaperFile(applicationContext, appliedWallpaperPath);
                    // The wallpaper file must exist and lie inside the app's files directory;
                    // otherwise the record is marked invalid.
                    if (wallpaperFile.isFile() && WallpaperUtils.isInsideFilesDir(applicationContext, wallpaperFile)) {
                        appliedWallpaper = new StringWrapper(appliedThemeId, appliedWallpaperPath, wallpaperFile, true);
                    } else {
                        appliedWallpaper = new StringWrapper((String) null, (String) null, (File) null, false);
                    }
                } else {
                    appliedWallpaper = new StringWrapper((String) null, (String) null, (File) null, false);
                }
            } catch (RuntimeException e) {
                appliedWallpaper = new StringWrapper((String) null, (String) null, (File) null, false);
            }

            File file = (File) appliedWallpaper.wallpaperFile;
            String str = (String) appliedWallpaper.themeId;
            if (appliedWallpaper.valid && !TextUtils.isEmpty(str) && file != null && file.isFile()) {
                SettingsData appliedTheme = LauncherDatabase.getInstance(false).getLauncherThemeDao().getThemeById(str);
                // The database theme must have a non-empty id and the same wallpaper path as the
                // stored record; otherwise the theme counts as missing.
                if (appliedTheme != null && !TextUtils.isEmpty(appliedTheme.id) && TextUtils.equals((String) appliedWallpaper.wallpaperPath, appliedTheme.wallpaperPath)) {
                    try {
                        AppComponents2 components = AppComponents.components;
                        // The launcher style is normalized from the current preference and the
                        // theme's stored style, and the same value is written into both the JSON
                        // and the request.
                        int normalizeLauncherStyle = ThemeManager2.normalizeLauncherStyle(components.serviceContainer.get(LauncherPreferences.class).getLauncherStyle(), appliedTheme.launcherStyle);
                        int themeColor = ThemeManager2.currentThemeColor();
                        Rect cropRect = ThemeManager2.parseCropRect(appliedTheme.settingsJson);
                        int blurProgress = ThemeManager2.readBlurProgress(appliedTheme.settingsJson);
                        CloudWallpaper wallpaper = CloudWallpaper.parse(appliedTheme.settingsJson);
                        String colorSource = "wallpaper";
                        try {
                            colorSource = components.serviceContainer.get(LauncherPreferences.class).getThemeColorSource();
                        } catch (RuntimeException e) {
                            // Falls back to the wallpaper color source.
                        }

                        String themeJson = ThemeManager2.buildThemeJson(normalizeLauncherStyle, themeColor, cropRect, blurProgress, wallpaper, null, ThemeManager2.readThemeColorSource((String) null, colorSource));
                        JSONObject jSONObject = new JSONObject(themeJson);
                        // The workspace section is removed before export, so the shared package
                        // carries no workspace data.
                        jSONObject.remove("workspace");
                        MultiTypeHelper font = ThemeManager2.prepareCustomFont(applicationContext, jSONObject.optJSONObject("font"));
                        JSONObject jSONObject2;
                        try {
                            // The custom font prepared above supplies the file and name used in
                            // normalization; a JSONException here becomes code 4.
                            jSONObject2 = ThemeUtils2.normalizeThemeJson(jSONObject, (File) font.primary, (String) font.secondary);
                        } catch (JSONException e) {
                            throw new CodedException("Cannot sanitize theme.", e, 4);
                        }

                        // An empty theme name falls back to a localized default name. The
                        // wallpaper file is attached only when the parsed cloud wallpaper is not
                        // valid.
                        return new ThemeExportRequest(
                                appliedTheme.id,
                                TextUtils.isEmpty(appliedTheme.name) ? applicationContext.getString(R.string.launcher_studio_shared_theme_default_name) : appliedTheme.name,
                                ThemeManager2.sanitizeDescription(appliedTheme.description),
                                normalizeLauncherStyle,
                                jSONObject2,
                                wallpaper.isValid() ? null : file,
                                wallpaper,
                                (File) font.primary,
                                (String) font.secondary
                        );
                    } catch (CodedException e) {
                        throw e;
                    } catch (JSONException | RuntimeException e2) {
                        throw new CodedException("Cannot build theme package.", e2, 3);
                    }
                }
                DebugLog.i(1, "Missing applied theme.");
                return null;
            }
            DebugLog.i(1, "Unknown current wallpaper.");
            return null;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public boolean handleCallback(BaseActivity activity, LabelCallback callback) {
        return false;
    }

    /** As the default hook (DispatcherHolder.override) it shows no prompt of its own. */
    @Override
    public boolean matches(BaseActivity activity, MultiDispatcher dispatcher) {
        return false;
    }

    @Override
    public RequestManager createRequestManager(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle listener, com.bumptech.glide.manager.RequestManagerTreeNode helper, Context context) {
        return new RequestManager(glide, listener, helper, context);
    }

    public void onClear() {
    }

    @Override
    public Object read(File file) throws FileNotFoundException {
        // The file is opened with mode 268435456; a missing file throws FileNotFoundException.
        return ParcelFileDescriptor.open(file, 268435456);
    }

    @Override
    public void onStop() {
    }

    @Override
    public ResourceDecoder2 createFetcher(TaggedHolder factory) {
        return new AssetModelLoader(factory.buildLoader(Uri.class, AssetFileDescriptor.class), 0);
    }

    @Override
    public ExpandableDialogController create(Activity activity, Runnable runnable, Runnable runnable2) {
        boolean canWatchAd = runnable2 != null;
        PaywallDialogBuilder builder = new PaywallDialogBuilder(activity);
        builder.proLabel = activity.getString(R.string.dna_paywall_pro_label);
        builder.featuresText = activity.getString(R.string.holo_pro_paywall_title);
        builder.ctaLabel = activity.getString(R.string.holo_pro_paywall_message);
        builder.dialogView = new AnimatedIconView(activity, 3);
        builder.setPrimaryAction(AppUtils3.getUpgradeTitle(activity, 0), activity.getString(R.string.dna_paywall_upgrade_trial_subtitle), runnable);
        builder.setSecondaryAction(canWatchAd ? activity.getString(R.string.dna_paywall_watch_ad_30m) : "", canWatchAd ? activity.getString(R.string.holo_pro_watch_ad_subtitle) : null, runnable2);
        builder.cancelable = false;
        builder.cancelLabel = activity.getString(R.string.common_cancel);
        builder.neutralAction = null;
        return AppUtils3.showPaywallDialog(activity, builder.build());
    }

    public void onEvent(TaggedCallbackHolder holder) {
    }
}
