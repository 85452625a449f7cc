package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

/**
 * Small shared checks and view helpers.
 */
public final class ContextChecks {
    /** How strongly a pull is damped: the share of the limit reached per limit of finger travel. */
    private static final float RESISTANCE = 0.55f;

    private ContextChecks() {
    }

    /** The drawable sized to size px square; a negative size keeps its own bounds. */
    public static android.graphics.drawable.Drawable scaleDrawable(android.graphics.drawable.Drawable drawable, int size) {
        if (drawable != null && size >= 0) {
            drawable.setBounds(0, 0, size, size);
        }
        return drawable;
    }

    /**
     * Loads an item's launcher icon off the main thread and hands the drawable (null when none) to
     * callback on the main thread. plain skips the applied icon pack; tag keys the icon cache
     * entry (Metro's lists use "metro-all-apps", "metro-folder"); host is the launcher whose
     * workspace tint colours themed icons.
     */
    public static void loadIcon(Object host, AppInfo item, String tag, boolean plain, boolean folder, Object options,
            java.util.function.Consumer callback) {
        ThreadUtils.executeCached(() -> {
            IconPackManager packs = ((ServiceRegistry) AppContainer.instance).get(IconPackManager.class);
            String iconPack = plain || packs == null ? null : packs.getAppliedIconPackPkg(false);
            AppsResult tint = host instanceof BaseLauncherActivity ? ((BaseLauncherActivity) host).getWorkspace().getAppsResult() : null;
            ShapedIconDrawable icon = PoolHolder2.POOL.loadAsync(iconPack, item, tint, packs == null ? 0 : packs.getThemedIcon(false), null, tag);
            ThreadUtils.runOnMain(() -> callback.accept(icon));
        });
    }

    /**
     * Starts the app drawer's load (categories, apps, folders) once the database is open; the
     * built index reaches callback on the main thread.
     */
    public static void execute(ResultCallback callback) {
        LauncherDatabase.runOnBackground(new RegexCompiler(30, callback));
    }

    public static void runInBackground(ResultCallback callback) {
        execute(callback);
    }

    /** The same load, done on the calling (background) thread; holder has the index on return. */
    public static void runSync(CacheLoader holder) {
        LauncherDatabase db = LauncherDatabase.getInstance(false);
        AppLabelRepository repo = LauncherDatabase.getRepository(AppLabelRepository.class);
        DrawerFolderDao folderDao = LauncherDatabase.getRepository(ListenerStore.class).repository;
        holder.onResult(new RuleIndex(db.getAppCategoryDao().getAllCategories(), LabelTask.loadApps(repo), folderDao.getFoldersWithItems()));
    }

    public static void executeWithHolder(CacheLoader holder) {
        runSync(holder);
    }

    /**
     * Collects what prompt templates are expanded with: the terminal user name ("user" when none
     * is set), the device name and model, the given time and last login time, the Android
     * release, this app's version name, and the custom banner and prompt templates.
     */
    public static PromptContext createPromptContext(Context context, TerminalSettings settings, long now, long lastLogin) {
        String user = TerminalSettings.sanitizeUsername((String) settings.username.getValue());
        if (user.isEmpty()) {
            user = "user";
        }
        String model = android.os.Build.MODEL == null ? "android" : android.os.Build.MODEL;
        String deviceName = null;
        try {
            deviceName = android.provider.Settings.Global.getString(context.getContentResolver(), "device_name");
        } catch (RuntimeException ignored) {
            // Some devices restrict the setting; the model is used instead.
        }
        if (deviceName == null || deviceName.trim().isEmpty()) {
            deviceName = model;
        }
        String version = "";
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            version = name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException ignored) {
            // Keeps the empty version.
        }
        return new PromptContext(user, deviceName, model, now, lastLogin, android.os.Build.VERSION.RELEASE,
                version, (String) settings.bannerTemplate.getValue(), (String) settings.promptTemplate.getValue());
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Opens a contact search row's contact by its lookup uri (as ClickDispatcher4's contact click). */
    public static void openIcon(Context context, IconInfo contact) {
        com.lanravik.core.utils.AppUtils.startActivitySafely(context,
                new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(contact.lookupUri)));
    }

    public static boolean hasContactsPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Tints the image with the color resource (a color state list or a plain color).
     */
    public static void applyTint(Context context, ImageView view, int colorRes) {
        ImageViewCompat.setImageTintList(view, ContextCompat.getColorStateList(context, colorRes));
    }

    public static byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * The shown offset for a pull of the given distance: it follows the finger less the further it
     * goes and never reaches limit. The sign of the pull is kept.
     */
    public static float clampOffset(float distance, float limit) {
        if (limit <= 0f) {
            return 0f;
        }
        float pulled = Math.abs(distance);
        float shown = limit * (1f - 1f / (pulled * RESISTANCE / limit + 1f));
        return Math.signum(distance) * shown;
    }

    /**
     * The inverse of clampOffset: the pull distance that shows the given offset.
     */
    public static float computeProgress(float offset, float limit) {
        if (limit <= 0f) {
            return 0f;
        }
        float shown = Math.min(Math.abs(offset), limit * 0.999f);
        float pulled = limit * shown / (RESISTANCE * (limit - shown));
        return Math.signum(offset) * pulled;
    }

    /**
     * The largest power of two that, as inSampleSize, still leaves the decoded image at least
     * reqWidth x reqHeight (options hold the bounds of a inJustDecodeBounds pass).
     */
    public static int computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sampleSize;
        }
        int halfWidth = options.outWidth / 2;
        int halfHeight = options.outHeight / 2;
        while (halfWidth / sampleSize >= reqWidth && halfHeight / sampleSize >= reqHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * The drawable of the category's icon name, or of its key's default icon when it has none;
     * 0 when the category is null or the app has no drawable of that name.
     */
    public static int iconResOf(AppCategory category) {
        if (category == null) {
            return 0;
        }
        String name = TextUtils.isEmpty(category.iconName)
                ? AppCategory.iconForCategoryKey(category.categoryKey) : category.iconName;
        Context context = DnaLauncherApp.instance;
        if (context == null || TextUtils.isEmpty(name)) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * An icon as a ShapedIconDrawable: an adaptive icon keeps its layers; a legacy icon is padded
     * onto a white adaptive plate when pad is set (the style-legacy-icons setting), else kept whole.
     */
    public static ShapedIconDrawable createDrawableIcon(android.graphics.drawable.Drawable icon, boolean pad) {
        if (icon instanceof android.graphics.drawable.AdaptiveIconDrawable) {
            return new ShapedIconDrawable((android.graphics.drawable.AdaptiveIconDrawable) icon, 0);
        }
        if (pad && icon != null) {
            return new ShapedIconDrawable(LauncherCompat.createAdaptiveIcon(new android.graphics.drawable.ColorDrawable(-1), LauncherCompat.createInsetIcon(icon)), 0);
        }
        return new ShapedIconDrawable(icon, 0);
    }

    /** The activity's own icon at the screen density, as createDrawableIcon makes it. */
    public static ShapedIconDrawable createIconFromInfo(android.content.pm.LauncherActivityInfo info, boolean pad) {
        return createDrawableIcon(info.getIcon(DnaLauncherApp.instance.screenDensityDpi), pad);
    }
}
