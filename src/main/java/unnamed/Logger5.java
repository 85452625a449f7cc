/*
 * Static helpers for a launcher, sharing a small set of static fields. The two dialog methods
 * record what they show in one weak reference, and isDialogShowingFor reads it so that only one
 * dialog per activity is open at a time. solveHorizontalChain and solveVerticalChain walk the
 * widgets attached to each resolved anchor and place them. They call the center and spread layout
 * methods, which call back into the solvers with depth plus one, and per-widget done flags end the
 * recursion. blurBitmap scales an image down, then runs blurHorizontal and blurVertical twice over
 * one pixel array with a shared scratch line. The remaining helpers cover logging routed by
 * release mode, ordered dithering, scroll metrics, WorkManager spec rewriting with a content-URI
 * limit check, reflection-backed trace checks with lazy caches, and argument validation.
 */
package unnamed;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.app.Activity;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Trace;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanravik.adapter.function.lock.DeviceMangerBc;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

/**
 * Every member is static, and being abstract the class itself is never instantiated.
 */
public abstract class Logger5 {
    /**
     * ditherPixels reads entry [row & 3][col & 3] and turns value v into the threshold (v + 0.5) /
     * 16, so 0 gives 0.03125 and 15 gives 0.96875.
     */
    public static final int[][] bayerMatrix = {
            {0, 8, 2, 10},
            {12, 4, 14, 6},
            {3, 11, 1, 9},
            {15, 7, 13, 5}
    };
    public static final BoundedCache pixelCache = new BoundedCache(24);

    /**
     * refreshSharedSession fills this from the default AppInstance components on first use and
     * reuses it afterwards.
     */
    public static mc5 sharedSessionRepository;

    /**
     * isTraceTagEnabled caches this together with isTagEnabledMethod on its first successful
     * lookup before API 29.
     */
    public static long traceTagAppValue;
    /**
     * A null value means the reflective lookup has not yet succeeded, so the next pre-Q call tries
     * it again.
     */
    public static Method isTagEnabledMethod;
    /**
     * Holds the dialog most recently shown by either dialog method. Being weak, it does not keep a
     * dismissed dialog alive, so get() can return null.
     */
    public static WeakReference dialogRef;
    /**
     * isWatchOrCnGoogle fills this on its first call, and the value then lasts for the life of the
     * process.
     */
    public static Boolean hasCnGoogle;
    /**
     * isWatchOrCnGoogle fills this lazily from the watch system feature. Null means it has not
     * been queried yet.
     */
    public static Boolean isWatchDevice;
    public static final MeasureHolder defaultHelper = new MeasureHolder();
    public static Method cachedSecondaryMethod;
    public static Method cachedMethod;
    public static int lastIndex = -1;
    public static boolean cachedState;
    public static Boolean cachedSecondaryFlag;
    public static Boolean cachedFlag;
    public static long cachedTime;

    /**
     * Shows an accept or cancel dialog. Type 0 picks the accessibility title and message, and any
     * other value picks the generic permission texts.
     */
    public static void showLockPermissionDialog(Context context, int type) {
        Activity activity = findActivity(context);
        // A context with no Activity in its wrapper chain still gets a dialog. Only an activity
        // that is finishing or destroyed blocks it.
        if (activity == null || (!activity.isFinishing() && !activity.isDestroyed())) {
            // Prevents a second dialog from stacking on an activity that already shows the tracked
            // one.
            if (!isDialogShowingFor(context)) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_Material3);
                builder.setTitle(type == 0 ? R.string.lock_permission_title_accessibility : R.string.lock_require_permission);
                builder.setMessage(type == 0 ? R.string.lock_permission_by_accessibility_desc : R.string.lock_permission_desc);
                // SettingsClickListener receives both the context and the type, so the accept
                // action can differ between the two variants.
                builder.setPositiveButton(R.string.accept, new SettingsClickListener(context, type));
                builder.setNegativeButton(R.string.cancel, new NoOpClickListener());
                try {
                    // Replaces whatever dialogRef held before, so isDialogShowingFor now tracks
                    // this dialog. A BadTokenException leaves the old reference in place.
                    dialogRef = new WeakReference<>(builder.show());
                } catch (WindowManager.BadTokenException e) {
                    // the window is gone, so the dialog is not shown
                }
            }
        }
    }

    /**
     * Fetches the repository on first use, then calls b() on it whenever its i field is set. Any
     * failure along the way is swallowed by the catch below.
     */
    public static final void refreshSharedSession() {
        try {
            if (sharedSessionRepository == null) {
                // A component of an unexpected type makes these casts throw ClassCastException,
                // which the catch below absorbs.
                mc5 sessionRepository = (mc5) ((w01) (r52) AppInstance.getDefault().components.get(r52.class)).o.get();
                sharedSessionRepository = sessionRepository;
            }
            // throwUninitialized throws on every path, so the throw null after it is never
            // reached. The exception is caught below, so a missing repository ends the call
            // silently.
            if (sharedSessionRepository == null) {
                Logger5.throwUninitialized("sharedSessionRepository");
                throw null;
            } else if (sharedSessionRepository.i) {
                if (sharedSessionRepository == null) {
                    Logger5.throwUninitialized("sharedSessionRepository");
                    throw null;
                }
                sharedSessionRepository.b();
            }
        } catch (Exception e) {
            // refreshing the session is best effort
        }
    }

    /**
     * Two contexts that both resolve to no Activity compare equal as null == null, so a showing
     * dialog blocks a second one in that case too.
     */
    public static boolean isDialogShowingFor(Context context) {
        Reference reference = dialogRef;
        // The reference may be unset, or its dialog may already have been collected. Either way
        // the result is false.
        Dialog dialog = reference == null ? null : (Dialog) reference.get();
        return dialog != null && dialog.isShowing() && findActivity(dialog.getContext()) == findActivity(context);
    }

    /**
     * Example: available 300, sizeType 1, addExtra true gives base 152. That subtracts 152 - 20 =
     * 132 and returns 168. A result below zero becomes 0.
     */
    public static int calcMaxWidth(int available, int sizeType, boolean addExtra) {
        int baseWidth;
        // The size types are 1, 2 and 3 (WidgetSourcePanel's modes), taken here as 0, 1 and 2.
        int type = sizeType - 1;
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    // sizeType must be 1, 2 or 3.
                    throw new IncompatibleClassChangeError();
                }
                baseWidth = 96;
            } else {
                baseWidth = 104;
            }
        } else {
            baseWidth = 152;
        }
        // addExtra shrinks the subtracted width by 20, so the caller keeps 20 more units of width.
        return Math.max(0, available - (baseWidth - (addExtra ? 20 : 0)));
    }

    /**
     * Takes the smaller of 22% of w and 20% of h, then clamps it between dpToPx(50) and
     * dpToPx(68). If dpToPx maps one to one, w 400 and h 800 give min(88, 160) = 88, which is
     * capped to 68.
     */
    public static float computeMaxHeightDp(int w, int h) {
        return Math.max(dpToPx(50.0f), Math.min(dpToPx(68.0f), Math.min(w * 0.22f, h * 0.2f)));
    }

    /**
     * Places a widget whose left and right anchors both target resolved positions, using the bias
     * to split the free space. It then resolves the widgets that hang off this one.
     */
    public static void layoutHorizontalCenter(int depth, Measurer solverVariable, ConstraintWidget widget, boolean constant) {
        float bias = widget.horizontalBiasPercent;
        ConstraintAnchor startAnchor = widget.leftAnchor;
        int resolvedValue = startAnchor.target.getResolvedValue();
        ConstraintAnchor endAnchor = widget.rightAnchor;
        int resolvedValue2 = endAnchor.target.getResolvedValue();
        int startWithMargin = startAnchor.getOffset() + resolvedValue;
        int endWithMargin = resolvedValue2 - endAnchor.getOffset();
        // When both targets sit at the same coordinate, margins are ignored and the widget is
        // centred on that point with bias 0.5.
        if (resolvedValue == resolvedValue2) {
            bias = 0.5f;
        } else {
            resolvedValue = startWithMargin;
            resolvedValue2 = endWithMargin;
        }
        int measuredWidth = widget.getWidth();
        // Space is the gap minus the widget width. When the ends are reversed, the gap is measured
        // the other way so the space keeps the same meaning.
        int space = (resolvedValue2 - resolvedValue) - measuredWidth;
        if (resolvedValue > resolvedValue2) {
            space = (resolvedValue - resolvedValue2) - measuredWidth;
        }
        // The extra 0.5 rounds only positive space. Negative space truncates toward zero. Example:
        // ends 10 and 190, width 80, bias 0.5 give space 100 and position 10 + 50 = 60, with end
        // 140.
        int position = ((int) (space > 0 ? bias * space + 0.5f : bias * space)) + resolvedValue;
        // When start lies past end, the stored end is position minus width, not position plus
        // width.
        int end = resolvedValue > resolvedValue2 ? position - measuredWidth : position + measuredWidth;
        widget.setFinalHorizontal(position, end);
        solveHorizontalChain(depth + 1, solverVariable, widget, constant);
    }

    /**
     * Sizes and places a match-constraint widget between its resolved left and right targets.
     * Nothing happens when the inner edge after margins lies before the outer one.
     */
    public static void layoutHorizontalSpread(int depth, ConstraintWidget parent, Measurer solverVariable, ConstraintWidget widget, boolean constant) {
        float bias = widget.horizontalBiasPercent;
        ConstraintAnchor startAnchor = widget.leftAnchor;
        int resolvedValue = startAnchor.target.getResolvedValue() + startAnchor.getOffset();
        ConstraintAnchor endAnchor = widget.rightAnchor;
        int resolvedValue2 = endAnchor.target.getResolvedValue() - endAnchor.getOffset();
        if (resolvedValue2 >= resolvedValue) {
            int measuredWidth = widget.getWidth();
            // A widget with visibility 8 keeps its current width and skips the sizing rules.
            if (widget.visibility != 8) {
                int matchDefault = widget.matchDefaultWidth;
                // matchDefault 2 takes the parent width (or the grandparent's, when the parent is
                // not a container) times horizontalBiasPercent times 0.5. matchDefault 0 fills the
                // whole gap.
                if (matchDefault == 2) {
                    int parentWidth = parent instanceof ConstraintWidgetContainer ? parent.getWidth() : parent.parent.getWidth();
                    measuredWidth = (int) (widget.horizontalBiasPercent * 0.5f * parentWidth);
                } else if (matchDefault == 0) {
                    measuredWidth = resolvedValue2 - resolvedValue;
                }
                // Clamps to minWidth, and to maxWidth when that is positive. A maxWidth of 0 or
                // less means no upper limit.
                measuredWidth = Math.max(widget.minWidth, measuredWidth);
                int maxWidth = widget.maxWidth;
                if (maxWidth > 0) {
                    measuredWidth = Math.min(maxWidth, measuredWidth);
                }
            }
            // Example: gap 10 to 190, matchDefault 0, maxWidth 100 gives width 100. Bias 0.5 gives
            // 10 + (int)(40 + 0.5) = 50, so the widget spans 50 to 150.
            int position = resolvedValue + (int) (bias * ((resolvedValue2 - resolvedValue) - measuredWidth) + 0.5f);
            widget.setFinalHorizontal(position, measuredWidth + position);
            solveHorizontalChain(depth + 1, solverVariable, widget, constant);
        }
    }

    /**
     * Vertical twin of layoutHorizontalSpread. verticalBiasPercent serves both as the placement
     * bias and as the factor for matchDefault 2, and there is no constant flag to pass on.
     */
    public static void layoutVerticalSpread(int depth, ConstraintWidget parent, Measurer solverVariable, ConstraintWidget widget) {
        float bias = widget.verticalBiasPercent;
        ConstraintAnchor startAnchor = widget.topAnchor;
        int resolvedValue = startAnchor.target.getResolvedValue() + startAnchor.getOffset();
        ConstraintAnchor endAnchor = widget.bottomAnchor;
        int resolvedValue2 = endAnchor.target.getResolvedValue() - endAnchor.getOffset();
        if (resolvedValue2 >= resolvedValue) {
            int measuredHeight = widget.getHeight();
            if (widget.visibility != 8) {
                int matchDefault = widget.matchDefaultHeight;
                if (matchDefault == 2) {
                    measuredHeight = (int) (bias * 0.5f * (parent instanceof ConstraintWidgetContainer ? parent.getHeight() : parent.parent.getHeight()));
                } else if (matchDefault == 0) {
                    measuredHeight = resolvedValue2 - resolvedValue;
                }
                measuredHeight = Math.max(widget.minHeight, measuredHeight);
                int maxHeight = widget.maxHeight;
                if (maxHeight > 0) {
                    measuredHeight = Math.min(maxHeight, measuredHeight);
                }
            }
            int position = resolvedValue + (int) (bias * ((resolvedValue2 - resolvedValue) - measuredHeight) + 0.5f);
            widget.setFinalVertical(position, measuredHeight + position);
            solveVerticalChain(depth + 1, solverVariable, widget);
        }
    }

    /**
     * Cuts the text to its first 127 chars and returns shorter text unchanged. A null argument
     * throws from length().
     */
    public static String truncateTo127(String text) {
        if (text.length() <= 127) {
            return text;
        }
        return text.substring(0, 127);
    }

    /**
     * Weights red 299, green 587 and blue 114, which sum to 1000, so the result runs from 0 to
     * 255000 and alpha is ignored. Opaque white gives 255 * 1000 = 255000.
     */
    public static int luminanceOf(int color) {
        return (((color >> 8) & 255) * 587)
                + ((color & 255) * 114)
                + (((color >> 16) & 255) * 299);
    }

    /**
     * True only for a non-empty name that the registry finds and whose pack returns a non-null
     * value from ensureBackground. A missing registry counts as not found.
     */
    public static boolean hasDefinedSignal(String signalName) {
        IconPack pack;
        if (signalName != null && !signalName.isEmpty()) {
            IconPackRegistry provider = AppContainer.instance.get(IconPackRegistry.class);

            if (provider == null) {
                pack = null;
            } else {
                pack = provider.find(signalName);
            }

            return pack != null && pack.ensureBackground() != null;
        } else {
            return false;
        }
    }

    /**
     * Vertical twin of layoutHorizontalCenter, except in the reversed case, where the offset is
     * measured back from the start and bottom = top - height.
     */
    public static void layoutVerticalCenter(int depth, Measurer solverVariable, ConstraintWidget widget) {
        float bias = widget.verticalBiasPercent;
        ConstraintAnchor startAnchor = widget.topAnchor;
        int resolvedValue = startAnchor.target.getResolvedValue();
        ConstraintAnchor endAnchor = widget.bottomAnchor;
        int resolvedValue2 = endAnchor.target.getResolvedValue();
        int startWithMargin = startAnchor.getOffset() + resolvedValue;
        int endWithMargin = resolvedValue2 - endAnchor.getOffset();
        // Targets at the same coordinate mean centring on that point with no margins.
        if (resolvedValue == resolvedValue2) {
            bias = 0.5f;
        } else {
            resolvedValue = startWithMargin;
            resolvedValue2 = endWithMargin;
        }
        int measuredHeight = widget.getHeight();
        int space = (resolvedValue2 - resolvedValue) - measuredHeight;
        if (resolvedValue > resolvedValue2) {
            space = (resolvedValue - resolvedValue2) - measuredHeight;
        }
        // Example: top target 0 with margin 8, bottom target 208 with margin 8, height 100, bias
        // 0.5. That gives space 92 and offset (int)(46.5) = 46, so the widget spans 54 to 154.
        int offset = (int) (space > 0 ? bias * space + 0.5f : bias * space);
        int top = resolvedValue + offset;
        int bottom = top + measuredHeight;
        if (resolvedValue > resolvedValue2) {
            top = resolvedValue - offset;
            bottom = top - measuredHeight;
        }
        widget.setFinalVertical(top, bottom);
        solveVerticalChain(depth + 1, solverVariable, widget);
    }

    /** A warning under the tag "Warn", recorded as logMessage records it. */
    public static void warn(String message) {
        logMessage("Warn", message, false);
    }

    /** logMessage under the callers' other name. */
    public static void warn(String level, String message, boolean isDebug) {
        logMessage(level, message, isDebug);
    }

    /**
     * Not a debug message, so release builds still record it through logMessage.
     */
    public static void logIssue(String message) {
        logMessage("Issue", message, false);
    }

    /**
     * The debug flag makes release builds drop this message, and a RuntimeException from logging
     * does not reach the caller.
     */
    public static void logNotiProxy(String message) {
        try {
            logMessage("NotiProxy", message, true);
        } catch (RuntimeException e) {
            // logging must not break the caller
        }
    }

    /**
     * Replaces each of the first w pixels with whichever of the two colours has the nearer
     * luminance. Ties go to darkColor.
     */
    public static void blendMask(int[] pixels, int w, int darkColor, int bright) {
        int darkLum = luminanceOf(darkColor);
        int brightLum = luminanceOf(bright);
        // Doubling each pixel's luminance and comparing it with the plain sum avoids halving the
        // sum, so the midpoint stays exact in integers.
        int midpoint = darkLum + brightLum;
        // When bright is not brighter than darkColor, the comparison flips, so pixels below the
        // midpoint still take bright, whose luminance is the lower one. With black and white, a
        // pixel at 130000 doubles to 260000, above 255000, and becomes white.
        boolean useLighter = brightLum <= darkLum;
        for (int index = 0; index < w; index++) {
            int lum = luminanceOf(pixels[index]) * 2;
            pixels[index] = (useLighter ? lum < midpoint : lum > midpoint) ? bright : darkColor;
        }
    }

    /**
     * Applies up to two rewrites of a spec's worker class, and each rewrite keeps the displaced
     * class name in an input argument. Specs that need neither rewrite are returned as given.
     */
    public static final WorkSpec addWorkerClassArgs(List list, WorkSpec workSpec) {
        WorkSpec delegated;
        Constraints constraints;
        String workerClassName;
        WorkSpec result;
        boolean hasArg = workSpec.input.hasKeyWithValueOfType("androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME", String.class);
        boolean hasPkg = workSpec.input.hasKeyWithValueOfType("androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_PACKAGE_NAME", String.class);
        boolean hasClass = workSpec.input.hasKeyWithValueOfType("androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_CLASS_NAME", String.class);
        // A spec that already names a delegated worker, or lacks either remote package or class
        // name, is not rerouted. This also stops a second wrap.
        if (hasArg || !hasPkg || !hasClass) {
            delegated = workSpec;
        } else {
            String delegateName = workSpec.workerClassName;
            Data.Builder builder = new Data.Builder();
            builder.putAll(workSpec.input.getKeyValueMap());
            // The input is copied first, so all existing arguments survive next to the stored
            // original class name.
            builder.putString("androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME", delegateName);
            delegated = withWorker(workSpec, "androidx.work.multiprocess.RemoteListenableDelegatingWorker", builder.build());
        }
        // On API 25 and below, a spec that needs battery-not-low or storage-not-low is wrapped in
        // ConstraintTrackingWorker, and the wrapped class is kept in its argument. A spec already
        // using that class is left alone, so it is never wrapped twice.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            constraints = delegated.constraints;
            workerClassName = delegated.workerClassName;
            // equalsNullable lets a null class name compare without a NullPointerException.
            if (equalsNullable(workerClassName, ConstraintTrackingWorker.class.getName())
                    || (!constraints.requiresBatteryNotLow() && !constraints.requiresStorageNotLow())) {
                result = delegated;
            } else {
                Data.Builder trackingBuilder = new Data.Builder();
                trackingBuilder.putAll(delegated.input.getKeyValueMap());
                trackingBuilder.putString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", workerClassName);
                Data trackingData = trackingBuilder.build();
                result = withWorker(delegated, ConstraintTrackingWorker.class.getName(), trackingData);
            }
        } else {
            result = delegated;
        }
        return result;
    }

    /** A copy of the spec (same id) that runs the given worker class with the given input. */
    private static WorkSpec withWorker(WorkSpec workSpec, String workerClassName, Data input) {
        // Copies the spec under its id, then changes only the worker class and the input.
        WorkSpec copy = new WorkSpec(workSpec.id, workSpec);
        copy.workerClassName = workerClassName;
        copy.input = input;
        return copy;
    }

    /**
     * Produces a tag of at most 23 characters. A name longer than that loses everything up to its
     * last '.' or '$', and the result is cut to 23 chars.
     */
    public static String shortenClassName(String className) {
        if (className.length() > 23) {
            int dotIndex = -1;
            int length = className.length();
            // Searches from the end, so a nested class keeps only its innermost name. A name with
            // no separator gives index -1, and substring(0) keeps all of it.
            for (int index = length - 1; index >= 0; index--) {
                char charAt = className.charAt(index);
                if (charAt == '.' || charAt == '$') {
                    dotIndex = index;
                    break;
                }
            }
            className = className.substring(dotIndex + 1);
        }
        String prefixed = "".concat(className);
        return prefixed.substring(0, Math.min(prefixed.length(), 23));
    }

    /**
     * Looks the signal number up as a string key, first in primary and then in fallback, and reads
     * it as a millisecond duration.
     */
    public static long getSignalWithFallback(JsonObject primary, JsonObject fallback, dramerex.pr0 signal, long defaultValue) {
        try {
            kotlin.time.DurationUnit timeUnitSpec = kotlin.time.DurationUnit.MILLISECONDS;
            try {
                // Gson returns null for a missing key, and getAsLong on null throws, so an absent
                // entry falls through to the next source just as a malformed one does.
                JsonElement element = primary.get(String.valueOf(signal.getNumber()));
                return AppUtils.durationOfLong(element.getAsLong(), timeUnitSpec);
            } catch (Exception e) {
                try {
                    JsonElement element2 = fallback.get(String.valueOf(signal.getNumber()));
                    return AppUtils.durationOfLong(element2.getAsLong(), timeUnitSpec);
                } catch (Exception e1) {
                    // Outside the production environment a missing value is raised as an error.
                    // Production returns defaultValue instead.
                    if (dramerex.go.a() != dramerex.ho.PRODUCTION) {
                        throw new Exception("No default value for signal: " + signal);
                    }
                    return defaultValue;
                }
            }
        } catch (Throwable th) {
            // Lets the checked Exception thrown above leave without a throws clause.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Unwraps base contexts until one is an Activity. A context that is not a ContextWrapper, or a
     * chain that ends without one, gives null.
     */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Maps java.util.logging levels onto android.util.Log priorities: 6 ERROR, 5 WARN, 4 INFO, 3
     * DEBUG and 2 VERBOSE.
     */
    public static int toAndroidLogPriority(Level level) {
        int levelValue = level.intValue();
        if (levelValue >= Level.SEVERE.intValue()) {
            return 6;
        }
        if (levelValue >= Level.WARNING.intValue()) {
            return 5;
        }
        // CONFIG (700) sits below INFO (800) but at or above FINE (500), so it maps to 3. FINER
        // and FINEST map to 2.
        if (levelValue >= Level.INFO.intValue()) {
            return 4;
        }
        if (levelValue >= Level.FINE.intValue()) {
            return 3;
        }
        return 2;
    }

    /**
     * A box blur down each column with a running sum over 2 * radius + 1 rows. Rows past either
     * edge repeat the edge row through clampIndex.
     */
    public static void blurVertical(int width, int height, int radius, int[] pixels, int[] tempLineV) {
        int window = radius + radius + 1;
        for (int x = 0; x < width; x++) {
            int rSum = 0;
            int gSum = 0;
            int bSum = 0;
            // Seeds the sums for row 0. With radius 1 it reads rows 0, 0 and 1, since -1 clamps to
            // 0.
            for (int k = -radius; k <= radius; k++) {
                int y = clampIndex(k, height);
                int p = pixels[(y * width) + x];
                rSum += (p >> 16) & 255;
                gSum += (p >> 8) & 255;
                bSum += p & 255;
            }
            for (int y = 0; y < height; y++) {
                // Writes the average with alpha forced to 0xFF, so any input transparency is lost.
                tempLineV[y] = -16777216 | ((rSum / window) << 16) | ((gSum / window) << 8) | (bSum / window);
                // Slides the window by one row: it adds the row that enters below and drops the
                // one that leaves above. Each step costs the same whatever the radius.
                int incomingY = clampIndex(y + radius + 1, height);
                int outgoingY = clampIndex(y - radius, height);
                // Reads come from the unmodified pixels array while results go to tempLineV, which
                // must hold at least height entries.
                int inc = pixels[(incomingY * width) + x];
                int out = pixels[(outgoingY * width) + x];
                rSum += ((inc >> 16) & 255) - ((out >> 16) & 255);
                gSum += ((inc >> 8) & 255) - ((out >> 8) & 255);
                bSum += (inc & 255) - (out & 255);
            }
            // The column is written back only after the whole column is summed, so no blurred
            // value feeds later sums.
            for (int y = 0; y < height; y++) {
                pixels[(y * width) + x] = tempLineV[y];
            }
        }
    }

    /**
     * Propagates this widget's resolved top, bottom and baseline to every widget anchored to them,
     * recursing depth first through those widgets.
     */
    public static void solveVerticalChain(int depth, Measurer solverVariable, ConstraintWidget widget) {
        if (!widget.verticalSolvingPassDone) {
            // Recursion stops at widgets whose n flag is already set. The flag is set only for
            // widgets that are not Guideline instances, so those can be visited again.
            if (!(widget instanceof ConstraintWidgetContainer) && widget.measureRequested && isFullyConstrained(widget)) {
                // Measuring first lets getHeight below return the measured size rather than a
                // stale one.
                ConstraintWidgetContainer.measure(widget, solverVariable, new MeasureHolder());
            }
            ConstraintAnchor topAnchor = widget.getAnchor(3);
            ConstraintAnchor bottomAnchor = widget.getAnchor(5);
            int resolvedValue = topAnchor.getResolvedValue();
            int resolvedValue2 = bottomAnchor.getResolvedValue();
            HashSet topDependents = topAnchor.dependents;
            // An unresolved top anchor has no position to hand on, so its dependents are left
            // alone.
            if (topDependents != null && topAnchor.resolved) {
                for (ConstraintAnchor dependent : (HashSet<ConstraintAnchor>) topDependents) {
                    ConstraintWidget child = dependent.owner;
                    int nextDepth = depth + 1;
                    boolean canMeasure = isFullyConstrained(child);
                    ConstraintAnchor childTop = child.topAnchor;
                    ConstraintAnchor childBottom = child.bottomAnchor;
                    if (child.measureRequested && canMeasure) {
                        ConstraintWidgetContainer.measure(child, solverVariable, new MeasureHolder());
                    }
                    ConstraintAnchor target;
                    // Records whether the child's opposite anchor also targets a resolved
                    // position, which the spread and center layouts need.
                    boolean otherSideResolved = dependent == childTop && (target = childBottom.target) != null && target.resolved
                            || dependent == childBottom && (target = childTop.target) != null && target.resolved;
                    int behaviour = child.dimensionBehaviors[1];
                    // A match-constraint child that cannot be measured yet is only spread, and
                    // only when it has non-negative bounds, is gone or fills by default without a
                    // ratio, lies outside a vertical chain and is bound on both sides.
                    if (behaviour == 3 && !canMeasure) {
                        if (behaviour == 3 && child.maxHeight >= 0 && child.minHeight >= 0
                                && (child.visibility == 8 || child.matchDefaultHeight == 0 && child.dimensionRatio == 0.0f) && !child.isInVerticalChain()
                                && otherSideResolved && !child.isInVerticalChain()) {
                            layoutVerticalSpread(nextDepth, widget, solverVariable, child);
                        }
                        continue;
                    }
                    // A child still waiting for measurement has no known height, so it is left for
                    // a later pass.
                    if (child.measureRequested) {
                        continue;
                    }
                    // Only the child's top is attached: it sits margin below this top. Example:
                    // top 100, margin 8, height 40 give 108 to 148.
                    if (dependent == childTop && childBottom.target == null) {
                        int offset = childTop.getOffset() + resolvedValue;
                        child.setFinalVertical(offset, child.getHeight() + offset);
                        solveVerticalChain(nextDepth, solverVariable, child);
                        continue;
                    }
                    // Only the child's bottom is attached here: its bottom sits margin above this
                    // widget's top, and its top lies height above that.
                    if (dependent == childBottom && childTop.target == null) {
                        int offset = resolvedValue - childBottom.getOffset();
                        child.setFinalVertical(offset - child.getHeight(), offset);
                        solveVerticalChain(nextDepth, solverVariable, child);
                        continue;
                    }
                    // Both sides are bound, so the child is centred by bias unless it belongs to a
                    // vertical chain.
                    if (otherSideResolved && !child.isInVerticalChain()) {
                        layoutVerticalCenter(nextDepth, solverVariable, child);
                    }
                }
            }
            // For a Guideline, the bottom and baseline passes are skipped and no done flag is set.
            if (!(widget instanceof Guideline)) {
                HashSet bottomDependents = bottomAnchor.dependents;
                if (bottomDependents != null && bottomAnchor.resolved) {
                    for (ConstraintAnchor dependent : (HashSet<ConstraintAnchor>) bottomDependents) {
                        ConstraintWidget child = dependent.owner;
                        int nextDepth = depth + 1;
                        boolean canMeasure = isFullyConstrained(child);
                        ConstraintAnchor childTop = child.topAnchor;
                        ConstraintAnchor childBottom = child.bottomAnchor;
                        if (child.measureRequested && canMeasure) {
                            ConstraintWidgetContainer.measure(child, solverVariable, new MeasureHolder());
                        }
                        ConstraintAnchor target;
                        boolean otherSideResolved = dependent == childTop && (target = childBottom.target) != null && target.resolved
                                || dependent == childBottom && (target = childTop.target) != null && target.resolved;
                        int behaviour = child.dimensionBehaviors[1];
                        if (behaviour == 3 && !canMeasure) {
                            if (behaviour == 3 && child.maxHeight >= 0 && child.minHeight >= 0
                                    && (child.visibility == 8 || child.matchDefaultHeight == 0 && child.dimensionRatio == 0.0f) && !child.isInVerticalChain()
                                    && otherSideResolved && !child.isInVerticalChain()) {
                                layoutVerticalSpread(nextDepth, widget, solverVariable, child);
                            }
                            continue;
                        }
                        if (child.measureRequested) {
                            continue;
                        }
                        if (dependent == childTop && childBottom.target == null) {
                            // Same placement as the top pass, but measured from this widget's
                            // bottom coordinate.
                            int offset = childTop.getOffset() + resolvedValue2;
                            child.setFinalVertical(offset, child.getHeight() + offset);
                            solveVerticalChain(nextDepth, solverVariable, child);
                            continue;
                        }
                        if (dependent == childBottom && childTop.target == null) {
                            int offset = resolvedValue2 - childBottom.getOffset();
                            child.setFinalVertical(offset - child.getHeight(), offset);
                            solveVerticalChain(nextDepth, solverVariable, child);
                            continue;
                        }
                        if (otherSideResolved && !child.isInVerticalChain()) {
                            layoutVerticalCenter(nextDepth, solverVariable, child);
                        }
                    }
                }
                // Children whose baseline attaches to this baseline are placed so that their
                // baselines line up with it.
                ConstraintAnchor baselineAnchor = widget.getAnchor(6);
                if (baselineAnchor.dependents != null && baselineAnchor.resolved) {
                    int resolvedValue3 = baselineAnchor.getResolvedValue();
                    for (ConstraintAnchor dependent : (HashSet<ConstraintAnchor>) baselineAnchor.dependents) {
                        ConstraintWidget child = dependent.owner;
                        int nextDepth = depth + 1;
                        boolean canMeasure = isFullyConstrained(child);
                        ConstraintAnchor childBaseline = child.baselineAnchor;
                        if (child.measureRequested && canMeasure) {
                            ConstraintWidgetContainer.measure(child, solverVariable, new MeasureHolder());
                        }
                        // A child is skipped when it is match-constraint and cannot be measured,
                        // still needs measuring, or is attached by an anchor other than its
                        // baseline.
                        if (child.dimensionBehaviors[1] == 3 && !canMeasure || child.measureRequested || dependent != childBaseline) {
                            continue;
                        }
                        int offset = dependent.getOffset() + resolvedValue3;
                        if (child.hasBaseline) {
                            // Example: baseline at 200 with margin 0, baselineDistance 30 and
                            // height 50 give top 170 and bottom 220.
                            int baselineTop = offset - child.baselineDistance;
                            int baselineBottom = child.height + baselineTop;
                            child.originY = baselineTop;
                            child.topAnchor.resolve(baselineTop);
                            child.bottomAnchor.resolve(baselineBottom);
                            childBaseline.resolve(offset);
                            child.resolvedVertical = true;
                        }
                        // Recursion runs even for a child without a baseline, so its own
                        // dependents are still visited.
                        solveVerticalChain(nextDepth, solverVariable, child);
                    }
                }
                // Set only after all three passes, and the recursive calls above happen before it.
                widget.verticalSolvingPassDone = true;
            }
        }
    }

    /**
     * True when the width left after calcMaxWidth (gridHeightDp taken as the size type, 1 to 3)
     * minus percentToPx(paddingLeft) is under 96. Example: 300 with type 2 gives 196, minus
     * round(1.5 * 52) = 78, which is 118, so false.
     */
    public static boolean isNarrowLayout(int maxWidthDp, float paddingLeft, int gridHeightDp) {
        return Math.max(0, calcMaxWidth(maxWidthDp, gridHeightDp, false) - percentToPx(paddingLeft)) < 96;
    }

    /**
     * The defaults object serves both as the default for the config read and as the fallback
     * source, and dramerex.nw2.MEDIUM.a is the final default.
     */
    public static long getSignalTimeout(dramerex.cn0 config, dramerex.pr0 signal) {
        JsonObject defaults = dramerex.cn0.A;
        return getSignalWithFallback((JsonObject) config.a("gads:signal_source_timeouts_ms",
                defaults,
                dramerex.hm.i),
                defaults, signal, dramerex.nw2.MEDIUM.a);
    }

    /**
     * Values under 1 count as 1. Example: 0.2 gives 52 and 2.5 gives 130.
     */
    public static int percentToPx(float percent) {
        return Math.round(Math.max(1.0f, percent) * 52.0f);
    }

    /**
     * Boolean form of getSignalWithFallback: primary, then fallback, then an error outside
     * production, or false in production.
     */
    public static boolean getBooleanSignal(JsonObject primary, JsonObject fallback, dramerex.pr0 signal) {
        try {
            try {
                JsonElement element = primary.get(String.valueOf(signal.getNumber()));
                return element.getAsBoolean();
            } catch (Exception e) {
                try {
                    JsonElement element2 = fallback.get(String.valueOf(signal.getNumber()));
                    return element2.getAsBoolean();
                } catch (Exception e1) {
                    if (dramerex.go.a() != dramerex.ho.PRODUCTION) {
                        throw new Exception("No default value for signal: " + signal);
                    }
                    return false;
                }
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static int dpToPx(float f) {
        return Math.round(AppUtils5.dipToPx(f));
    }

    /**
     * Clamps into 0 to size - 1. Example with size 5: -2 gives 0, 7 gives 4 and 3 stays 3.
     */
    public static int clampIndex(int index, int size) {
        if (index < 0) {
            return 0;
        }
        return index >= size ? size - 1 : index;
    }

    /**
     * API 29 and above ask TraceSections. Older releases call the hidden Trace.isTagEnabled with
     * the TRACE_TAG_APP value, both found once by reflection.
     */
    public static boolean isTraceTagEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return TraceSections.isTracing();
        }
        try {
            if (isTagEnabledMethod == null) {
                traceTagAppValue = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                Class[] parameterTypes = {long.class};
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", parameterTypes);
            }
            // The cached Method is static with a long argument, so the receiver is null and the
            // tag is boxed.
            return (Boolean) isTagEnabledMethod.invoke(null, traceTagAppValue);
        } catch (Exception e) {
            // A RuntimeException thrown inside isTagEnabled propagates. Other reflection failures
            // end in false.
            handleReflectionException(e);
            return false;
        }
    }

    /**
     * Scroll offset: the count of items before the visible range, or after it when leftToRight is
     * set. An empty layout or a missing view gives 0.
     */
    public static int calcSpanOffset(RecyclerView.State recycler, OrientationHelper itemVisibility, View firstView, View lastView, RecyclerView.LayoutManager layoutManager, boolean horizontal, boolean leftToRight) {
        if (layoutManager.getChildCount() == 0 || recycler.getItemCount() == 0 || firstView == null || lastView == null) {
            return 0;
        }
        // Positions come from the layout manager, so views given in either order yield the same span.
        int startSpan = Math.min(layoutManager.getPosition(firstView), layoutManager.getPosition(lastView));
        int endSpan = Math.max(layoutManager.getPosition(firstView), layoutManager.getPosition(lastView));
        // Example: 100 items with 10 to 14 visible give 10 without leftToRight and 100 - 14 - 1 =
        // 85 with it. In horizontal mode, 500 px over 5 items gives 100 per item, so 10 becomes
        // 1000, plus padding start minus the first view's start.
        int totalSpans = leftToRight ? Math.max(0, (recycler.getItemCount() - endSpan) - 1) : Math.max(0, startSpan);
        if (!horizontal) {
            return totalSpans;
        }
        // In horizontal mode, the item count is scaled by the average pixel extent per visible
        // item, and the start padding minus the first view's decorated start is added.
        return Math.round(totalSpans * ((float) Math.abs(itemVisibility.getDecoratedEnd(lastView) - itemVisibility.getDecoratedStart(firstView)) / (Math.abs(layoutManager.getPosition(firstView) - layoutManager.getPosition(lastView)) + 1)) + (itemVisibility.getStartAfterPadding() - itemVisibility.getDecoratedStart(firstView)));
    }

    /**
     * Scroll extent: the count of visible items, or in horizontal mode the pixel span from the
     * first view's start to the last view's end, capped at the total space.
     */
    public static int calcSpanDistance(RecyclerView.State recycler, OrientationHelper itemVisibility, View firstView, View lastView, RecyclerView.LayoutManager layoutManager, boolean horizontal) {
        if (layoutManager.getChildCount() == 0 || recycler.getItemCount() == 0 || firstView == null || lastView == null) {
            return 0;
        }
        if (!horizontal) {
            int startPos = layoutManager.getPosition(firstView);
            int endPos = layoutManager.getPosition(lastView);
            // The count is inclusive. Positions 10 and 14 give 5.
            return Math.abs(startPos - endPos) + 1;
        }
        int distance = itemVisibility.getDecoratedEnd(lastView) - itemVisibility.getDecoratedStart(firstView);
        return Math.min(itemVisibility.getTotalSpace(), distance);
    }

    /**
     * Scroll range: the item count, or in horizontal mode the average pixel size per visible item
     * times the item count. Example: 500 px over 5 views with 100 items gives 10000.
     */
    public static int calcSpanSize(RecyclerView.State recycler, OrientationHelper itemVisibility, View firstView, View lastView, RecyclerView.LayoutManager layoutManager, boolean horizontal) {
        if (layoutManager.getChildCount() == 0 || recycler.getItemCount() == 0 || firstView == null || lastView == null) {
            return 0;
        }
        if (!horizontal) {
            return recycler.getItemCount();
        }
        return (int) ((float) (itemVisibility.getDecoratedEnd(lastView) - itemVisibility.getDecoratedStart(firstView)) / (Math.abs(layoutManager.getPosition(firstView) - layoutManager.getPosition(lastView)) + 1) * recycler.getItemCount());
    }

    /**
     * Builds a rect whose left and top are both dpToPx(22), with a minimum size of dpToPx(118) by
     * dpToPx(96).
     */
    public static void layoutBottomRect(int maxWidthDp, int gridHeightDp, RectF rect) {
        // Matches the top edge of the rect that layoutTopRect builds: height minus dpToPx(16)
        // minus computeMaxHeightDp times 0.85 times 1.25.
        float topLimit = gridHeightDp - dpToPx(16.0f) - computeMaxHeightDp(maxWidthDp, gridHeightDp) * 0.85f * 1.25f;
        float leftBound = computeMaxHeightDp(maxWidthDp, gridHeightDp);
        float rightBound = dpToPx(22.0f);
        float bottomBound = dpToPx(22.0f);
        // The right edge may grow to 60% of the width, but not into the space for dpToPx(28) +
        // computeMaxHeightDp + dpToPx(24) at the right.
        float rightMax = Math.min(maxWidthDp * 0.6f, maxWidthDp - dpToPx(28.0f) - leftBound - dpToPx(24.0f));
        // Stops dpToPx(22) above the layoutTopRect area, so the two rects keep that gap whenever
        // the minimum height does not force them to overlap.
        float bottomMax = topLimit - dpToPx(22.0f);
        rect.set(rightBound, bottomBound, Math.max(dpToPx(118.0f) + rightBound, rightMax), Math.max(dpToPx(96.0f) + bottomBound, bottomMax));
    }

    /**
     * Uses the same finishing, destroyed and already-showing guards as showLockPermissionDialog,
     * and offers the R.array.lock_method entries through DialogClickHandler(4, context).
     */
    public static void showLockMethodDialog(Context context) {
        Activity activity = findActivity(context);
        if (activity == null || (!activity.isFinishing() && !activity.isDestroyed())) {
            if (!isDialogShowingFor(context)) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_Material3);
                builder.setTitle(R.string.select_lock_way);
                DialogClickHandler choiceListener = new DialogClickHandler(4, context);
                // Single choice with nothing checked.
                builder.setSingleChoiceItems(R.array.lock_method, -1, choiceListener);
                // A null listener still lets the cancel button dismiss the dialog.
                builder.setNegativeButton(android.R.string.cancel, null);
                try {
                    dialogRef = new WeakReference<>(builder.show());
                } catch (WindowManager.BadTokenException ignored) {
                    // the window is gone, so the dialog is not shown
                }
            }
        }
    }

    /**
     * Horizontal twin of solveVerticalChain without a baseline pass. The constant flag is handed
     * unchanged to every nested call.
     */
    public static void solveHorizontalChain(int depth, Measurer solverVariable, ConstraintWidget widget, boolean constant) {
        if (!widget.horizontalSolvingPassDone) {
            if (!(widget instanceof ConstraintWidgetContainer) && widget.measureRequested && isFullyConstrained(widget)) {
                ConstraintWidgetContainer.measure(widget, solverVariable, new MeasureHolder());
            }
            ConstraintAnchor leftAnchor = widget.getAnchor(2);
            ConstraintAnchor rightAnchor = widget.getAnchor(4);
            // These values feed the placements below: anchor 2's for children attached through the
            // first loop and anchor 4's for the second.
            int resolvedValue = leftAnchor.getResolvedValue();
            int resolvedValue2 = rightAnchor.getResolvedValue();
            HashSet leftDependents = leftAnchor.dependents;
            if (leftDependents != null && leftAnchor.resolved) {
                for (ConstraintAnchor dependent : (HashSet<ConstraintAnchor>) leftDependents) {
                    ConstraintWidget child = dependent.owner;
                    int nextDepth = depth + 1;
                    boolean canMeasure = isFullyConstrained(child);
                    ConstraintAnchor childLeft = child.leftAnchor;
                    ConstraintAnchor childRight = child.rightAnchor;
                    if (child.measureRequested && canMeasure) {
                        ConstraintWidgetContainer.measure(child, solverVariable, new MeasureHolder());
                    }
                    ConstraintAnchor target;
                    boolean otherSideResolved = dependent == childLeft && (target = childRight.target) != null && target.resolved
                            || dependent == childRight && (target = childLeft.target) != null && target.resolved;
                    int behaviour = child.dimensionBehaviors[0];
                    // A match-constraint child that cannot be measured is only spread, under the
                    // same bound, visibility and chain conditions as the vertical pass.
                    if (behaviour == 3 && !canMeasure) {
                        if (behaviour == 3 && child.maxWidth >= 0 && child.minWidth >= 0
                                && (child.visibility == 8 || child.matchDefaultWidth == 0 && child.dimensionRatio == 0.0f) && !child.isInHorizontalChain()
                                && otherSideResolved && !child.isInHorizontalChain()) {
                            layoutHorizontalSpread(nextDepth, widget, solverVariable, child, constant);
                        }
                        continue;
                    }
                    if (child.measureRequested) {
                        continue;
                    }
                    if (dependent == childLeft && childRight.target == null) {
                        // Example: left 50, margin 12, width 100 give 62 to 162.
                        int offset = childLeft.getOffset() + resolvedValue;
                        child.setFinalHorizontal(offset, child.getWidth() + offset);
                        solveHorizontalChain(nextDepth, solverVariable, child, constant);
                        continue;
                    }
                    if (dependent == childRight && childLeft.target == null) {
                        // Only the child's right is attached: its right edge sits margin to the
                        // left of this widget's left coordinate.
                        int offset = resolvedValue - childRight.getOffset();
                        child.setFinalHorizontal(offset - child.getWidth(), offset);
                        solveHorizontalChain(nextDepth, solverVariable, child, constant);
                        continue;
                    }
                    if (otherSideResolved && !child.isInHorizontalChain()) {
                        layoutHorizontalCenter(nextDepth, solverVariable, child, constant);
                    }
                }
            }
            // A Guideline skips the second pass and never gets its done flag here.
            if (!(widget instanceof Guideline)) {
                HashSet rightDependents = rightAnchor.dependents;
                if (rightDependents != null && rightAnchor.resolved) {
                    for (ConstraintAnchor dependent : (HashSet<ConstraintAnchor>) rightDependents) {
                        ConstraintWidget child = dependent.owner;
                        int nextDepth = depth + 1;
                        boolean canMeasure = isFullyConstrained(child);
                        ConstraintAnchor childLeft = child.leftAnchor;
                        ConstraintAnchor childRight = child.rightAnchor;
                        if (child.measureRequested && canMeasure) {
                            ConstraintWidgetContainer.measure(child, solverVariable, new MeasureHolder());
                        }
                        ConstraintAnchor target;
                        boolean otherSideResolved = dependent == childLeft && (target = childRight.target) != null && target.resolved
                                || dependent == childRight && (target = childLeft.target) != null && target.resolved;
                        int behaviour = child.dimensionBehaviors[0];
                        if (behaviour == 3 && !canMeasure) {
                            if (behaviour == 3 && child.maxWidth >= 0 && child.minWidth >= 0
                                    && ((child.visibility == 8 || child.matchDefaultWidth == 0 && child.dimensionRatio == 0.0f) && !child.isInHorizontalChain()
                                    && otherSideResolved && !child.isInHorizontalChain())) {
                                layoutHorizontalSpread(nextDepth, widget, solverVariable, child, constant);
                            }
                            continue;
                        }
                        if (child.measureRequested) {
                            continue;
                        }
                        if (dependent == childLeft && childRight.target == null) {
                            int offset = childLeft.getOffset() + resolvedValue2;
                            child.setFinalHorizontal(offset, child.getWidth() + offset);
                            solveHorizontalChain(nextDepth, solverVariable, child, constant);
                            continue;
                        }
                        if (dependent == childRight && childLeft.target == null) {
                            int offset = resolvedValue2 - childRight.getOffset();
                            child.setFinalHorizontal(offset - child.getWidth(), offset);
                            solveHorizontalChain(nextDepth, solverVariable, child, constant);
                            continue;
                        }
                        if (otherSideResolved && !child.isInHorizontalChain()) {
                            layoutHorizontalCenter(nextDepth, solverVariable, child, constant);
                        }
                    }
                }
                // Set only after both passes, and the recursion into children has already happened
                // by then.
                widget.horizontalSolvingPassDone = true;
            }
        }
    }

    public static final Object getOrDefault(Optional optional, Object obj) {
        // The default is evaluated by the caller even when the value is present.
        return optional.isPresent() ? optional.get() : obj;
    }

    /**
     * Reports whether the widget's size can be measured now. Each axis qualifies when its
     * behaviour is 1 or 2, when it is already resolved there, or when it is match-constraint (3)
     * with a spread default, no ratio and a dangling dimension, or with default 1 and resolved
     * targets.
     */
    public static boolean isFullyConstrained(ConstraintWidget widget) {
        ConstraintWidget parent = widget.parent;
        // A parent that is not a ConstraintWidgetContainer makes this cast throw.
        ConstraintWidgetContainer container = parent != null ? (ConstraintWidgetContainer) parent : null;
        if (container != null) {
            int parentHorizontal = container.dimensionBehaviors[0];
        }
        if (container != null) {
            int parentVertical = container.dimensionBehaviors[1];
        }
        boolean isResizable = widget.dimensionBehaviors[0] == 1 || widget.resolvedHorizontal || widget.dimensionBehaviors[0] == 2 || (widget.dimensionBehaviors[0] == 3 && widget.matchDefaultWidth == 0 && widget.dimensionRatio == 0.0f && widget.hasDanglingDimension(0)) || (widget.dimensionBehaviors[0] == 3 && widget.matchDefaultWidth == 1 && widget.hasResolvedTargets(0, widget.getWidth()));
        boolean isResizable2 = widget.dimensionBehaviors[1] == 1 || widget.resolvedVertical || widget.dimensionBehaviors[1] == 2 || (widget.dimensionBehaviors[1] == 3 && widget.matchDefaultHeight == 0 && widget.dimensionRatio == 0.0f && widget.hasDanglingDimension(1)) || (widget.dimensionBehaviors[1] == 3 && widget.matchDefaultHeight == 1 && widget.hasResolvedTargets(1, widget.getHeight()));
        // With a positive ratio, one qualifying axis is enough, since the ratio fixes the other.
        // Without a ratio, both axes must qualify.
        if (widget.dimensionRatio <= 0.0f || !(isResizable || isResizable2)) {
            return isResizable && isResizable2;
        }
        return true;
    }

    /**
     * Row version of blurVertical. Example with radius 1 and red values 10, 20, 30: the first sum
     * is 10 + 10 + 20 = 40, giving 13, and the window then slides to 60 (20) and 80 (26).
     */
    public static void blurHorizontal(int width, int height, int radius, int[] pixels, int[] tempLineH) {
        int window = radius + radius + 1;
        for (int y = 0; y < height; y++) {
            int rSum = 0;
            int gSum = 0;
            int bSum = 0;
            int rowStart = y * width;
            for (int k = -radius; k <= radius; k++) {
                int p = pixels[rowStart + clampIndex(k, width)];
                rSum += (p >> 16) & 255;
                gSum += (p >> 8) & 255;
                bSum += p & 255;
            }
            for (int x = 0; x < width; x++) {
                // Alpha is forced opaque. tempLineH must hold at least width entries.
                tempLineH[x] = -16777216 | ((rSum / window) << 16) | ((gSum / window) << 8) | (bSum / window);
                int incomingX = clampIndex(x + radius + 1, width);
                int outgoingX = clampIndex(x - radius, width);
                int inc = pixels[rowStart + incomingX];
                int out = pixels[rowStart + outgoingX];
                rSum += ((inc >> 16) & 255) - ((out >> 16) & 255);
                gSum += ((inc >> 8) & 255) - ((out >> 8) & 255);
                bSum += (inc & 255) - (out & 255);
            }
            // The row is written back only after all its averages are computed from unmodified
            // values.
            System.arraycopy(tempLineH, 0, pixels, rowStart, width);
        }
    }

    /**
     * Drops every frame up to and including the last whose class name equals the given name
     * exactly. With no match, the index stays -1 and the whole trace is kept.
     */
    public static void trimStackTrace(RuntimeException thrown, String packagePrefix) {
        StackTraceElement[] stack = thrown.getStackTrace();
        int length = stack.length;
        int targetIndex = -1;
        for (int index = 0; index < length; index++) {
            if (packagePrefix.equals(stack[index].getClassName())) {
                targetIndex = index;
            }
        }
        thrown.setStackTrace(Arrays.copyOfRange(stack, targetIndex + 1, length));
    }

    /**
     * Builds the Kotlin lateinit error with the property name, and drops Logger5 frames so the
     * trace starts at the code that called this.
     */
    public static void throwUninitialized(String param) {
        kotlin.UninitializedPropertyAccessException uninitializedException = new kotlin.UninitializedPropertyAccessException(ConcatHelpers.concatThreeStrings("lateinit property ", param, " has not been initialized"));
        trimStackTrace(uninitializedException, Logger5.class.getName());
        throw uninitializedException;
    }

    /**
     * Release builds drop debug messages and record the rest as "level: message". Other builds
     * hand every message to DnaLauncherApp.reportIssue whatever the debug flag.
     */
    public static void logMessage(String level, String message, boolean isDebug) {
        if (CoreApplication.instance.isReleaseMode()) {
            if (isDebug) {
                return;
            }
            ErrorReporter5.record(ConcatHelpers.concatThree(level, ": ", message));
        } else {
            DnaLauncherApp app = (DnaLauncherApp) CoreApplication.instance;
            app.reportIssue(level, message);
        }
    }

    // ordered 4x4 dithering of the pixels into on/off bits
    public static boolean[] ditherPixels(int[] pixelBuf, int dim) {
        // Needs dim above 0 and a non-null buffer of at least dim * dim entries, read row-major.
        // Any other input throws IllegalArgumentException.
        if (dim > 0 && pixelBuf != null && pixelBuf.length >= dim * dim) {
            boolean[] ditheredBits = new boolean[dim * dim];
            for (int row = 0; row < dim; row++) {
                int[] threshRow = bayerMatrix[row & 3];
                for (int col = 0; col < dim; col++) {
                    int idx = col + (row * dim);
                    int pixel = pixelBuf[idx];
                    // Transparent pixels blend toward 1.0, so a fully transparent pixel gives 1.0,
                    // never below any threshold, and always yields false.
                    float alpha = ((pixel >>> 24) & 0xFF) / 255.0f;
                    int lum = luminanceOf(pixel);
                    float blended = (1.0f - alpha) + ((lum / 255000.0f) * alpha);
                    float threshold = ((threshRow[col & 3] + 0.5f) / 16.0f);
                    // True marks a pixel darker than its cell's threshold. Example: opaque
                    // 0x808080 gives 128000 / 255000 = 0.502, which sets the bit against 8
                    // (0.53125) but not against 2 (0.15625).
                    ditheredBits[idx] = blended < threshold;
                }
            }
            return ditheredBits;
        }
        throw new IllegalArgumentException("need " + dim + "x" + dim + " pixels");
    }

    public static int compareInts(int a, int b) {
        // Same ordering as Integer.compare, with results limited to -1, 0 and 1.
        return a < b ? -1 : a == b ? 0 : 1;
    }

    /**
     * Counts requests with content URI triggers across the continuation and all its parents. If
     * there are any, it checks that count plus the non-finished ones already stored stays within
     * the configured limit.
     */
    public static final void enforceContentUriLimit(WorkDatabase workDb, androidx.work.Configuration config, androidx.work.impl.WorkContinuationImpl continuation) {
        ArrayList workChain = CollectionUtils2.arrayListOf(new androidx.work.impl.WorkContinuationImpl[]{continuation});
        int totalUriWorkersToEnqueue = 0;
        while (!workChain.isEmpty()) {
            // The list works as a stack, which changes only the visiting order, not the total.
            androidx.work.impl.WorkContinuationImpl current = (androidx.work.impl.WorkContinuationImpl) CollectionUtils.removeLast(workChain);
            List workRequests = current.getWork();
            Iterable iterable = (Iterable) workRequests;
            int uriWorkerCount;
            if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
                uriWorkerCount = 0;
            } else {
                uriWorkerCount = 0;
                for (androidx.work.WorkRequest workRequest : (Iterable<androidx.work.WorkRequest>) iterable) {
                    // Counts requests whose content URI trigger set is non-empty. A negative count after
                    // increment means int overflow, which throws.
                    if (!((Collection) workRequest.getWorkSpec().constraints.getContentUriTriggers()).isEmpty() && ++uriWorkerCount < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
            totalUriWorkersToEnqueue += uriWorkerCount;
            List parents = current.getParents();
            if (parents != null) {
                workChain.addAll(parents);
            }
        }
        // With nothing to add, the database is not queried at all.
        if (totalUriWorkersToEnqueue != 0) {
            int alreadyEnqueuedUriWorkers = workDb.workSpecDao().countNonFinishedContentUriTriggerWorkers();
            int uriWorkersLimit = config.getContentUriTriggerWorkersLimit();
            // Example: limit 8 with 6 already enqueued and 3 new gives 9, above 8, so Logger3.fail
            // is called with the three counts.
            if (alreadyEnqueuedUriWorkers + totalUriWorkersToEnqueue > uriWorkersLimit) {
                Logger3.fail(ConcatHelpers.appendIntThenString(ConcatHelpers.buildMixed(uriWorkersLimit, alreadyEnqueuedUriWorkers, "Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: ", ";\nalready enqueued count: ", ";\ncurrent enqueue operation count: "), totalUriWorkersToEnqueue, ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed."));
                return;
            }
        }
    }

    /**
     * With a pending throwable, any close failure is attached to it as suppressed and not thrown.
     * Without one, failures from closing escape unchecked.
     */
    public static final void closeQuietly(SqliteStatement3 resource, Throwable thrown) {
        try {
            if (resource != null) {
                if (thrown != null) {
                    try {
                        resource.close();
                        return;
                    } catch (Throwable closeError) {
                        ActionDispatcher.addSuppressedCompat(thrown, closeError);
                        return;
                    }
                }
                if (resource instanceof AutoCloseable) {
                    resource.close();
                } else if (resource instanceof ExecutorService) {
                    ExecutorService service = (ExecutorService) resource;
                    // The common pool is never shut down here, since it is shared by the whole
                    // process.
                    if (service != ForkJoinPool.commonPool()) {
                        boolean terminated = service.isTerminated();
                        if (!terminated) {
                            service.shutdown();
                            boolean interrupted = false;
                            // Waits in one-day slices until termination. The first interrupt
                            // triggers shutdownNow, and the thread's interrupt flag is restored
                            // after the wait.
                            while (!terminated) {
                                try {
                                    terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                                } catch (InterruptedException interrupt) {
                                    if (!interrupted) {
                                        service.shutdownNow();
                                        interrupted = true;
                                    }
                                }
                            }
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                        }
                    }
                } else if (resource instanceof TypedArray) {
                    ((TypedArray) resource).recycle();
                } else if (resource instanceof MediaMetadataRetriever) {
                    ((MediaMetadataRetriever) resource).release();
                } else {
                    if (!((Object) resource instanceof MediaDrm)) {
                        // Types outside the handled list go to CloseSupport.unsupported.
                        CloseSupport.unsupported();
                        return;
                    }
                    ((MediaDrm) (Object) resource).release();
                }
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Only InvocationTargetException is acted on. A RuntimeException cause is rethrown as is,
     * other causes go to ErrorReporter3.propagate, and any other exception is ignored.
     */
    public static void handleReflectionException(Exception e) {
        if (e instanceof InvocationTargetException) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            ErrorReporter3.propagate(cause);
        }
    }

    /**
     * Both feature lookups are cached statically. The result is true only with the cn.google
     * feature, on a release below API 26 as LauncherCompatUtils reports or on API 30 and above.
     */
    public static boolean isWatchOrCnGoogle(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (isWatchDevice == null) {
            isWatchDevice = packageManager.hasSystemFeature("android.hardware.type.watch");
        }
        isWatchDevice.booleanValue();
        if (hasCnGoogle == null) {
            hasCnGoogle = context.getPackageManager().hasSystemFeature("cn.google");
        }
        return hasCnGoogle && (!LauncherCompatUtils.isApi26OrLater() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R);
    }

    public static void showDeviceAdminOverlay(ComponentContext host) {
        // host must be a BaseActivity, since it is cast for the system service, the component name
        // and the overlay view.
        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) ((BaseActivity) host).getSystemService("device_policy");
        if (devicePolicyManager.isAdminActive(new ComponentName(((BaseActivity) host), DeviceMangerBc.class))) {
            // fade in a black overlay, then run the admin action
            ViewGroup viewGroup = (ViewGroup) host.getWindow().getDecorView();
            View view = new View((BaseActivity) host);
            // Being clickable and focusable, the full-screen overlay takes touches meant for the
            // views under it.
            view.setClickable(true);
            view.setFocusable(true);
            view.setBackgroundColor(-16777216);
            view.setAlpha(0.0f);
            viewGroup.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            UiActionRunnable adminAction = new UiActionRunnable(devicePolicyManager, host);
            // A 580 ms fade to opaque black ends with BackgroundTask, which receives the overlay,
            // the action, the decor view, the host and 9.
            view.animate().alpha(1.0f).setDuration(580L).setInterpolator(InterpolatorFactory.getInterpolator(1.0f)).withEndAction(new BackgroundTask(view, adminAction, viewGroup, host, 9)).start();
            // Posts the same action after five base durations plus the 580 ms fade. Example: a
            // base of 100 gives 1080 ms.
            view.postDelayed(adminAction, AppContext.getBaseDuration((BaseActivity) host) * 5L + 580L);
        } else {
            // Type 1 picks the generic permission texts of showLockPermissionDialog.
            showLockPermissionDialog((BaseActivity) host, 1);
        }
    }

    public static final Object getOrNull(Optional optional) {
        return optional.orElse(null);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The cast to T is unchecked, so a checked throwable leaves as it is. The RuntimeException
        // return type lets callers write throw rethrowUnchecked(t), and the method never returns
        // normally.
        throw (T) th;
    }

    /**
     * Accepts 0 <= start <= end <= size. The message names start first if it is outside 0 to size,
     * otherwise end if it is outside that range, otherwise the order. Example: start 5, end 3,
     * size 10 gives the order message.
     */
    public static void checkFromToIndex(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start < 0 || start > size ? outOfBoundsMessage(start, "start index", size) : (end < 0 || end > size) ? outOfBoundsMessage(end, "end index", size) : IconEditHelper.formatMessageStrict("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start)));
        }
    }

    public static boolean equalsNullable(Object first, Object second) {
        // Null equals only null. Otherwise the first argument's equals decides.
        if (first == null) {
            return second == null;
        }
        return first.equals(second);
    }

    /**
     * A negative index gets the negative message, and otherwise a non-negative size gets the
     * too-large message. A negative size goes to Logger3.fail, and null is returned if that call
     * comes back.
     */
    public static String outOfBoundsMessage(int index, String kind, int size) {
        if (index < 0) {
            return IconEditHelper.formatMessageStrict("%s (%s) must not be negative", kind, index);
        }
        if (size >= 0) {
            return IconEditHelper.formatMessageStrict("%s (%s) must not be greater than size (%s)", kind, index, size);
        }
        Logger3.fail(ConcatHelpers.appendStringThenInt(new StringBuilder(String.valueOf(size).length() + 15), "negative size: ", size));
        return null;
    }

    /**
     * Accepts 0 <= index < size. A non-negative index with a negative size goes to Logger3.fail
     * and returns without throwing here.
     */
    public static void checkElementIndex(int index, int size) {
        String str;
        if (index < 0 || index >= size) {
            if (index < 0) {
                str = IconEditHelper.formatMessageStrict("%s (%s) must not be negative", "index", index);
            } else if (size < 0) {
                int length = String.valueOf(size).length();
                Logger3.fail(ConcatHelpers.appendStringThenInt(new StringBuilder(length + 15), "negative size: ", size));
                return;
            } else {
                str = IconEditHelper.formatMessageStrict("%s (%s) must be less than size (%s)", "index", index, size);
            }
            throw new IndexOutOfBoundsException(str);
        }
    }

    /**
     * Returns a new blurred ARGB_8888 bitmap scaled down by downscale, or null when scaling,
     * copying or blurring fails or the copy is null.
     */
    public static Bitmap blurBitmap(Bitmap input, int downscale, int radius) {
        Bitmap convertedInput;
        Bitmap workingBitmap;
        try {
            // A downscale below 1 counts as 1, and each side keeps at least 1 pixel. Example: 1080
            // by 1920 with downscale 8 gives 135 by 240.
            int scaledWidth = Math.max(1, input.getWidth() / Math.max(1, downscale));
            int scaledHeight = Math.max(1, input.getHeight() / Math.max(1, downscale));
            Bitmap prescaledBitmap = Bitmap.createScaledBitmap(input, scaledWidth, scaledHeight, true);
            convertedInput = prescaledBitmap.copy(Bitmap.Config.ARGB_8888, true);
            workingBitmap = prescaledBitmap;
            // The scaled bitmap is recycled once copied, unless it is the caller's input, which
            // createScaledBitmap can return when the size is unchanged.
            if (workingBitmap != convertedInput) {
                if (workingBitmap != input) {
                    workingBitmap.recycle();
                }
            }
            if (convertedInput != null) {
                int[] pixelBuffer = new int[scaledWidth * scaledHeight];
                convertedInput.getPixels(pixelBuffer, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight);
                int effectiveRadius = Math.max(1, radius);
                // One scratch line sized to the longer side serves both the row pass and the
                // column pass.
                int[] tempLine = new int[Math.max(scaledWidth, scaledHeight)];
                // Two rounds of box blur per axis give a smoother falloff than one, and a radius
                // below 1 counts as 1.
                for (int pass = 0; pass < 2; pass++) {
                    blurHorizontal(scaledWidth, scaledHeight, effectiveRadius, pixelBuffer, tempLine);
                    blurVertical(scaledWidth, scaledHeight, effectiveRadius, pixelBuffer, tempLine);
                }
                convertedInput.setPixels(pixelBuffer, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight);
                return convertedInput;
            }
        } catch (RuntimeException | OutOfMemoryError ex) {
            // blurring is optional; fall through and return null
        }
        return null;
    }

    /**
     * The rect spans the width less dpToPx(20) on each side and ends dpToPx(16) above the bottom.
     * If dpToPx maps one to one, 400 by 800 gives 72.25 tall, from 711.75 to 784.
     */
    public static void layoutTopRect(int width, int height, RectF rectF) {
        int horizontalMargin = dpToPx(20.0f);
        float rectHeight = computeMaxHeightDp(width, height) * 0.85f * 1.25f;
        float bottom = height - dpToPx(16.0f);

        rectF.set(horizontalMargin, bottom - rectHeight, width - horizontalMargin, bottom);
    }

    public static final void checkOffsetAndCount(long size, long byteOffset, long byteCount) {
        // OR-ing the two values tests both signs at once. Checking size - offset avoids the sum
        // offset + count, which could overflow. Example: size 10, offset 4, count 7 gives 6 < 7
        // and throws.
        if (((byteOffset | byteCount) < 0) || (byteOffset > size) || (size - byteOffset < byteCount)) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + byteOffset + " byteCount=" + byteCount);
        }
    }
}
