/*
 * One class that fills many small callback roles for the launcher, and the int mode set at
 * construction picks behaviour in two of them. Only the int constructor sets mode; the other two
 * leave it at 0. openBillingManager sends the user to the member page or to the paywall, depending
 * on a resolved plan check, and logs an analytics event for whichever it picks. Other members
 * supply Glide pieces (model loaders, a bitmap pool and a request manager), crypto engines,
 * product ids from AppConfig, a paywall dialog, capped restore-failure analytics and database
 * post-load hooks. Several members are no-ops or return fixed values.
 */
package unnamed;

import com.bumptech.glide.RequestManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.revenue.page.MemberActivity;
import com.lanravik.revenue.page.RevenueActivity;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BillingNavigator implements ChildVisitor, ModuleHooks, BitmapRecycler, SuccessHandler, LifecycleHook, ProductIdProvider, ListCleaner, DialogFactory, MemoryTrimmer, CipherProvider, DatabaseReadyListener, ResultListener4, ViewFactory2, EvictionStrategy {
    /**
     * Fixed at construction: 4 makes build(factory) return a data-URL loader and 20 makes
     * getCipher return a KeyFactory; any other value takes the default branch of both.
     */
    public final int mode;

    public BillingNavigator(AppOptions options) {
        this.mode = 0;
    }

    /**
     * Resets provider state for the context, then resolves the "billing_manager_start" check. When
     * that check is enabled it opens MemberActivity with a ProductIdNormalizer extra; otherwise it
     * opens RevenueActivity with a ConsentKey built from the configured subscription and in-app
     * ids. Each extra is keyed by its class's simple name, and both use the source "pro_feature".
     */
    public static void openBillingManager(Context context) {
        Objects.requireNonNull(context, "context");
        ProviderUtils.providerOrDefault().resetState(context);
        ServiceRegistry2 registry = (ServiceRegistry2) AppContainer.instance;
        LauncherPrefs prefs = (LauncherPrefs) registry.get(LauncherPrefs.class);
        CheckResult result = LauncherUtils3.resolveDebugPlan(context, "billing_manager_start");
        boolean passed = result.isEnabled();
        String productId = result.productId;
        if (passed) {
            LauncherUtils5.logEvent("", new AnalyticsParam[]{LauncherUtils5.makeParam("open", "action"), LauncherUtils5.makeParam("billing_manager", "source"), LauncherUtils5.makeParam("member_page", "destination")});
            // An empty product id falls back to LauncherPrefs.getPremiumPayMethod, but only when
            // the registry returned a LauncherPrefs instance.
            if (productId.isEmpty() && prefs != null) {
                productId = LauncherPrefs.getPremiumPayMethod();
            }

            // An empty normalized result means normalization gave nothing usable, so the raw id is
            // passed on unchanged.
            String normalized = ProductIdNormalizer.normalize(productId, AppConfig.getInstance());
            if ("".equals(normalized)) {
                normalized = productId;
            }

            ProductIdNormalizer args = new ProductIdNormalizer();
            args.source = "pro_feature";
            args.productId = normalized;
            int memberPage = MemberActivity.DEFAULT_VALUE;
            Intent intent = new Intent(context, MemberActivity.class);
            intent.putExtra(ProductIdNormalizer.class.getSimpleName(), args);
            context.startActivity(intent);
        } else {
            LauncherUtils5.logEvent("", new AnalyticsParam[]{LauncherUtils5.makeParam("open", "action"), LauncherUtils5.makeParam("billing_manager", "source"), LauncherUtils5.makeParam("paywall", "destination")});
            // Paywall branch: the product ids come straight from AppConfig, and the plan check's
            // productId is not used here.
            ConsentKey info = new ConsentKey(AppConfig.getInstance().subsProductId, AppConfig.getInstance().inAppProductId, "pro_feature");
            Intent intent = new Intent(context, RevenueActivity.class);
            intent.putExtra(ConsentKey.class.getSimpleName(), info);
            context.startActivity(intent);
        }

    }

    /**
     * Each call builds a new loader rather than reusing one, and mode alone decides which kind.
     */
    public com.bumptech.glide.load.model.ModelLoader build(com.bumptech.glide.load.model.MultiModelLoaderFactory factory) {
        switch (this.mode) {
            case 4:
                // Glide's own data-URL loader (ModeDispatcher.decodeDataUrl's step).
                return new com.bumptech.glide.load.model.DataUrlLoader.StreamFactory().build(factory);
            default:
                // Glide's own loader of files into byte buffers.
                return new com.bumptech.glide.load.model.ByteBufferFileLoader.Factory().build(factory);
        }
    }

    /**
     * get and getDirty both allocate a fresh bitmap on every call, so nothing is reused. put
     * recycles its bitmap at once, so the caller must not draw or read it afterwards.
     */
    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void put(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public EqualityBase build() {
        return new EqualityBase();
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public RequestManager build(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, com.bumptech.glide.manager.RequestManagerTreeNode tree, Context context) {
        return new GlideRequestManager(glide, lifecycle, tree, context);
    }

    @Override
    public void applyConfig(Map config) {
    }

    @Override
    public String getInAppProductId() {
        return AppConfig.getInstance().inAppProductId;
    }

    @Override
    public Boolean isEnabled() {
        return false;
    }

    /**
     * A null provider uses the platform's default provider lookup. NoSuchAlgorithmException from
     * getInstance reaches the caller. The result is typed Object, so callers cast it to KeyFactory
     * in mode 20 and to Signature otherwise.
     */
    @Override
    public Object getCipher(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        switch (this.mode) {
            case 20:
                return provider == null ? KeyFactory.getInstance(algorithm) : KeyFactory.getInstance(algorithm, provider);
            default:
                return provider == null ? Signature.getInstance(algorithm) : Signature.getInstance(algorithm, provider);
        }
    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * Ignores the requested type; every call returns a new TrackingStore built with true.
     */
    @Override
    public CloseableStore create(Class type) {
        return new TrackingStore(true);
    }

    /**
     * The argument must be a List, or the cast throws ClassCastException.
     */
    @Override
    public void clearList(Object list) {
        ((List) list).clear();
    }

    @Override
    public String getSubsProductId() {
        return AppConfig.getInstance().subsProductId;
    }

    @Override
    public void trimMemory(int level) {
    }

    /**
     * hasAdOption is 1 only when an ad action is given. Without one, the secondary action gets an
     * empty title and a null subtitle alongside the null runnable. The dialog cannot be cancelled
     * and has no neutral action; the controller returned is the one AppUtils3.showPaywallDialog
     * gives back.
     */
    @Override
    public ExpandableDialogController createDialog(Activity activity, int feature, Runnable upgradeAction, Runnable adAction) {
        int hasAdOption = 0;
        if (adAction != null) {
            hasAdOption = 1;
        }

        PaywallDialogBuilder builder = new PaywallDialogBuilder(activity);
        builder.proLabel = activity.getString(R.string.dna_paywall_pro_label);
        builder.featuresText = activity.getString(R.string.dock_magnify_paywall_title);
        builder.ctaLabel = activity.getString(R.string.dock_magnify_paywall_message);
        builder.dialogView = new AnimatedIconView((Context) activity, 7);
        builder.setPrimaryAction(AppUtils3.getUpgradeTitle(activity, feature), activity.getString(R.string.dna_paywall_upgrade_trial_subtitle), upgradeAction);
        String adTitle;
        if (hasAdOption != 0) {
            adTitle = activity.getString(R.string.dna_paywall_watch_ad_30m);
        } else {
            adTitle = "";
        }

        builder.setSecondaryAction(adTitle, hasAdOption != 0 ? activity.getString(R.string.dock_magnify_watch_ad_subtitle) : null, adAction);
        builder.cancelable = false;
        builder.cancelLabel = activity.getString(R.string.common_cancel);
        builder.neutralAction = null;
        return AppUtils3.showPaywallDialog(activity, builder.build());
    }

    /**
     * value must be null, since Void has no instances and any other object fails the cast. The
     * returned task is already completed with true.
     */
    @Override
    public com.google.android.gms.tasks.Task completeWithTrue(Object value) {
        Void unused = (Void) value;
        return IconEditHelper.completedTask(true);
    }

    public long getMaxDuration() {
        return Long.MAX_VALUE;
    }

    /**
     * Only DockGridLayout views are changed: each child whose params are GridLayoutParams gets
     * both animation flags set. The result is false for every view.
     */
    @Override
    public boolean applyToChild(View view, int width, int height) {
        if (view instanceof DockGridLayout) {
            DockGridLayout layout = (DockGridLayout) view;

            for (int index = 0; index < layout.getChildCount(); ++index) {
                ViewGroup.LayoutParams layoutParams = layout.getChildAt(index).getLayoutParams();
                if (layoutParams instanceof GridLayoutParams) {
                    GridLayoutParams gridParams = (GridLayoutParams) layoutParams;
                    gridParams.animateLayout = true;
                    gridParams.animateResize = true;
                }
            }
        }

        return false;
    }

    /**
     * The shared counter is incremented before the check, so only the first five calls across all
     * instances log; the sixth and later calls return early. errorCode must be non-null. It is
     * trimmed; blank becomes "unknown", and anything over 64 characters is cut to its first 64, so
     * a 70-character code keeps 64.
     */
    public void reportRestoreFailure(String errorCode) {
        if (RestoreReportLimiter.count.incrementAndGet() > 5) {
            return;
        }

        AnalyticsParam action = LauncherUtils5.makeParam("restore_report_failed", "action");
        String code = errorCode.trim();
        if (code.isEmpty()) {
            code = "unknown";
        } else if (code.length() > 64) {
            code = code.substring(0, 64);
        }

        LauncherUtils5.logEvent("dna_billing_event", new AnalyticsParam[]{action, LauncherUtils5.makeParam(code, "error_code")});
    }

    /**
     * database must be non-null, because getClass throws NullPointerException otherwise. After
     * that, home metadata is post-loaded before app labels, both with null.
     */
    @Override
    public void onDatabaseReady(LauncherDatabase database) {
        database.getClass();
        ((HomeMetadataRepository) LauncherDatabase.getRepository(HomeMetadataRepository.class)).postLoad(null);
        ((AppLabelRepository) LauncherDatabase.getRepository(AppLabelRepository.class)).postLoad(null);
    }

    @Override
    public void clearMemory() {
    }

    @Override
    public Boolean isInitialized() {
        return false;
    }

    /**
     * The only constructor that takes mode from its argument.
     */
    public BillingNavigator(int mode) {
        this.mode = mode;
    }

    /** AppDrawerPanel's drawer holder (DynamicHolder kind 18) builds one and keeps nothing of it. */
    public BillingNavigator(AppDrawerPanel panel) {
        this.mode = 0;
    }
}
