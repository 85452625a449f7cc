package unnamed;

import java.util.Objects;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RuntimeShader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lanravik.launcher.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class UiUtils {

    public static final String[] easingNames = {"standard", "accelerate", "decelerate", "linear"};
    public static final ListPool listPool = new ListPool(4);
    public static final CallbackPool callbackPool = new CallbackPool(13);
    public static volatile Boolean shaderSupported;

    public abstract boolean canSwipe(View view);

    public abstract int getSwipeDirection();

    public abstract boolean isInRange(float x, float y);

    public abstract int getViewOffset(View view);

    public abstract boolean isFlinging(float velocityX);

    public abstract void setMargins(ViewGroup.MarginLayoutParams layoutParams, int left, int right);

    public abstract int getMarginStart(ViewGroup.MarginLayoutParams layoutParams);

    public abstract void setMarginStart(ViewGroup.MarginLayoutParams layoutParams, int start);

    public abstract int getMarginEnd(ViewGroup.MarginLayoutParams layoutParams);

    public abstract boolean shouldScale(View child, float top);

    public abstract int getBehaviorState(CoordinatorLayout parent);

    public abstract float getSnapOffset(int snapIndex);

    public abstract int getMinScroll();

    public abstract int getMaxScroll();

    public abstract int getCurrentScroll();

    public abstract int getScrollOffset();

    /**
     * Returns the transformer's result for non-blank text and null for blank text. A null text
     * throws NullPointerException.
     */
    public static Object invokeIfNotBlank(String text, Transformer transform) {
        text.getClass();
        if(!TextChecks.isBlank(text)) {
            return transform.invoke(text);
        } else {
            return null;
        }
    }

    /**
     * The new-task flag allows the activity to start from a context that is not an activity.
     */
    public static void launchVoiceCommand(Context context) {
        ColorUtils.startActivitySafely(
                context,
                new Intent(
                        "android.intent.action.VOICE_COMMAND"
                ).setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                ),
                R.string.voice_cmd_err
        );
    }

    /**
     * Runtime exceptions from logging are swallowed and never reach the caller.
     */
    public static void logNotification(String event) {
        try {
            ViewHelper.logEvent(
                    "NotiProxy", event,
                    true
            );
        } catch (RuntimeException e) {
        }
    }

    public UiUtils() {
    }

    /**
     * Uses the category's own icon name only when it is non-empty and in CategoryIcons.nameSet;
     * otherwise it uses AppCategory.iconOf(info). A null info looks up a null name first.
     */
    public static int resolveLanguageCode(AppCategory info) {
        String catName = null;
        if (info != null) {
            catName = info.iconName;
            if (TextUtils.isEmpty(catName) || !CategoryIcons.nameSet.contains(catName)) {
                catName = AppCategory.iconOf(info);
            }
        }

        int code = findCodeByName(catName);
        if (code != 0) return code;

        // If the first lookup found no code, the name from AppCategory.iconOf is tried as well.
        return findCodeByName(AppCategory.iconOf(info));
    }

    public static int findCodeByName(String name) {
        CategoryItem item = CategoryIcons.findByName(name);
        // A result of 0 means no item matched the name.
        return item != null ? item.code : 0;
    }

    /**
     * Throws IndexOutOfBoundsException unless 0 <= index < size. For example, index 3 with size 3
     * gives "index (3) must be less than size (3)". A negative size with a non-negative index goes
     * to Errors.illegalArgument instead.
     */
    public static void checkIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                // The capacity is the digits of size, including the minus sign, plus 15 for
                // "negative size: ". For example, size -12 gives 3 + 15 = 18.
                int capacity = String.valueOf(size).length() + 15;
                Errors.illegalArgument(StringBuilders.appendToString(new StringBuilder(capacity), "negative size: ", size));
                return;
            }
            message = AndroidCompatUtils.formatTemplate("%s (%s) must be less than size (%s)", new Object[]{"index", Integer.valueOf(index), Integer.valueOf(size)});
        } else {
            message = AndroidCompatUtils.formatTemplate("%s (%s) must not be negative", new Object[]{"index", Integer.valueOf(index)});
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Here index may equal size, as an exclusive end does, so the message says "greater than". A
     * negative index is reported before a negative size is checked.
     */
    public static String outOfBoundsMessage(int index, String desc, int size) {
        if (index < 0) {
            return AndroidCompatUtils.formatTemplate("%s (%s) must not be negative", new Object[]{desc, Integer.valueOf(index)});
        }
        if (size >= 0) {
            return AndroidCompatUtils.formatTemplate("%s (%s) must not be greater than size (%s)", new Object[]{desc, Integer.valueOf(index), Integer.valueOf(size)});
        }
        int length = String.valueOf(size).length();
        Errors.illegalArgument(StringBuilders.appendToString(new StringBuilder(length + 15), "negative size: ", size));
        return null;
    }

    public static dramerex.g42 combineErrors(Exception mainEx, Exception suppressed) {
        // mainEx must not be null.
        mainEx.getClass();
        dramerex.k43 combinedException = dramerex.x43.a();
        combinedException.a(suppressed);
        return combinedException.e();
    }

    public static CoroutineContext plusContext(KeyedItem element, CoroutineContext context) {
        CoroutineContext elementContext = (CoroutineContext) element;
        // The empty context adds nothing, so the element alone is the result and no fold is
        // needed.
        if (context == EmptyContext.INSTANCE) {
            return elementContext;
        }
        return (CoroutineContext) context.fold(elementContext, new ContextFold(3));
    }

    public static Object applyFunction(KeyedItem stringElement, Object initial, BinaryAction operation) {
        operation.getClass();
        return operation.invoke(initial, stringElement);
    }

    public static KeyedItem filterElement(KeyedItem element, ContextKey key) {
        key.getClass();
        // Returns the element only when its key equals key, and null otherwise. A null key throws
        // NullPointerException.
        return (KeyedItem) (Objects.equals(element.getKey(), key) ? element : null);
    }

    public static CoroutineContext removeElement(KeyedItem element, ContextKey key) {
        key.getClass();
        // Removing the element's own key leaves the empty context; any other key leaves the
        // element unchanged.
        return (CoroutineContext) (Objects.equals(element.getKey(), key) ? EmptyContext.INSTANCE : element);
    }

    /**
     * Converts a fractional duration. For example, 1.5 hours to minutes gives 1.5 * 60 = 90.0, and
     * 90 seconds to minutes gives 90 / 60 = 1.5.
     */
    public static final double convertDuration(double duration, TimeUnitKind sourceUnit, TimeUnitKind targetUnit) {
        long perUnit = targetUnit.timeUnit.convert(1L, sourceUnit.timeUnit);
        // TimeUnit.convert truncates toward zero, so converting 1 source unit into a coarser
        // target gives 0 and the division path is needed.
        if (perUnit > 0) return duration * perUnit;
        // sourceUnit is finer than targetUnit
        perUnit = sourceUnit.timeUnit.convert(1L, targetUnit.timeUnit);
        return duration / perUnit;
    }

    public static void cancelRequest(Deferred d) {
        d.cancel(null);
    }

    /**
     * Crops the bitmap and sets it as the system wallpaper, then saves a copy only if setting
     * succeeded. The pair holds (set, saved). Errors and OutOfMemoryError come back as false flags
     * rather than being thrown.
     */
    public static BooleanPair setWallpaperFromBitmap(Context context, Bitmap source, Rect cropRect) {
        Context app = context.getApplicationContext();
        ThemeManager2.applySequence.incrementAndGet();
        Bitmap working = null;
        try {
            working = cropBitmap(source, cropRect);
            boolean ok = false;
            try {
                WallpaperManager.getInstance(app).setBitmap(working);
                ok = true;
            } catch (IOException | RuntimeException | OutOfMemoryError e) {
                ok = false;
            }
            boolean keptInBackground = ok && WallpaperUtils.saveAppliedWallpaper(app, working);
            return new BooleanPair(ok, keptInBackground);
        } catch (RuntimeException | OutOfMemoryError e) {
            return new BooleanPair(false, false);
        } finally {
            // working is the caller's source when no crop was needed, and recycling it would break
            // the caller's bitmap.
            if (working != null && working != source && !working.isRecycled()) {
                working.recycle();
            }
        }
    }

    public static final void scheduleTask(ClauseRegistry registry, long timeoutMillis, Transformer block) {
        TimeoutClause timeoutClause = new TimeoutClause(timeoutMillis);
        TimeoutRegistration registration = TimeoutRegistration.INSTANCE;
        FontRequestCallback.checkArity(3, registration);
        Marker marker = ClauseParams.NO_PARAM;
        // block must be a SuspendBlock, or this cast throws ClassCastException.
        SuspendBlock suspendBlock = (SuspendBlock) block;
        NoOpTriFunction noOpTriFunction = NoOpTriFunction.INSTANCE;
        ClauseData clauseData = new ClauseData(registry, timeoutClause, registration, noOpTriFunction, marker, suspendBlock, null);
        registry.register(clauseData, false);
    }

    public static Drawable loadDrawable(Context context, int drawableResId) {
        return DrawableManager.getInstance().getDrawable(context, drawableResId);
    }

    /**
     * Clamps the crop to the bitmap bounds and keeps it at least 1x1. For example, a 100x50 source
     * with crop (-10, 20, 200, 20) gives (0, 20, 100, 21), a 100x1 slice. It returns source itself
     * when there is no crop, the bitmap is empty, or the crop covers the whole bitmap.
     */
    public static Bitmap cropBitmap(Bitmap source, Rect cropRect) {
        Rect safeCrop = null;
        if (cropRect != null && source.getWidth() > 0 && source.getHeight() > 0) {
            int left = Math.max(0, Math.min(source.getWidth() - 1, cropRect.left));
            int top = Math.max(0, Math.min(source.getHeight() - 1, cropRect.top));
            int right = Math.max(left + 1, Math.min(source.getWidth(), cropRect.right));
            int bottom = Math.max(top + 1, Math.min(source.getHeight(), cropRect.bottom));
            safeCrop = new Rect(left, top, right, bottom);
        }
        return (safeCrop != null && (safeCrop.left != 0 || safeCrop.top != 0 || safeCrop.right != source.getWidth() || safeCrop.bottom != source.getHeight()))
                ? Bitmap.createBitmap(source, safeCrop.left, safeCrop.top, safeCrop.width(), safeCrop.height())
                : source;
    }

    /**
     * The result is cached in a volatile field and computed at most once under the class lock.
     * Below API 33 the answer is false without probing. Probe failures from runtime or linkage
     * errors count as unsupported and are cached too.
     */
    public static boolean isShaderSupported() {
        Boolean cached = shaderSupported;
        if (cached != null) return cached.booleanValue();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            shaderSupported = Boolean.FALSE;
            return false;
        }

        synchronized (UiUtils.class) {
            if (shaderSupported == null) {
                // Probe by creating a shader
                RuntimeShader s;
                try {
                    GlassShaderUtils.noOp();
                    s = GlassShaderUtils.createGlassShader();
                } catch (RuntimeException | LinkageError t) {
                    s = null;
                }
                shaderSupported = s != null;
            }
            return shaderSupported.booleanValue();
        }
    }

    /**
     * The range is valid when 0 <= start <= end <= size. The start index is reported first, then
     * an end below start, then an end out of bounds. For example, start 2, end 1 and size 5 gives
     * "end index (1) must not be less than start index (2)".
     */
    public static void checkFromToIndex(int startIndex, int endIndex, int size) {
        if(startIndex >= 0 && endIndex >= startIndex && endIndex <= size) {
            return;
        }
        String message;
        if(startIndex < 0 || startIndex > size) {
            message = outOfBoundsMessage(startIndex, "start index", size);
        } else if(endIndex >= 0 && endIndex <= size) {
            message = AndroidCompatUtils.formatTemplate("end index (%s) must not be less than start index (%s)", new Object[]{Integer.valueOf(endIndex), Integer.valueOf(startIndex)});
        } else {
            message = outOfBoundsMessage(endIndex, "end index", size);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Expects a JSON array whose second element is an array of strings. Returns at most 5
     * distinct, trimmed, non-empty strings in first-seen order. Null or blank input, a wrong shape
     * or any parse exception gives an empty list, never null.
     */
    public static ArrayList parseSuggestions(String suggestionsJson) {
        ArrayList suggestionsList = new ArrayList<String>();

        if (suggestionsJson == null || suggestionsJson.trim().isEmpty()) {
            return suggestionsList;
        }

        try {
            JsonValue jsonValue = JsonParser.parse(suggestionsJson);

            if (!(jsonValue instanceof HeaderList2)) {
                return suggestionsList;
            }

            HeaderList2 root = jsonValue.asArray();

            if (root.elements.size() < 2) {
                return suggestionsList;
            }

            JsonValue suggestionsArray = root.get(1);
            if (suggestionsArray == null || !(suggestionsArray instanceof HeaderList2)) {
                return suggestionsList;
            }

            Set<String> suggestionsSet = new LinkedHashSet<String>();

            // Extract item 2 (index 1) - suggestions list
            HeaderList2 suggestions = root.get(1).asArray();
            ArrayList<JsonValue> list = suggestions.elements;

            for (JsonValue suggestion : list) {
                if (suggestion != null) {
                    if (suggestion instanceof JsonPrimitive) {
                        String t = suggestion.asString();
                        if (t != null) {
                            String trimmed = t.trim();
                            if (!trimmed.isEmpty()) {
                                suggestionsSet.add(trimmed);
                            }
                        }
                    }
                }

                // The check runs after each element, so scanning stops as soon as 5 distinct
                // strings are kept. Duplicates do not count because the set rejects them.
                if (suggestionsSet.size() >= 5) break;
            }

            suggestionsList.addAll(suggestionsSet);
        } catch (Exception e) {
            return new ArrayList<>();
        }

        return suggestionsList;
    }
}
