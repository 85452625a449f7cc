/*
 * Gathers many small callback roles in one class, with the constructor's mode choosing the
 * behaviour where methods differ. getCipher, toString, createDialog, get and encodeToFile branch
 * on the mode, while most other interface methods return fixed values or do nothing whatever the
 * mode. Static helpers read backup archives, decode base64 image data URLs, look up OkHttp cipher
 * suites and count rows of app_labels. The backup helpers close the archive on every path, and
 * countAppLabels closes its cursor and releases its statement in a finally block.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.view.ViewGroup;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;

import javax.crypto.KeyAgreement;

import org.json.JSONObject;

public final class ModeDispatcher implements ContextInitializer, ItemChangeListener, Callback4, ProtoParser, Cleaner, ObjectPredicate, ElementKey, KeyFileStore, Listener3, DialogFactory, ResultCallback12, Listener4, CipherProvider, CacheStrategy, ValueSupplier3, Supplier2, ValueSelector, DialogAction {
    /**
     * Set once by the constructor; 5, 15, 20, 22 and 28 select special branches, and any other
     * value takes each method's default branch.
     */
    public final int mode;

    public ModeDispatcher(int i) {
        this.mode = i;
    }

    @Override
    public Object getCipher(String str, Provider provider) throws NoSuchAlgorithmException {
        // Mode 20 yields a KeyAgreement and every other mode a MessageDigest, so callers cast the
        // Object. A null provider uses the platform's provider lookup, and an unknown algorithm
        // throws NoSuchAlgorithmException.
        switch (this.mode) {
            case 20:
                if (provider == null) {
                    return KeyAgreement.getInstance(str);
                }
                return KeyAgreement.getInstance(str, provider);
            default:
                if (provider == null) {
                    return MessageDigest.getInstance(str);
                }
                return MessageDigest.getInstance(str, provider);
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 28:
                return "EmptyAction";
            default:
                return super.toString();
        }
    }

    @Override
    public void fill(HashMap hashMap) {
    }

    @Override
    public ExpandableDialogController createDialog(Activity activity, int i, Runnable runnable, Runnable runnable2) {
        // Mode 15 builds the style-customisation paywall with a ThemePreviewView and the 24h
        // watch-ad label; every other mode builds the cloud-fonts paywall with
        // AnimatedIconView(activity, 1) and the 30m label. Both use the same Pro label, an upgrade
        // title from pack id i and the trial subtitle, bind runnable to the primary action, and
        // are not cancelable.
        switch (this.mode) {
            case 15: {
                // The watch-ad option is filled in only with a runnable2 callback; without one,
                // its title is empty and its subtitle null.
                boolean z = runnable2 != null;
                String string = activity.getString(R.string.dna_paywall_pro_label);
                String upgradeTitle = AppUtils3.getUpgradeTitle(activity, i);
                String string2 = activity.getString(R.string.dna_paywall_upgrade_trial_subtitle);
                String string3 = z ? activity.getString(R.string.dna_paywall_watch_ad_24h) : "";
                String string4 = z ? activity.getString(R.string.edit_customize_style_watch_ad_subtitle) : null;
                String string5 = activity.getString(R.string.edit_customize_style_paywall_title);
                String string6 = activity.getString(R.string.edit_customize_style_paywall_message);
                PaywallDialogBuilder paywallBuilder = new PaywallDialogBuilder(activity);
                paywallBuilder.proLabel = string;
                paywallBuilder.featuresText = string5;
                paywallBuilder.ctaLabel = string6;
                paywallBuilder.dialogView = new ThemePreviewView(activity);
                paywallBuilder.setPrimaryAction(upgradeTitle, string2, runnable);
                paywallBuilder.setSecondaryAction(string3, string4, runnable2);
                paywallBuilder.cancelable = false;
                paywallBuilder.cancelLabel = activity.getString(R.string.common_cancel);
                paywallBuilder.neutralAction = null;
                return AppUtils3.showPaywallDialog(activity, paywallBuilder.build());
            }
            default:
                boolean z = runnable2 != null;
                String string = activity.getString(R.string.dna_paywall_pro_label);
                String upgradeTitle = AppUtils3.getUpgradeTitle(activity, i);
                String string2 = activity.getString(R.string.dna_paywall_upgrade_trial_subtitle);
                String string3 = z ? activity.getString(R.string.dna_paywall_watch_ad_30m) : "";
                String string4 = z ? activity.getString(R.string.cloud_fonts_watch_ad_subtitle) : null;
                String string5 = activity.getString(R.string.cloud_fonts_paywall_title);
                String string6 = activity.getString(R.string.cloud_fonts_paywall_message);
                PaywallDialogBuilder paywallBuilder = new PaywallDialogBuilder(activity);
                paywallBuilder.proLabel = string;
                paywallBuilder.featuresText = string5;
                paywallBuilder.ctaLabel = string6;
                paywallBuilder.dialogView = new AnimatedIconView(activity, 1);
                paywallBuilder.setPrimaryAction(upgradeTitle, string2, runnable);
                paywallBuilder.setSecondaryAction(string3, string4, runnable2);
                paywallBuilder.cancelable = false;
                paywallBuilder.cancelLabel = activity.getString(R.string.common_cancel);
                paywallBuilder.neutralAction = null;
                return AppUtils3.showPaywallDialog(activity, paywallBuilder.build());
        }
    }

    /** Kind 14: the notification-access dialog's "later" button (LauncherTask2). */
    @Override
    public void invoke() {
        // Runs in every mode: it stores the current wall-clock time as the dialog-shown mark, then
        // logs dna_permission_event with three parameters.
        DnaLauncher.markNotificationDialogShown(System.currentTimeMillis());
        LauncherUtils5.logEvent("dna_permission_event", LauncherUtils5.param("notification_listener", "permission"), LauncherUtils5.param("cancel", "action"), LauncherUtils5.param("startup_dialog", "source"));
    }

    @Override
    public Object create() {
        // Each call returns a new empty ArrayList, so no two callers share a list.
        return new ArrayList();
    }

    /** As a pool's item factory (LoaderFactory): a new item, as create() makes it. */
    @Override
    public Object getValue() {
        return create();
    }

    /**
     * The cipher suite of that Java name from OkHttp's registry (created and registered there when
     * the name is new).
     */
    public static final okhttp3.CipherSuite cacheCipherSuite(ModeDispatcher dispatcher, String str) {
        return okhttp3.CipherSuite.forJavaName(str);
    }

    @Override
    public File resolveFile(CacheKey2 cacheKey) {
        return null;
    }

    @Override
    public int computeValue(Options options) {
        return 1;
    }

    /** The same answer as computeValue, for the selector role (the first commit had one such method). */
    @Override
    public int applyAsInt(SelectorOptions options) {
        return 1;
    }

    @Override
    public Object get() {
        switch (this.mode) {
            case 22:
                // In mode 22, each call starts a new single-thread executor wrapped in
                // ForwardingExecutor, so repeated calls create separate executors; other modes
                // return the shared EmptyValue.INSTANCE.
                return new ForwardingExecutor(Executors.newSingleThreadExecutor(), 1);
            default:
                return EmptyValue.INSTANCE;
        }
    }

    @Override
    public void init(Context context) {
    }

    /** Nothing in these modes depends on the entitlement state it is handed. */
    @Override
    public void accept(EntitlementState event) {
    }

    @Override
    public void onItemAdded(LifecycleListener lifecycle) {
        // Only addition triggers lifecycle.onStart(); removals are ignored.
        lifecycle.onStart();
    }

    @Override
    public void onItemRemoved(LifecycleListener lifecycle) {
    }

    /**
     * ByteBuffer.wrap shares bArr instead of copying it, so later writes to the array show through
     * the buffer; getType reports ByteBuffer.class to match.
     */
    @Override
    public Object parseFrom(byte[] bArr) {
        return ByteBuffer.wrap(bArr);
    }

    /**
     * For a card-stack entry whose page is a FolderModule with valid folder info, a pager and a container, the
     * folder is reopened and laid out again. Always returns false, whatever happened.
     */
    @Override
    public boolean accept3(Object obj) {
        ObservableValue item = (ObservableValue) obj;
        if (item != null) {
            Object animatedComponent = item.get();
            if (animatedComponent instanceof FolderModule) {
                FolderModule folderModule = (FolderModule) animatedComponent;
                if (MetaChecks.isValid(folderModule.getPageConfig()) && folderModule.contentPager != null && folderModule.container != null) {
                    LauncherItemEntity folderInfo = folderModule.getPageConfig();
                    if (folderInfo != null) {
                        ViewGroup viewGroup = folderModule.contentPager;
                        if (viewGroup != null) {
                            viewGroup.removeAllViews();
                            folderModule.openFolderWith(folderInfo);
                        }
                    }
                    // When the container is not yet measured (width or height 0), ActionRunnable15
                    // is posted to it instead of calling layoutFolder with a zero size.
                    if (folderModule.container.getWidth() > 0 && folderModule.container.getHeight() > 0) {
                        folderModule.layoutFolder(folderModule.container.getWidth(), folderModule.container.getHeight());
                    } else {
                        folderModule.container.post(new ActionRunnable15(folderModule, 0));
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onResult(CallbackResult result) {
    }

    @Override
    public Class getType() {
        return ByteBuffer.class;
    }

    @Override
    public void write(CacheKey2 cacheKey, StateHolder stateHolder) {
    }

    /**
     * Returns true only when MappedFiles.writeToFile completes. An IOException yields false, and
     * in the default branch the exception is logged with a warning when GifEncoder logging is
     * enabled at WARN level.
     */
    @Override
    public boolean encodeToFile(Object obj, File file, Options options) {
        boolean z;
        boolean z2 = false;
        switch (this.mode) {
            // Mode 5 takes a raw ByteBuffer; every other mode expects a ValueHolder holding a
            // Glide GifDrawable.
            case 5:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                try {
                    MappedFiles.writeToFile(byteBuffer, file);
                    z = true;
                } catch (IOException unused) {
                    Log.isLoggable("ByteBufferEncoder", 3);
                    z = false;
                }
                return z;
            default:
                // The casts are unchecked, so an obj that is not a ValueHolder holding a
                // GifDrawable throws ClassCastException instead of returning false.
                com.bumptech.glide.load.resource.gif.GifDrawable gifResource = (com.bumptech.glide.load.resource.gif.GifDrawable) ((ValueHolder) obj).get();
                try {
                    ByteBuffer asReadOnlyBuffer = gifResource.getBuffer();
                    MappedFiles.writeToFile(asReadOnlyBuffer, file);
                    z2 = true;
                } catch (IOException e) {
                    if (Log.isLoggable("GifEncoder", 5)) {
                        Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
                    }
                }
                return z2;
        }
    }

    /**
     * A backup holding any hidden or locked apps (protected content) is restored only when z is
     * true. The reader is closed
     * on both success and failure, and a close failure during an exception is attached to it as
     * suppressed.
     */
    public static void restoreBackup(Context context, Uri uri, boolean z) throws BackupException {
        // Opened outside the try, so if importBackup throws there is no archive to close.
        BackupArchive importBackup = BackupUtils.importBackup(context, uri);
        try {
            BackupStats backupHeader = importBackup.stats;
            int i = backupHeader.hiddenAppCount;
            int i2 = backupHeader.lockedAppCount;
            // For example, 0 hidden apps, 3 locked apps and z false throws before anything is
            // restored.
            if ((i > 0 || i2 > 0) && !z) {
                throw new SecurityException("Restore verification required.");
            }
            // Runs only after the protected-content check, so a refused backup never reaches the
            // restore step.
            BackupRestoreUtils.restoreBackup(context, importBackup);
        } catch (Throwable th) {
            try {
                importBackup.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        importBackup.close();
    }

    /**
     * Both the original name and, when used, its TLS_/SSL_ twin resolve to one shared suite
     * afterwards: OkHttp's CipherSuite.forJavaName does that lookup and caching.
     */
    public synchronized okhttp3.CipherSuite getOrCreateCipherSuite(String str) {
        // A null name fails here with NullPointerException before the lookup.
        str.getClass();
        return okhttp3.CipherSuite.forJavaName(str);
    }

    /**
     * Returns a stream over the decoded bytes, or logs and returns null when the string does not
     * start with data:image, has no comma, or has a header before the comma that does not end in
     * ;base64. For example, data:image/png;base64,<payload> passes and decodes the payload, while
     * data:image/svg+xml,<svg> fails the third check.
     */
    public static ByteArrayInputStream decodeDataUrl(String dataUrl) {
        if (!dataUrl.startsWith("data:image")) {
            Logger3.log("Not a valid image data URL.");
            return null;
        }
        int indexOf = dataUrl.indexOf(',');
        if (indexOf == -1) {
            Logger3.log("Missing comma in data URL.");
            return null;
        }
        if (!dataUrl.substring(0, indexOf).endsWith(";base64")) {
            Logger3.log("Not a base64 image data URL.");
            return null;
        }
        // Flag 0 is Base64.DEFAULT; malformed base64 makes Base64.decode throw
        // IllegalArgumentException, which is not caught here.
        byte[] decode = Base64.decode(dataUrl.substring(indexOf + 1), 0);
        return new ByteArrayInputStream(decode);
    }

    /**
     * Pairs the launcher style stored under LauncherPrefs' launcherStyle key in the backup's
     * launcher_settings object with the backup's hidden and locked app counts and its creation
     * time; the archive is closed on success and on failure.
     */
    public static LauncherSettings4 readLauncherSettings(Context context, Uri uri) throws BackupException {
        BackupArchive importBackup = BackupUtils.importBackup(context, uri);
        LauncherSettings4 settings;
        try {
            JSONObject optJSONObject = importBackup.json.optJSONObject("launcher_settings");
            int optInt = optJSONObject == null ? -1 : optJSONObject.optInt(((ServiceRegistry2) AppContainer.instance).get(LauncherPrefs.class).launcherStyle.key, -1);
            // A missing object or key, or any value outside 0 to 6, becomes -1; for example, a
            // stored 9 is reported as -1 while 4 is kept.
            if (optInt < 0 || optInt > 6) {
                optInt = -1;
            }
            settings = new LauncherSettings4(optInt, importBackup.stats.hiddenAppCount, importBackup.stats.lockedAppCount, importBackup.stats.createdAt);
        } catch (Throwable th) {
            try {
                importBackup.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        importBackup.close();
        return settings;
    }

    public static int countAppLabels() {
        AppLabelDao_Impl appLabelDao = LauncherDatabase.getInstance(true).getAppLabelDao();
        appLabelDao.getClass();
        SqliteStatement2 obtain = SqliteStatement2.obtain(0, "SELECT COUNT(*) FROM app_labels");
        RoomDatabase roomDatabase = appLabelDao.__db;
        roomDatabase.b();
        Cursor queryCursor = IconEditHelper.queryCursor(roomDatabase, obtain);
        try {
            int i = 0;
            // Yields 0 when the cursor has no first row; the finally block closes the cursor and
            // releases the statement even when reading throws.
            if (queryCursor.moveToFirst()) {
                i = queryCursor.getInt(0);
            }
            return i;
        } finally {
            queryCursor.close();
            obtain.release();
        }
    }
}
