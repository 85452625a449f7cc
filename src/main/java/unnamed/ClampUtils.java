package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Stack;
import java.util.regex.Matcher;

/**
 * Shared helpers: clamping and checks, dp sizes, user-profile state, app shortcuts, the plain
 * views of the first-run rows, widget spans, the item model a view sits in, and media-type
 * parsing. As an instance it is the client builder of an API descriptor, told apart by kind.
 */
public final class ClampUtils {
    public static final String TAG = "ClampUtils";

    /** Sizes below this are clamped up to it. */
    public static final int minimum = 0;

    /** App shortcuts (LauncherApps.ShortcutQuery and friends) exist from API 25. */
    public static final boolean supportsShortcuts = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;

    public final int kind;

    public ClampUtils(int kind) {
        this.kind = kind;
    }

    // ---- clamping and checks ----

    /** value kept within [min, max]; when max is below min, min wins. */
    /** The string values of a JSON array member (an empty list when the member is absent). */
    public static List valuesFor(JsonObjectWrapper source, String key) {
        HeaderList2 array = source.getArray(key);
        ArrayList values = new ArrayList();
        if (array != null) {
            for (JsonValue value : array) {
                values.add(value.getAsString());
            }
        }
        return values;
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int dp(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** Nulls sort first. */
    public static int compareValues(Comparable first, Comparable second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }

    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    public static void checkRange(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }

    // ---- user profiles ----

    public static UserManager userManager() {
        return CoreApplication.instance.getSystemService(UserManager.class);
    }

    /** Credential-encrypted storage of the user is still locked. */
    public static boolean isUserLocked(UserHandle user) {
        return !isUserUnlocked(user);
    }

    public static boolean isUserUnlocked(UserHandle user) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return true;
        }
        UserManager manager = userManager();
        return manager == null || manager.isUserUnlocked(user);
    }

    /** The user is still one of this device user's profiles. */
    public static boolean isUserAllowed(UserHandle user) {
        UserManager manager = userManager();
        return manager != null && manager.getUserProfiles().contains(user);
    }

    /** A known profile that is not switched off (quiet mode). */
    public static boolean isProfileAvailable(UserHandle user) {
        return isUserAllowed(user) && !isQuietMode(user);
    }

    /** The user's apps may be shown: a known handle, not in quiet mode and not the private space. */
    public static boolean isTrue(UserHandle user) {
        return user != null && !isQuietMode(user) && !isPrivateSpace(user);
    }

    /** The profile is switched off (work profile paused, private space locked). */
    public static boolean isQuietMode(UserHandle user) {
        UserManager manager = userManager();
        return manager != null && manager.isQuietModeEnabled(user);
    }

    /** The private space profile (API 35); false before it or when the launcher may not ask. */
    public static boolean isPrivateSpace(UserHandle user) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return false;
        }
        try {
            android.content.pm.LauncherUserInfo info = launcherApps(CoreApplication.instance).getLauncherUserInfo(user);
            return info != null && UserManager.USER_TYPE_PROFILE_PRIVATE.equals(info.getUserType());
        } catch (SecurityException e) {
            return false;
        }
    }

    // ---- app shortcuts ----

    public static LauncherApps launcherApps(Context context) {
        return (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
    }

    /** Starts the shortcut; a failure is thrown to the caller. */
    public static void startShortcut(Context context, ShortcutInfo info) {
        launcherApps(context).startShortcut(info.getPackage(), info.getId(), null, null, info.getUserHandle());
    }

    /** Starts the shortcut and tells the user when it cannot be started. */
    public static void launchShortcut(Context context, ShortcutInfo info) {
        try {
            startShortcut(context, info);
        } catch (RuntimeException e) {
            showLaunchFailed(context, e);
        }
    }

    public static void launchIntent(Context context, Intent intent) {
        try {
            Intent launch = new Intent(intent);
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        } catch (RuntimeException e) {
            showLaunchFailed(context, e);
        }
    }

    public static void showLaunchFailed(Context context, Exception error) {
        if (error != null) {
            Log.w(TAG, "launch failed", error);
        }
        ToastUtil.show(R.string.activity_not_found);
    }

    public static Drawable loadIcon(ShortcutInfo info) {
        Context context = CoreApplication.instance;
        try {
            return launcherApps(context).getShortcutIconDrawable(info,
                    context.getResources().getDisplayMetrics().densityDpi);
        } catch (RuntimeException e) {
            Log.w(TAG, "shortcut icon unavailable: " + info.getId(), e);
            return null;
        }
    }

    /** Only the default launcher may read other apps' shortcuts. */
    public static boolean hasShortcutAccess(LauncherApps launcherApps) {
        if (launcherApps == null || !supportsShortcuts) {
            return false;
        }
        try {
            return launcherApps.hasShortcutHostPermission();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The activity's shortcuts of the given kinds (ShortcutQuery flags), or null when they cannot be read. */
    public static List<ShortcutInfo> queryShortcuts(ComponentName activity, int flags, long userSerial) {
        Context context = CoreApplication.instance;
        UserManager manager = userManager();
        UserHandle user = manager == null ? null : manager.getUserForSerialNumber(userSerial);
        if (user == null) {
            return null;
        }
        LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery();
        query.setPackage(activity.getPackageName());
        query.setActivity(activity);
        query.setQueryFlags(flags);
        try {
            return launcherApps(context).getShortcuts(query, user);
        } catch (RuntimeException e) {
            if (!isBenignShortcutError(e)) {
                Log.w(TAG, "shortcut query failed for " + activity, e);
            }
            return null;
        }
    }

    /** The long label when there is one, else the short label. */
    public static CharSequence getShortcutLabel(ShortcutInfo info) {
        CharSequence longLabel = info.getLongLabel();
        if (!TextUtils.isEmpty(longLabel)) {
            return longLabel;
        }
        CharSequence shortLabel = info.getShortLabel();
        return shortLabel != null ? shortLabel : "";
    }

    /** A locked user or a lost default-launcher role: expected, not worth a log entry. */
    public static boolean isBenignShortcutError(RuntimeException error) {
        return error instanceof IllegalStateException || error instanceof SecurityException;
    }

    /**
     * The app filter codes 1..5 (all, recent, all by score, pinned, instant) as the 0-based case
     * index AppQueryHelper switches on; any other code gives -1.
     */
    public static int toIndex(int appFilter) {
        return appFilter >= 1 && appFilter <= 5 ? appFilter - 1 : -1;
    }

    // ---- first-run rows ----

    /** Tag of one control inside an option row, e.g. "first_run_option:grid:plus". */
    public static String tagFor(String key, String part) {
        return "first_run_option:" + key + ":" + part;
    }

    /** A plain text view; resId 0 leaves it empty. */
    public static TextView createText(Context context, int resId, float sizeSp, int colorRes, boolean bold) {
        TextView text = new TextView(context);
        if (resId != 0) {
            text.setText(resId);
        }
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        text.setTextColor(context.getColor(colorRes));
        if (bold) {
            text.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return text;
    }

    /** A row with the group's label on the left; the caller adds its control after it. */
    public static LinearLayout createRow(Context context, SettingGroup group) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(dp(context, 56f));
        row.setPadding(dp(context, 16f), dp(context, 6f), dp(context, 16f), dp(context, 6f));
        row.setTag("first_run_option:".concat(group.key));
        TextView label = createText(context, group.labelRes, 14f, R.color.first_run_text, true);
        row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return row;
    }

    public static MaterialButton createButton(Context context, String text, String tag) {
        MaterialButton button = new MaterialButton(context);
        button.setText(text);
        button.setTag(tag);
        button.setMinWidth(dp(context, 44f));
        button.setMinimumWidth(dp(context, 44f));
        return button;
    }

    /**
     * Stepper row: moves the group's value one option down (delta -1) or up (+1), stopping at the
     * ends, and hands the new value to the draft. An unknown current value steps from the first
     * option.
     */
    public static void adjust(SettingGroup group, String current, int delta, FirstRunDraftUpdater updater) {
        List<SettingItem2> options = group.options;
        if (options.isEmpty()) {
            return;
        }
        int index = 0;
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).value.equals(current)) {
                index = i;
                break;
            }
        }
        int next = clamp(index + delta, 0, options.size() - 1);
        String value = options.get(next).value;
        if (!value.equals(current)) {
            updater.updateDraftField(group.key, value);
        }
    }

    // ---- widgets and item models ----

    /**
     * The widget's cell span (position = columns, length = rows) from its target cells or minimum
     * size; rows and columns above 0 clamp it to that grid.
     */
    public static GuidePosition getWidgetSpan(AppWidgetProviderInfo info, int rows, int columns) {
        int spanX = 0;
        int spanY = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            spanX = info.targetCellWidth;
            spanY = info.targetCellHeight;
        }
        if (spanX <= 0) {
            spanX = WidgetUtils.computeSpan(AppUtils5.dpToPx(info.minWidth));
        }
        if (spanY <= 0) {
            spanY = WidgetUtils.computeSpan(AppUtils5.dpToPx(info.minHeight));
        }
        spanX = Math.max(1, spanX);
        spanY = Math.max(1, spanY);
        if (columns > 0) {
            spanX = Math.min(spanX, columns);
        }
        if (rows > 0) {
            spanY = Math.min(spanY, rows);
        }
        return new GuidePosition(spanX, spanY, 6);
    }

    /** The nearest enclosing container (page, folder or stack) of the view, or null when it is not placed. */
    public static ItemModel toItemModel(View view) {
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent instanceof ItemModel) {
                return (ItemModel) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    public static ItemModel findContainer(ContainerChild item) {
        return item instanceof View ? toItemModel((View) item) : null;
    }

    /** The cards in reading order of their cells: row by row, left to right. */
    public static ArrayList sortByPosition(List cards, int columns, int rows) {
        ArrayList<Deletable> sorted = new ArrayList<>((List<Deletable>) cards);
        int width = Math.max(1, columns);
        sorted.sort((a, b) -> Integer.compare(cellIndex(a, width), cellIndex(b, width)));
        return sorted;
    }

    public static int cellIndex(Deletable card, int columns) {
        LauncherItemEntity meta = card.getMetaData();
        return meta == null ? Integer.MAX_VALUE : ((int) meta.cellV) * columns + Math.min(((int) meta.cellH), columns - 1);
    }

    public static void logMissingMeta(Object item) {
        Log.w(TAG, "item without metadata: " + item);
    }

    // ---- manifest and media types ----

    /** The app's manifest meta-data; empty when it has none. */
    public static Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "own package not found", e);
        }
        return new Bundle();
    }

    /** "text/plain; charset=utf-8" as MediaType; a malformed string is an IllegalArgumentException. */
    public static MediaType parseMediaType(String text) {
        String[] parts = splitMediaType(text);
        return new MediaType(text, parts[0], parameters(text));
    }

    public static ContentType parseContentType(String text) {
        String[] parts = splitMediaType(text);
        return new ContentType(text, parts[0], parts[1], parameters(text));
    }

    /** Lower-cased type and subtype. */
    public static String[] splitMediaType(String text) {
        Matcher matcher = MediaType.TYPE_PATTERN.matcher(text);
        if (!matcher.lookingAt()) {
            throw new IllegalArgumentException("No subtype found for: \"" + text + '"');
        }
        return new String[]{matcher.group(1).toLowerCase(Locale.US), matcher.group(2).toLowerCase(Locale.US)};
    }

    /** Parameter names and values in turn, as MediaType.parameter reads them. */
    public static String[] parameters(String text) {
        Matcher typeMatcher = MediaType.TYPE_PATTERN.matcher(text);
        if (!typeMatcher.lookingAt()) {
            throw new IllegalArgumentException("No subtype found for: \"" + text + '"');
        }
        ArrayList<String> namesAndValues = new ArrayList<>();
        Matcher parameter = MediaType.PARAMETER_PATTERN.matcher(text);
        int s = typeMatcher.end();
        while (s < text.length()) {
            parameter.region(s, text.length());
            if (!parameter.lookingAt()) {
                throw new IllegalArgumentException("Parameter is not formatted correctly: \""
                        + text.substring(s) + "\" for: \"" + text + '"');
            }
            String name = parameter.group(1);
            if (name != null) {
                String token = parameter.group(2);
                String value;
                if (token == null) {
                    value = parameter.group(3);
                } else if (token.startsWith("'") && token.endsWith("'") && token.length() > 2) {
                    value = token.substring(1, token.length() - 1);
                } else {
                    value = token;
                }
                namesAndValues.add(name);
                namesAndValues.add(value);
            }
            s = parameter.end();
        }
        return namesAndValues.toArray(new String[0]);
    }

    /**
     * The cells an item needs on a rows x columns grid: its entity's span, at least 1 x 1 and at
     * most the grid. Null when the item has no entity to read it from.
     */
    public static CapacitySpan computeSpan(DrawerItem item, int rows, int columns) {
        if (!(item instanceof Deletable)) {
            return null;
        }
        LauncherItemEntity meta = ((Deletable) item).getMetaData();
        if (meta == null) {
            return null;
        }
        int width = Math.max(1, Math.min(((int) meta.spanH), Math.max(1, columns)));
        int height = Math.max(1, Math.min(((int) meta.spanV), Math.max(1, rows)));
        return new CapacitySpan(item, width, height);
    }

    /**
     * Where dropped spans go on a page that places freely: each at the first cell from (x, y) on,
     * in reading order and wrapping round, where it stays inside the grid and clear of the spans
     * planned before it (cards already there are displaced by the drop). Spans that fit nowhere are
     * the overflow.
     */
    public static PlacementPlan planPlacement(GridDragManager manager, int x, int y, Stack spans, Deletable placeholder) {
        PlacementPlan plan = new PlacementPlan();
        int rows = Math.max(1, manager.rows);
        int columns = Math.max(1, manager.columns);
        GridWrapper planned = new GridWrapper(rows, columns);
        int cells = rows * columns;
        int start = clamp(y, 0, rows - 1) * columns + clamp(x, 0, columns - 1);
        for (Object item : spans) {
            CapacitySpan span = (CapacitySpan) item;
            boolean placed = false;
            for (int i = 0; i < cells && !placed; i++) {
                int col = (start + i) % cells % columns;
                int row = (start + i) % cells / columns;
                if (planned.isAreaFree(col, span.width, row, span.height)) {
                    planned.fillArea(placeholder, col, span.width, row, span.height);
                    plan.placements.add(new PlacementInfo((DrawerItem) span.item, new GuidePosition(col, span.width, 11), new GuidePosition(row, span.height, 11)));
                    placed = true;
                }
            }
            if (!placed) {
                plan.overflow.add(span);
            }
        }
        return plan;
    }

    /** The spans of all dragged items in order; empty when any of them has none. */
    public static Stack computeSpans(Stack items, int rows, int columns) {
        Stack spans = new Stack();
        for (Object item : items) {
            CapacitySpan span = item instanceof DrawerItem ? computeSpan((DrawerItem) item, rows, columns) : null;
            if (span == null) {
                spans.clear();
                return spans;
            }
            spans.add(span);
        }
        return spans;
    }

    /** As computeSpans, over a list of items. */
    public static Stack computeItemSpans(ArrayList items, int rows, int columns) {
        Stack stack = new Stack();
        stack.addAll(items);
        return computeSpans(stack, rows, columns);
    }

    // Retro drawer footer labels (string ids, 0 for none): each names what that soft key does in
    // the drawer's view state (Renderer.handleNavigation); inputMode 2 is reorder, 3 confirm-clear.
    // Without a drawer (a preview) RetroView shows the clock, which is state 1.
    public static int leftSoftKeyLabel(Renderer drawer) {
        switch (drawer == null ? 1 : drawer.viewState) {
            case 1:
                return R.string.retro_label_favorites;
            case 2:
                return R.string.retro_label_search;
            case 3:
                return R.string.retro_label_manage;
            case 4:
                return drawer.inputMode == 2 || drawer.inputMode == 3 ? 0 : R.string.retro_label_clear;
            case 5:
            case 6:
            case 7:
                return R.string.retro_label_clear;
            default:
                return 0;
        }
    }

    public static int centerKeyLabel(Renderer drawer) {
        int state = drawer == null ? 1 : drawer.viewState;
        if (state == 1) {
            return R.string.retro_label_apps;
        }
        if (state == 4 && drawer.inputMode == 3) {
            return R.string.retro_label_clear;
        }
        if (state < 2 || state > 8 || state == 4 && drawer.inputMode == 2 || drawer.visibleItems.isEmpty()) {
            return 0;
        }
        return R.string.retro_label_open;
    }

    public static int rightSoftKeyLabel(Renderer drawer) {
        int state = drawer == null ? 1 : drawer.viewState;
        if (state == 1) {
            return R.string.retro_label_settings;
        }
        if (state == 4 && (drawer.inputMode == 2 || drawer.inputMode == 3)) {
            return R.string.retro_label_cancel;
        }
        return state >= 2 && state <= 8 ? R.string.retro_label_back : 0;
    }
}
