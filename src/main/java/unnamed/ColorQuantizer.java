/*
 * Packs several unrelated roles into one class: a median-cut palette quantizer, a Room DAO,
 * dependency factories, view bindings, a dialog content binder, a font query key builder, corner
 * shape storage, an in-process broadcast registry and token request code. The constructor chosen
 * sets `variant` and fills the five generic slots `first` to `fifth` with objects whose types
 * differ per role. Each method casts those slots to what its own role's constructor stored, so an
 * instance must be used only through the methods of the role it was built for.
 */
package unnamed;

import binding.ViewBinding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.view.LinearListContainer;
import com.lanravik.core.utils.PackageUtils;
import com.lanravik.launcher.R;
import com.google.firebase.iid.FirebaseInstanceId;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * `get`, `getRoot`, `run` and `onResult` switch on `variant`. The other methods assume that the
 * slots hold that role's types without checking `variant`.
 */
public final class ColorQuantizer implements BaseDao, binding.ViewBinding, ListCallback, ValueProvider, PendingAction, DialogBinder, EventTransport {
    /**
     * Holds the broadcast-registry instance created lazily by `getInstance`. It is guarded by
     * `LOCK`.
     */
    public static ColorQuantizer sInstance;
    /**
     * Orders the `ColorBox` queue in the quantizing constructor, which decides which box is polled
     * next for splitting.
     */
    public static final Comparator3 COMPARATOR_VOLUME = new Comparator3(10);
    public static final Object LOCK = new Object();
    /**
     * Fixed at construction. It selects the branch taken in the switching methods.
     */
    public final int variant;
    /**
     * Slot meanings depend on the constructor. A cast to the wrong type here or in any method
     * throws `ClassCastException`.
     */
    public Object second;
    public Object third;
    public Object fourth;
    public Object first;
    public Object fifth;
    /** As a label load (variant 4): the bridge told once the cache is refilled (SwitchDelegate 18). */
    public Object filters;

    /**
     * Overwrites each entry of `pixels` with its 15-bit RGB555 value, so the caller's array is
     * changed. For example, 0xFF336699 becomes red 6, green 12, blue 19, which packs to 6<<10 |
     * 12<<5 | 19 = 6547. The resulting `ColorSample` list is left in `third`.
     */
    public ColorQuantizer(int[] pixels, int maxColors, PaletteFilter[] filters) {
        variant = 1;
        // Scratch HSL buffer reused for every histogram color, so the scan allocates no arrays per
        // color.
        this.fifth = new float[3];
        // Read by `shouldIgnoreColor`. A null or empty array disables all filtering.
        this.fourth = filters;
        // histogram indexed by the 15-bit RGB555 color
        int[] histogram = new int[32768];
        // Kept in a slot because `ColorBox` reads the counts back through its owner's `second`.
        this.second = histogram;
        int index = 0;
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int red = scaleBits(Color.red(pixel), 8, 5);
            int green = scaleBits(Color.green(pixel), 8, 5);
            // Red sits in bits 10–14, green in bits 5–9 and blue in bits 0–4. Each channel keeps
            // only its top 5 bits via `scaleBits`.
            int quantized = scaleBits(Color.blue(pixel), 8, 5) | (red << 10 | green << 5);
            pixels[i] = quantized;
            histogram[quantized]++;
        }
        int distinctColorCount = 0;
        // First pass zeroes the counts of colors the filters reject, then counts the colors still
        // present.
        for (int color = 0; color < 32768; color++) {
            if (histogram[color] > 0) {
                // Expands each 5-bit channel back to 8 bits by shifting left 3. A channel value of
                // 31 becomes 248, not 255, before the HSL test.
                int rgb = Color.rgb(scaleBits(color >> 10 & 0x1f, 5, 8), scaleBits(color >> 5 & 0x1f, 5, 8), scaleBits(color & 0x1f, 5, 8));
                float[] hsl = (float[]) this.fifth;
                androidx.core.graphics.ColorUtils.RGBToHSL(Color.red(rgb), Color.green(rgb), Color.blue(rgb), hsl);
                if (shouldIgnoreColor(hsl)) {
                    histogram[color] = 0;
                }
            }
            // Checked after the possible zeroing, so rejected colors are not counted.
            if (histogram[color] > 0) {
                distinctColorCount++;
            }
        }
        // Filled in ascending RGB555 order because the scan runs from 0 upward. Boxes refer to
        // inclusive index ranges of this array.
        int[] colors = new int[distinctColorCount];
        this.first = colors;
        int colorIndex = 0;
        for (int color = 0; color < 32768; color++) {
            if (histogram[color] > 0) {
                colors[colorIndex] = color;
                colorIndex++;
            }
        }
        // Median cut runs only when more colors survive than `maxColors`. Otherwise every
        // surviving color is reported with its exact count.
        if (distinctColorCount > maxColors) {
            // Starts from a single box spanning every distinct color.
            PriorityQueue queue = new PriorityQueue<>(maxColors, COMPARATOR_VOLUME);
            queue.offer(new ColorBox(this, 0, ((int[]) this.first).length - 1));
            // Each pass splits one box into two, growing the queue by one, until it holds
            // `maxColors` boxes.
            while (queue.size() < maxColors) {
                ColorBox box = (ColorBox) queue.poll();
                if (box == null) {
                    break;
                }
                int upper = box.upperIndex;
                int lower = box.lowerIndex;
                // A polled box holding a single color ends all splitting, even if other queued
                // boxes could still be split.
                if (upper + 1 - lower <= 1) {
                    break;
                }
                ColorQuantizer owner = box.quantizer;
                if (upper + 1 - lower <= 1) {
                    ErrorReporter.illegalState("Can not split a box with only 1 color");
                    throw null;
                }
                // Channel ranges come from the box's min/max bounds, which `fitBox` recomputes
                // after each shrink.
                int redLength = box.maxRed - box.minRed;
                int greenLength = box.maxGreen - box.minGreen;
                int blueLength = box.maxBlue - box.minBlue;
                // longest dimension: -3 red, -2 green, -1 blue
                int dimension;
                // Ties favor red, then green. For example, ranges 7, 7, 3 pick red.
                if (redLength >= greenLength && redLength >= blueLength) {
                    dimension = -3;
                } else if (greenLength >= redLength && greenLength >= blueLength) {
                    dimension = -2;
                } else {
                    dimension = -1;
                }
                int[] boxColors = (int[]) owner.first;
                int[] boxHistogram = (int[]) owner.second;
                // Moves the chosen channel into the high bits so that a plain int sort orders the
                // range by that channel. Both rotations are their own inverse, so the second call
                // restores the original packing.
                rotateChannels(boxColors, dimension, lower, upper);
                // Sorts the inclusive range lower..upperIndex. The end bound of `Arrays.sort` is
                // exclusive, hence the +1.
                Arrays.sort(boxColors, lower, box.upperIndex + 1);
                rotateChannels(boxColors, dimension, lower, box.upperIndex);
                // Walks the sorted colors, accumulating pixel counts, until half the box
                // population is reached.
                int midPoint = box.population / 2;
                int count = 0;
                int splitPoint = lower;
                int i = lower;
                while (true) {
                    int boxUpper = box.upperIndex;
                    if (i > boxUpper) {
                        break;
                    }
                    // With counts 4, 3, 5 over indices L..L+2 and midpoint 6, the sum reaches 7 at
                    // L+1. The split point is then min(L+1, L+1) = L+1, so the new box holds only
                    // L+2.
                    count += boxHistogram[boxColors[i]];
                    if (count >= midPoint) {
                        boxUpper--;
                        // Capping at upper-1 keeps at least one color in the new box, even when
                        // the half is reached at the last index.
                        splitPoint = Math.min(boxUpper, i);
                        break;
                    }
                    i++;
                }
                // The new box takes the upper part. The old box is cut down to splitPoint and
                // refitted, and both are re-offered so the queue reorders them.
                ColorBox newBox = new ColorBox(owner, splitPoint + 1, box.upperIndex);
                box.upperIndex = splitPoint;
                box.fitBox();
                queue.offer(newBox);
                queue.offer(box);
            }
            // Each box becomes one sample: the count-weighted average of its colors.
            ArrayList list = new ArrayList<>(queue.size());
            for (ColorBox box : (PriorityQueue<ColorBox>) queue) {
                ColorQuantizer owner = box.quantizer;
                int[] boxColors = (int[]) owner.first;
                int[] boxHistogram = (int[]) owner.second;
                int i = box.lowerIndex;
                int redSum = 0;
                int population = 0;
                int greenSum = 0;
                int blueSum = 0;
                for (; i <= box.upperIndex; i++) {
                    int color = boxColors[i];
                    int count = boxHistogram[color];
                    population += count;
                    // Sums 5-bit channel values weighted by pixel count. The population is
                    // positive because every listed color has a count above zero.
                    redSum = (color >> 10 & 0x1f) * count + redSum;
                    greenSum = (color >> 5 & 0x1f) * count + greenSum;
                    blueSum += count * (color & 0x1f);
                }
                float total = population;
                // For example, red5 values 10 (count 1) and 11 (count 3) give 43 / 4 = 10.75. That
                // rounds to 11, which scales to 88.
                int red = Math.round(redSum / total);
                int green = Math.round(greenSum / total);
                int blue = Math.round(blueSum / total);
                ColorSample sample = new ColorSample(Color.rgb(scaleBits(red, 5, 8), scaleBits(green, 5, 8), scaleBits(blue, 5, 8)), population);
                // The averaged color is filtered again, so the result can hold fewer than
                // `maxColors` samples.
                if (!shouldIgnoreColor(sample.getHsl())) {
                    list.add(sample);
                }
            }
            third = list;
            return;
        }
        // Small palette path: one sample per surviving color, in ascending RGB555 order.
        third = new ArrayList<>();
        for (; index < distinctColorCount; index++) {
            int color = colors[index];
            ((ArrayList) third)
                    .add(new ColorSample(Color.rgb(scaleBits(color >> 10 & 0x1f, 5, 8), scaleBits(color >> 5 & 0x1f, 5, 8), scaleBits(color & 0x1f, 5, 8)),
                    histogram[color]));
        }
    }

    /**
     * Built as variant 13. Corners 0 and 1 are round with 1.0, and corners 2 and 3 are squircle
     * with 0.25, using the slot mapping of `getCorner`.
     */
    public static ColorQuantizer withDefaultShapes(String name) {
        ColorQuantizer quantizer = new ColorQuantizer(13);
        quantizer.first = name;
        quantizer.second = new CornerShape("round", 1.0F, 1);
        quantizer.third = new CornerShape("round", 1.0F, 1);
        quantizer.fourth = new CornerShape("squircle", 0.25F, 1);
        quantizer.fifth = new CornerShape("squircle", 0.25F, 1);
        return quantizer;
    }

    /**
     * Multiplies by the display density and rounds. For example, 12 dp at density 2.75 gives 33
     * px.
     */
    public static int dpToPx(Loadable host, int dp) {
        return Math.round(dp * host.getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Creates the singleton once under `LOCK`. It stores the application context rather than the
     * caller's context.
     */
    public static ColorQuantizer getInstance(Context context) {
        synchronized (LOCK) {
            if (sInstance == null) {
                sInstance = new ColorQuantizer(context.getApplicationContext());
            }
            return sInstance;
        }
    }

    public static boolean isNullOrEmpty(String str) {
        return null == str || str.isEmpty();
    }

    /**
     * Swaps channel positions in place over the inclusive range lower..upper. -2 swaps red and
     * green, and -1 swaps red and blue. Any other value, including -3 (red already high), leaves
     * the colors as they are.
     */
    public static void rotateChannels(int[] colors, int swapDimension, int lower, int upper) {
        switch (swapDimension) {
            case -2:
                for (int i = lower; i <= upper; i++) {
                    final int color = colors[i];
                    colors[i] = (color & 0x1f) |
                            (((color >> 5) & 0x1f) << 10) |
                            (((color >> 10) & 0x1f) << 5);
                }
                break;
            case -1:
                for (int i = lower; i <= upper; i++) {
                    final int color = colors[i];
                    colors[i] = ((color >> 10) & 0x1f) |
                            ((color & 0x1f) << 10) |
                            (((color >> 5) & 0x1f) << 5);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shifts to the new width and masks to its bits. For example, 200 from 8 to 5 bits gives 25,
     * and 25 from 5 to 8 bits gives 200. 31 from 5 to 8 bits gives 248.
     */
    public static int scaleBits(int val, int oldWidth, int newWidth) {
        val = newWidth > oldWidth ? val << (newWidth - oldWidth) : val >> (oldWidth - newWidth);
        return val & ((1 << newWidth) - 1);
    }

    /**
     * Accepts 0 to 1 inclusive; other values are rejected with IllegalArgumentException.
     */
    public void setItalic(float italic) {
        if (!(italic < 0.0F) && !(italic > 1.0F)) {
            // Stored as a boxed Float, which `buildCacheKey` emits as "italic".
            fourth = italic;
            return;
        }
        Checks.failArgument("Italic must be between 0 and 1 (inclusive)");
    }

    /**
     * Accepts 1 to 999; other values are rejected with IllegalArgumentException.
     */
    public void setWeight(int weight) {
        if (weight <= 0 || weight >= 1000) {
            Checks.failArgument("Weight must be between 0 and 1000 (exclusive)");
        } else {
            // Stored as a boxed Integer, which `buildCacheKey` emits as "weight".
            third = weight;
        }
    }

    /**
     * Accepts values above 0; zero and negatives are rejected with IllegalArgumentException.
     */
    public void setWidth(float width) {
        if (!(width <= 0.0F)) {
            // Stored as a boxed Float, which `buildCacheKey` emits as "width".
            second = width;
            return;
        }
        Checks.failArgument("Width must be more than 0");
    }

    @Override
    public long[] insertAll(List list) {
        // `first` is the database, `second` the insert adapter, `third` the delete adapter and
        // `fourth` the update adapter, as set by the `LauncherDatabase` constructor.
        RoomDatabase database = (RoomDatabase) this.first;
        database.assertNotMainThread();
        database.beginTransaction();
        long[] ids;
        try {
            ids = ((EntityUpsertAdapter) second).insertAndReturnIdsArray(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return ids;
    }

    @Override
    public void deleteAll(List list) {
        RoomDatabase database = (RoomDatabase) this.first;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            ((EntityDeleteUpdateAdapter) third).handleMultiple(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(Object o) {
        RecentSearchEntity item = (RecentSearchEntity) o;
        RoomDatabase database = (RoomDatabase) this.first;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            ((EntityDeleteUpdateAdapter) fourth).handle(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insert(Object o) {
        RecentSearchEntity item = (RecentSearchEntity) o;
        RoomDatabase database = (RoomDatabase) this.first;
        database.assertNotMainThread();
        database.beginTransaction();
        long id;
        try {
            id = ((EntityUpsertAdapter) second).insertAndReturnId(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return id;
    }

    @Override
    public void delete(Object o) {
        RecentSearchEntity item = (RecentSearchEntity) o;
        RoomDatabase database = (RoomDatabase) this.first;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            ((EntityDeleteUpdateAdapter) third).handle(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateAll(List list) {
        RoomDatabase database = (RoomDatabase) this.first;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            ((EntityDeleteUpdateAdapter) fourth).handleMultiple(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Object get() {
        switch (variant) {
            case 8:
                {
                    Executor executor = (Executor) ((LazyProvider) first).get();
                    BackendLookup backends = (BackendLookup) ((LazyProvider) second).get();
                    UploadScheduler uploads = (UploadScheduler) ((SingletonProvider) third).get();
                    EventStore store = (EventStore) ((LazyProvider) fourth).get();
                    EventStore guard = (EventStore) ((LazyProvider) fifth).get();
                    return new TokenRefresher(executor, (BackendRegistry) backends, (MultiTypeHolder2) uploads, store, guard);
                }
            case 18:
                {
                    SessionSettings settings = (SessionSettings) ((ScopedProvider) first).get();
                    InstallationsApi installations = (InstallationsApi) ((ScopedProvider) second).get();
                    SessionTimer timer = (SessionTimer) ((ScopedProvider) third).get();
                    SessionStore store = (SessionStore) ((ScopedProvider) fourth).get();
                    SessionDispatcher dispatcher = (SessionDispatcher) ((ScopedProvider) fifth).get();
                    return new SessionService(settings, installations, timer, store, dispatcher);
                }
            default:
                {
                    AppInstance app = (AppInstance) ((ConstantProvider) first).value;
                    InstallationsApi installations = (InstallationsApi) ((ScopedProvider) second).get();
                    ConfigFetcher fetcher = (ConfigFetcher) ((ScopedProvider) third).get();
                    ConfigStorage storage = (ConfigStorage) ((ScopedProvider) fourth).get();
                    ConfigExecutor executor = (ConfigExecutor) ((ScopedProvider) fifth).get();
                    return new ConfigService(app, installations, fetcher, storage, executor);
                }
        }
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 6:
                return (LinearListContainer) first;
            case 7:
                return (ConstraintLayout) first;
            case 9:
                return (ConstraintLayout) first;
            case 16:
                return (ConstraintLayout) first;
            default:
                return (LinearListContainer) first;
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(R.layout.dialog_dna_item_remove, group, false);
        first = (TextView) view.findViewById(R.id.delete_dialog_title);
        second = (TextView) view.findViewById(R.id.delete_dialog_message);
        third = (LinearLayout) view.findViewById(R.id.delete_dialog_action_container);
        fourth = (TextView) view.findViewById(R.id.delete_dialog_cancel);
        return view;
    }

    @Override
    public void bind(Loadable host, Parcelable parcelable) {
        if (parcelable instanceof DeleteDialog) {
            DeleteDialog payload = (DeleteDialog) parcelable;
            if (payload.meta == null) {
                LogUtil.warn("ItemRemoveDialogContent", "missing meta info", false);
                return;
            }
            fifth = payload;
            TextView title = (TextView) this.first;
            if (title != null && (TextView) this.second != null && (LinearLayout) this.third != null && (TextView) fourth != null) {
                String titleText = payload.title;
                String message = payload.message;
                title.setText(titleText);
                boolean empty = TextUtils.isEmpty(message);
                View messageView = (TextView) this.second;
                if (empty) {
                    // A null or empty message hides the view.
                    messageView.setVisibility(View.GONE);
                } else {
                    messageView.setVisibility(View.VISIBLE);
                    ((TextView) this.second).setText(message);
                }
                ((LinearLayout) this.third).removeAllViews();
                // Null labels are treated as empty, so no action buttons are added.
                String[] actions = payload.labels;
                if (actions == null) {
                    actions = new String[0];
                }
                for (int i = 0; i < actions.length; i++) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Only buttons after the first get a 12 dp top gap, so the first sits flush
                    // with the container.
                    if (i > 0) {
                        params.topMargin = dpToPx(host, 12);
                    }
                    ViewGroup container = (LinearLayout) this.third;
                    String label = actions[i];
                    TextView view = new TextView(host.getContext());
                    view.setGravity(Gravity.CENTER);
                    view.setIncludeFontPadding(false);
                    view.setText(label);
                    view.setClickable(true);
                    view.setFocusable(true);
                    // Only the button at `destructiveIndex` uses the delete color. An index
                    // outside the labels leaves every button in the normal color.
                    view.setTextColor(host.getContext().getColor(i == payload.destructiveIndex ? R.color.delete_color : R.color.menu_item_txt_color));
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
                    view.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    view.setMinHeight(dpToPx(host, 44));
                    view.setPadding(dpToPx(host, 12), dpToPx(host, 13), dpToPx(host, 12), dpToPx(host, 13));
                    view.setBackgroundResource(R.drawable.dna_dialog_action_bg);
                    // The listener receives the button's position `i` along with this binder and
                    // the host.
                    view.setOnClickListener(new ClickActionListener2(this, host, i));
                    container.addView(view, params);
                }
                ((TextView) fourth).setOnClickListener(v -> host.dismiss());
            }
            return;
        }
        LogUtil.warn("ItemRemoveDialogContent", "missing item remove payload", false);
    }

    /**
     * Makes two passes. The first collects every non-empty key for a single cache lookup; the
     * second writes back results. Null entries, and entries whose key is absent from the result,
     * are left untouched. A null or empty list, no usable keys or an empty lookup result returns
     * early.
     */
    public void applyTags(List appInfoList, KeyExtractor tagProvider) {
        if (appInfoList == null || appInfoList.isEmpty()) {
            return;
        }

        ArrayList<String> keys = new ArrayList<>(appInfoList.size());
        for (AppInfo appInfo : (List<AppInfo>) appInfoList) {
            if (null == appInfo) {
                continue;
            }

            String cacheKey = (String) tagProvider.apply(appInfo);
            if (!isNullOrEmpty(cacheKey)) {
                keys.add(cacheKey);
            }
        }

        if (keys.isEmpty()) {
            return;
        }

        // The tag cache is reached through the `SwitchDelegate` held in `first`.
        HashMap<String, Boolean> cached = ((TagCache) ((SwitchDelegate) this.first).target).lookup(keys);
        if (cached.isEmpty()) {
            return;
        }

        // Write cached tag values
        for (AppInfo appInfo : (List<AppInfo>) appInfoList) {
            if (null == appInfo) {
                continue;
            }

            Boolean value = cached.get((String) tagProvider.apply(appInfo));
            // Writes only when the cached value differs from the current state, so unchanged
            // entries see no setter call.
            if (value != null && value.booleanValue() != appInfo.isEnabled()) {
                appInfo.setEnabled(value);
            }
        }
    }

    public String buildCacheKey() {
        // Returns the bare name when no option is set. Otherwise it builds a query with options in
        // a fixed order: weight, width, italic, besteffort. For example, weight 700 and width 100
        // give "name=Sans&weight=700&width=100.0".
        String name = (String) this.first;
        if ((Integer) third == null && (Float) second == null && (Float) fourth == null && (Boolean) fifth == null) {
            return name;
        }
        StringBuilder buf = new StringBuilder("name=");
        buf.append(name);
        if ((Integer) third != null) {
            buf.append("&weight=");
            buf.append((Integer) third);
        }
        if ((Float) second != null) {
            buf.append("&width=");
            buf.append((Float) second);
        }
        if ((Float) fourth != null) {
            buf.append("&italic=");
            buf.append((Float) fourth);
        }
        if ((Boolean) fifth != null) {
            buf.append("&besteffort=");
            buf.append((Boolean) fifth);
        }
        return buf.toString();
    }

    public CornerShape getCorner(int index) {
        // Index 0 reads `second`, 1 reads `third`, 2 reads `fourth` and 3 reads `fifth`. Any other
        // index falls back to corner 0.
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        return (CornerShape) second;
                    }
                    return (CornerShape) fifth;
                }
                return (CornerShape) fourth;
            }
            return (CornerShape) third;
        }
        return (CornerShape) second;
    }

    /** Stores a corner under the index getCorner reads it by. */
    public void setCorner(int index, CornerShape corner) {
        // Any index other than 1–3, negatives included, writes corner 0.
        if (index == 1) {
            third = corner;
        } else if (index == 2) {
            fourth = corner;
        } else if (index == 3) {
            fifth = corner;
        } else {
            second = corner;
        }
    }

    @Override
    public void run() {
        switch (variant) {
            case 4:
                // AppStore is the label repository and CallbackWrapper the SwitchDelegate of that kind.
                ((AppLabelRepository) first).requestAll(new SwitchDelegate(18, this)::onListLoaded);
                return;
            default:
                {
                    GroupEntry current = (GroupEntry) this.fourth;
                    EntryRegistry registry = (EntryRegistry) this.second;
                    for (GroupEntry entry : (List<GroupEntry>) first) {
                        registry.register(entry.key, entry);
                    }
                    GroupEntry extra = (GroupEntry) this.third;
                    if (extra != null) {
                        registry.register(extra.key, extra);
                    }
                    registry.register(current.key, current);
                    registry.activate(current.key);
                    UpdateListener listener = (UpdateListener) this.fifth;
                    // Posts the change notice to the UI thread once registration and activation
                    // are done.
                    UiThread.post(new UpdateTask(listener, 0));
                    return;
                }
        }
    }

    /** Tells the update listener (fifth) on the UI thread that the entries changed, as run() does. */
    public void notifyChanged() {
        UiThread.post(new UpdateTask((UpdateListener) this.fifth, 0));
    }

    /**
     * Creates one `ReceiverEntry` and files the same object under the receiver in `second` and
     * under each of its filter actions in `third`. This shared object lets `unregisterReceiver`
     * mark it dead. A filter with no actions is recorded only in `second` and never matches a
     * broadcast. Registering the same receiver twice adds two entries.
     */
    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // The `second` map's monitor guards both maps and the pending queue. `broadcast` and
        // `unregisterReceiver` take the same lock.
        synchronized ((HashMap) second) {
            ReceiverEntry entry = new ReceiverEntry(receiver, filter);
            ArrayList receivers = (ArrayList) ((HashMap) second).get(receiver);
            if (receivers == null) {
                receivers = new ArrayList<>(1);
                ((HashMap) second).put(receiver, receivers);
            }
            receivers.add(entry);
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList entries = (ArrayList) ((HashMap) third).get(action);
                if (entries == null) {
                    entries = new ArrayList<>(1);
                    ((HashMap) third).put(action, entries);
                }
                entries.add(entry);
            }
        }
    }

    @Override
    public void schedule(TransportEvent event, ErrorReporter callback) {
        TransportRuntime runtime = (TransportRuntime) this.fifth;
        TransportContext target = (TransportContext) this.first;
        String transportName = (String) this.second;
        PayloadTransformer transformer = (PayloadTransformer) this.fourth;
        if (transformer != null) {
            Encoding encoding = (Encoding) this.third;
            TokenRefresher scheduler = runtime.config;
            TransportContext prioritized = target.withPriority(event.priority);
            // The event builder: primary = transportName, keyIds = code, requestCounter =
            // encodedPayload, config = eventMillis, dataSource = uptimeMillis.
            IconLoader builder = new IconLoader(0);
            builder.metadata = new HashMap<>();
            builder.config = runtime.eventClock.getTime();
            builder.dataSource = runtime.uptimeClock.getTime();
            builder.primary = transportName;
            // The transformer's result must be a `byte[]`. It is paired with the encoding from
            // `third`.
            builder.requestCounter = new EncodedPayload(encoding, (byte[]) transformer.apply(event.payload));
            builder.keyIds = null;
            EventInternal transportEvent = builder.build();
            scheduler.executor.execute(new BackgroundTask(scheduler, prioritized, callback, transportEvent, 3));
            return;
        }
        ErrorReporter.failNull("Null transformer");
    }

    @Override
    public void onResult(List list) {
        switch (variant) {
            case 3:
                {
                    HashSet requested = new HashSet<>(list);
                    ArrayList keys = new ArrayList<>();
                    for (LauncherActivityInfo info : (List<LauncherActivityInfo>) this.first) {
                        String key = ApkSigningBlockVerifier.buildLauncherKey(info);
                        // A requested key is queued for refresh in `second` only if it has a
                        // cached record older than the package's update time. Keys not in the
                        // request go to `third`. A requested key without a record goes to neither.
                        if (requested.contains(key)) {
                            long updateTime = PackageUtils.getUpdateTime(info.getComponentName().getPackageName());
                            AppRecord record = (AppRecord) ((AppManager) fifth).appCache.records.get(key);
                            if (record != null && record.updateTime < updateTime) {
                                ((ArrayList) this.second).add(info);
                            }
                        } else {
                            ((ArrayList) this.third).add(info);
                        }
                        // Every key is collected, whether requested or not, so the batch label
                        // load covers all the activities in `first`.
                        keys.add(key);
                    }
                    // The batch task is the label repository's batch load, handing the rows to SwitchDelegate 13.
                    AppLabelRepository store = (AppLabelRepository) this.fourth;
                    store.loadBatch(keys, new SwitchDelegate(13, this)::onListLoaded);
                    return;
                }
            case 12:
                {
                    // DropTarget's drop onto a folder whose pages are not all loaded (list: the
                    // folder's pages; DropHandler's ChildrenLoadedTask is the twin).
                    LauncherItemEntity entry = (LauncherItemEntity) this.second;
                    WorkspaceManager registry = (WorkspaceManager) this.first;
                    List pending;
                    // The list is copied, with null treated as empty, so removing the known pages
                    // never changes the caller's list.
                    if (list == null) {
                        pending = new ArrayList<>();
                    } else {
                        pending = new ArrayList<>(list);
                    }
                    // Pages whose children the index already holds need no load.
                    pending.removeIf(page -> page != null && registry.deskIndex.childrenOf(((LauncherItemEntity) page).id) != null);
                    // When no page needs loading, the drop is still posted, so
                    // `appendDropToFolder` always runs on the UI thread.
                    if (pending.isEmpty()) {
                        UiThread.post(this::appendDropToFolder);
                    } else {
                        // The counter starts at the number of pages left and runs the append once
                        // it reaches zero.
                        PendingCounter counter = new PendingCounter(pending.size(), () -> UiThread.post(this::appendDropToFolder));
                        Iterator iterator = pending.iterator();
                        while (iterator.hasNext()) {
                            LauncherItemEntity child = (LauncherItemEntity) iterator.next();
                            if (child == null) {
                                // A null page is counted down at once. Otherwise the counter could
                                // never reach zero.
                                counter.countDown();
                                continue;
                            }
                            // Each page's children join the index on the main thread, then count down.
                            ((HomeMetadataRepository) fifth).loadChildren(child.id, loaded -> UiThread.post(() -> {
                                if (loaded != null) {
                                    for (Object item : loaded) {
                                        registry.putItem(((LauncherItemEntity) item).containerId, (LauncherItemEntity) item);
                                    }
                                }
                                counter.countDown();
                            }));
                        }
                    }
                    return;
                }
            default:
                UiThread.post(new ListTask(22, this, list));
                return;
        }
    }

    /**
     * Kind 12's last step: the dragged items (third) join the folder (second), with the drop's
     * TaskContext (fourth) as DropHandler's FolderAppendCallback carries it.
     */
    public final void appendDropToFolder() {
        // Reads the folder's children at call time, after any pending pages have been loaded into
        // the workspace.
        WorkspaceManager workspace = (WorkspaceManager) first;
        LauncherItemEntity folder = (LauncherItemEntity) second;
        TaskContext drop = (TaskContext) fourth;
        FolderAppendCallback callback = new FolderAppendCallback();
        callback.handler = drop.handler;
        callback.workspace = drop.map;
        callback.activity = drop.list;
        callback.draggables = drop.grid;
        callback.dropTarget = drop.key;
        callback.container = drop.sixth;
        callback.targetItem = drop.seventh;
        AppListUtils.appendToFolder(workspace, folder, (ArrayList) third, callback, workspace.getChildren(folder.id));
    }

    public void broadcast(Intent intent) {
        // Collects the matching entries under the lock and queues them as one `QueuedBroadcast` in
        // `fourth`. Delivery is left to the handler in `fifth`.
        synchronized ((HashMap) second) {
            final String action = intent.getAction();
            // The resolved MIME type is what `IntentFilter.match` compares against the filter's
            // data types.
            final String type = intent.resolveTypeIfNeeded(((Context) first).getContentResolver());
            final Uri data = intent.getData();
            final String scheme = intent.getScheme();
            final Set<String> categories = intent.getCategories();
            final boolean debug = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
            if (debug) {
                intent.toString();
            }
            // Only entries filed under the intent's action are considered. If no receiver
            // registered that action, nothing is queued.
            final ArrayList entries = (ArrayList) ((HashMap) third).get(intent.getAction());
            if (entries != null) {
                if (debug) {
                    entries.toString();
                }
                ArrayList receivers = null;
                for (int i = 0; i < entries.size(); i++) {
                    ReceiverEntry receiver = (ReceiverEntry) entries.get(i);
                    if (debug) {
                        Objects.toString(receiver.filter);
                    }
                    // The `broadcasting` flag marks entries already picked for this intent during
                    // the scan. It is cleared again before queuing so the next broadcast starts
                    // fresh.
                    if (!receiver.broadcasting) {
                        int match = receiver.filter.match(action, type, scheme, data, categories, "LocalBroadcastManager");
                        // `IntentFilter.match` returns a negative code when there is no match.
                        if (match >= 0) {
                            if (debug) {
                                Integer.toHexString(match);
                            }
                            if (receivers == null) {
                                receivers = new ArrayList<>();
                            }
                            receivers.add(receiver);
                            receiver.broadcasting = true;
                        }
                    }
                }
                if (receivers != null) {
                    for (int i = 0; i < receivers.size(); i++) {
                        ((ReceiverEntry) receivers.get(i)).broadcasting = false;
                    }
                    ((ArrayList) fourth).add(new QueuedBroadcast(intent, receivers, false, 15));
                    // Sends message 1 only when none is pending, so repeated broadcasts never
                    // stack extra copies of that message.
                    if (!((BroadcastHandler) this.fifth).hasMessages(1)) {
                        ((BroadcastHandler) this.fifth).sendEmptyMessage(1);
                    }
                }
            }
        }
    }

    /**
     * With at least one filter present, rejects near-white and near-black colors (lightness ≥ 0.95
     * or ≤ 0.05). It also rejects hues 10–37 with saturation ≤ 0.82. For example, HSL (20, 0.5,
     * 0.5) is ignored while (20, 0.9, 0.5) is kept.
     */
    public boolean shouldIgnoreColor(float[] hsl) {
        PaletteFilter[] filters = (PaletteFilter[]) this.fourth;
        if (filters != null && filters.length > 0) {
            for (PaletteFilter filter : filters) {
                float lightness = hsl[2];
                if (lightness >= 0.95F || lightness <= 0.05F) {
                    return true;
                }
                float hue = hsl[0];
                if (hue >= 10.0F && hue <= 37.0F && hsl[1] <= 0.82F) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds the token request bundle, sends it over the RPC channel and chains the response
     * handling. It blocks on the installations token fetch through `Tasks.await`, which throws
     * `IllegalStateException` on the main thread, so this must run off the main thread.
     */
    public com.google.android.gms.tasks.Task requestToken() {
        FirebaseInstanceId instanceId = (FirebaseInstanceId) this.first;
        String appId = (String) this.second;
        String senderId = (String) this.third;
        String scope = (String) this.fourth;
        Object callback = this.fifth;
        RpcClient rpc = instanceId.d;
        Bundle bundle = new Bundle();
        bundle.putString("scope", scope);
        bundle.putString("sender", senderId);
        bundle.putString("subtype", senderId);
        bundle.putString("appid", appId);
        AppInstance app = (AppInstance) rpc.app;
        app.checkNotDeleted();
        bundle.putString("gmp_app_id", app.options.applicationId);
        PackageMetadata metadata = (PackageMetadata) rpc.metadata;
        int gmsVersion;
        synchronized (metadata) {
            // A stored 0 means the version was not read yet. If the package is missing, the value
            // stays 0 and is looked up again on the next request.
            if (metadata.gmsVersionCode == 0) {
                PackageInfo info = metadata.getPackageInfo("com.google.android.gms");
                if (info != null) {
                    metadata.gmsVersionCode = info.versionCode;
                }
            }
            gmsVersion = metadata.gmsVersionCode;
        }
        bundle.putString("gmsv", Integer.toString(gmsVersion));
        bundle.putString("osv", Integer.toString(Build.VERSION.SDK_INT));
        bundle.putString("app_ver", ((PackageMetadata) rpc.metadata).getAppVersionCode());
        PackageMetadata versionMetadata = (PackageMetadata) rpc.metadata;
        String versionName;
        // The version name is loaded lazily under the metadata lock and cached for later requests.
        synchronized (versionMetadata) {
            if ((String) versionMetadata.appVersionName == null) {
                versionMetadata.loadAppVersionInfo();
            }
            versionName = (String) versionMetadata.appVersionName;
        }
        bundle.putString("app_ver_name", versionName);
        AppInstance namedApp = (AppInstance) rpc.app;
        namedApp.checkNotDeleted();
        String appName = namedApp.name;
        // The placeholder is sent if SHA-1 is unavailable.
        String nameHash = "[HASH-ERROR]";
        try {
            nameHash = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(appName.getBytes()), 11);
        } catch (NoSuchAlgorithmException ignored) {}
        bundle.putString("firebase-app-name-hash", nameHash);
        try {
            String token = ((InstallationToken) com.google.android.gms.tasks.Tasks.await(((InstallationsClient) (InstallationsApi) rpc.installations).fetchToken())).token;
            // An empty token or a failed fetch is only logged. The request still goes out without
            // the auth header.
            if (!TextUtils.isEmpty(token)) {
                bundle.putString("Goog-Firebase-Installations-Auth", token);
            } else {
                Log.w("FirebaseInstanceId", "FIS auth token is empty");
            }
        } catch (ExecutionException | InterruptedException e) {
            Log.e("FirebaseInstanceId", "Failed to get FIS auth token", e);
        }
        bundle.putString("cliv", "fiid-21.1.0");
        HeartbeatSource heartbeat = (HeartbeatSource) ((ValueProvider) rpc.heartbeatProvider).get();
        UserAgentSource userAgent = (UserAgentSource) ((ValueProvider) rpc.userAgentProvider).get();
        // Heartbeat headers are added only when both sources exist and the heartbeat code is not
        // 1.
        if (heartbeat != null && userAgent != null) {
            int heartbeatCode = ((DefaultHeartbeat) heartbeat).getHeartbeatCode();
            if (heartbeatCode != 1) {
                bundle.putString("Firebase-Client-Log-Type", Integer.toString(HeartbeatCodes.toValue(heartbeatCode)));
                bundle.putString("Firebase-Client", userAgent.getUserAgent());
            }
        }
        // The response is first mapped by `IndexedCallback` on the calling thread. `TokenTask`
        // then runs on `instanceId.a`, and `TokenListener` receives the result together with the
        // caller's `fifth`.
        return ((RpcChannel) rpc.channel).send(bundle).continueWith(com.google.common.util.concurrent.MoreExecutors.directExecutor(), new IndexedCallback(11, rpc))
                .onSuccessTask(instanceId.a, new TokenTask(instanceId, senderId, scope, appId))
                .addOnSuccessListener(com.google.common.util.concurrent.MoreExecutors.directExecutor(), new TokenListener(instanceId, callback, false, 18));
    }

    /**
     * Takes the receiver's entries out of `second` and marks each one dead. It removes every entry
     * belonging to the receiver from each affected action list and drops action keys whose list
     * becomes empty. An unknown receiver is a no-op.
     */
    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized ((HashMap) second) {
            ArrayList filters = (ArrayList) ((HashMap) second).remove(receiver);
            if (filters == null) {
                return;
            }
            for (int i = filters.size() - 1; i >= 0; i--) {
                ReceiverEntry filter = (ReceiverEntry) filters.get(i);
                filter.dead = true;
                for (int j = 0; j < filter.filter.countActions(); j++) {
                    String action = filter.filter.getAction(j);
                    ArrayList receivers = (ArrayList) ((HashMap) third).get(action);
                    if (receivers != null) {
                        // Iterates backward so that removing index k never shifts an entry still
                        // to be visited.
                        for (int k = receivers.size() - 1; k >= 0; k--) {
                            ReceiverEntry rcv = (ReceiverEntry) receivers.get(k);
                            if (rcv.receiver == receiver) {
                                rcv.dead = true;
                                receivers.remove(k);
                            }
                        }
                        if (receivers.size() <= 0) {
                            ((HashMap) third).remove(action);
                        }
                    }
                }
            }
        }
    }

    /**
     * Rotates the arguments: `o` goes to `fifth` and `o1` to `o4` go to `first` to `fourth`. The
     * overload below stores them in order.
     */
    public ColorQuantizer(Object o, Object o1, Object o2, Object o3, Object o4, int variant) {
        this.variant = variant;
        fifth = o;
        first = o1;
        second = o2;
        third = o3;
        fourth = o4;
    }

    /**
     * Stores the five arguments in slot order. The boolean only selects this overload over the
     * rotating one.
     */
    public ColorQuantizer(Object o, Object o1, Object o2, Object o3, Object o4, int variant, boolean z) {
        this.variant = variant;
        first = o;
        second = o1;
        third = o2;
        fourth = o3;
        fifth = o4;
    }

    /**
     * The settings screen's binding (dna_setting_layout_new, variant 7): root, the root as the
     * overlay host, the banner container, the status bar guard and the title bar binding. The page
     * host container is kept by the controller itself.
     */
    public ColorQuantizer(ConstraintLayout root, FrameLayout hostContainer, ConstraintLayout settingsMain,
            FrameLayout bannerContainer, View statusBarGuard, Binding titleLayout) {
        this(root, settingsMain, bannerContainer, statusBarGuard, titleLayout, 7, false);
    }

    /**
     * Variant 25 starts with an empty concurrent map in `first` and state `NONE` in `fourth`. Null
     * sources or factories throw, and an empty `values` map fails the `require` check.
     */
    public ColorQuantizer(KeySource source, ValueFactory factory, HashMap values) {
        variant = 25;
        first = new ConcurrentHashMap<>();
        Objects.requireNonNull(source);
        this.second = source;
        Objects.requireNonNull(factory);
        this.third = factory;
        this.fifth = values;
        Checks.require(!values.isEmpty());
        fourth = DefaultState.NONE;
    }

    /**
     * Variant 0 builds its adapters from one database, matching the slots the DAO methods cast.
     */
    public ColorQuantizer(LauncherDatabase database) {
        variant = 0;
        this.first = database;
        second = new EntityUpsertAdapter(database, 10, false);
        third = new EntityDeleteUpdateAdapter(database, 18);
        fourth = new EntityDeleteUpdateAdapter(database, 19);
        fifth = new SqlQueryProvider(database, 1);
    }

    /**
     * Variant 22 uses the application context for helpers 0, 1 and 2. The legacy helper exists
     * only below API 28; otherwise `fourth` is null, so its users must handle null.
     */
    public ColorQuantizer(Context context, ConfigSource source) {
        variant = 22;
        ContextHelper primary = new ContextHelper(Objects.requireNonNull(context.getApplicationContext()), source, 0);
        ContextHelper secondary = new ContextHelper(Objects.requireNonNull(context.getApplicationContext()), source, 1);
        LegacyHelper legacy;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Context applicationContext = context.getApplicationContext();
            Objects.requireNonNull(applicationContext);
            legacy = new LegacyHelper(applicationContext, source);
        } else {
            legacy = null;
        }
        ContextHelper tertiary = new ContextHelper(Objects.requireNonNull(context.getApplicationContext()), source, 2);
        this.first = context;
        this.second = primary;
        third = secondary;
        fourth = legacy;
        fifth = tertiary;
    }

    /**
     * Variant 9 does not store `layout`. The root, content, container, divider and item binding
     * fill `first` to `fifth`.
     */
    public ColorQuantizer(ConstraintLayout root, FrameLayout layout, ConstraintLayout content, FrameLayout container, View divider, ViewBinding item) {
        variant = 9;
        this.first = root;
        this.second = content;
        this.third = container;
        this.fourth = divider;
        this.fifth = item;
    }

    /**
     * Variant 17 starts with no options, so `buildCacheKey` returns the bare name until a setter
     * stores a value.
     */
    public ColorQuantizer(String name) {
        variant = 17;
        second = null;
        third = null;
        fourth = null;
        fifth = null;
        this.first = name;
    }

    /**
     * Leaves every slot null, so the caller must fill the slots the chosen variant reads.
     */
    public ColorQuantizer(int variant) {
        this.variant = variant;
    }

    /**
     * Variant 15 owns a set, a copy-on-write list and two distinct lock objects, with the owner
     * delegate in `first`.
     */
    public ColorQuantizer(SwitchDelegate owner) {
        variant = 15;
        second = new HashSet<>();
        third = new CopyOnWriteArrayList<>();
        fourth = new Object();
        fifth = new Object();
        this.first = owner;
    }

    /**
     * Variant 2 is the broadcast registry. It creates the receiver map, the action map, the
     * pending queue and a handler on the main looper, so queued broadcasts are handled on the main
     * thread.
     */
    public ColorQuantizer(Context context) {
        variant = 2;
        second = new HashMap<>();
        third = new HashMap<>();
        fourth = new ArrayList<>();
        this.first = context;
        fifth = new BroadcastHandler(this, context.getMainLooper());
    }
}
