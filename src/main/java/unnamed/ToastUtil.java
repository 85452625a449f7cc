package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.FileInputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.LongFunction;

/**
 * Toasts and small shared helpers (sorted-key search, desk folder-drop planning, keys). As a base class it carries the callback and view-lookup hooks
 * that its subclasses override: findView/hasView for a fragment's view finder, and the
 * success/failure pair of a one-shot load callback. The defaults do nothing.
 */
public abstract class ToastUtil {
    public static final String TAG = "ToastUtil";
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // ---- toasts ----

    /** Shows a short toast on the main thread; callers may be on any thread. */
    public static void show(int resId) {
        postToast(resId, null, Toast.LENGTH_SHORT);
    }

    public static void show(CharSequence text) {
        postToast(0, text, Toast.LENGTH_SHORT);
    }

    /** A toast of text for the given duration (Toast.LENGTH_SHORT or LENGTH_LONG). */
    public static void show(CharSequence text, int duration) {
        postToast(0, text, duration);
    }

    /** Errors stay on screen longer. */
    public static void showErrorToast(int resId) {
        postToast(resId, null, Toast.LENGTH_LONG);
    }

    /** Developer trace of a drag/drop step; goes to the log only. */
    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void postToast(int resId, CharSequence text, int duration) {
        Runnable task = () -> {
            Context context = CoreApplication.instance;
            if (context == null) {
                return;
            }
            if (text != null) {
                Toast.makeText(context, text, duration).show();
            } else if (resId != 0) {
                Toast.makeText(context, resId, duration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    // ---- sorted-key search (sparse arrays) ----

    /** Index of key in keys[0..size), or ~insertionPoint when absent. */
    public static int binarySearch(long[] keys, int size, long key) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            long value = keys[mid];
            if (value < key) {
                lo = mid + 1;
            } else if (value > key) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }

    /** Index of key in keys[0..size), or ~insertionPoint when absent. */
    public static int binarySearch(int size, int key, int[] keys) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int value = keys[mid];
            if (value < key) {
                lo = mid + 1;
            } else if (value > key) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }

    // ---- desk folders ----

    /**
     * True when putting movedId into targetId would place an item inside its own subtree: the
     * target is the item itself or has it among its ancestors.
     */
    public static boolean wouldCycle(LongFunction<Long> parentOf, long targetId, long movedId) {
        if (targetId == movedId) {
            return true;
        }
        HashSet<Long> seen = new HashSet<>();
        Long current = parentOf.apply(targetId);
        while (current != null && seen.add(current)) {
            if (current == movedId) {
                return true;
            }
            current = parentOf.apply(current);
        }
        return false;
    }

    /**
     * Plan that moves the dragged cell into folderId at index (-1 appends): its desk cell leaves
     * the snapshot and one reparent op is recorded, as a drop onto a folder does elsewhere. A
     * target that is no folder, or the cell itself, gives an unchanged plan.
     */
    public static TaggedHolder2 planFolderDrop(ItemSnapshot snapshot, DeskIndex index, DeskCell cell, long folderId,
            int insertIndex) {
        if (cell == null || cell.id == folderId || !index.isFolder(folderId)) {
            return TaggedHolder2.wrap(snapshot);
        }
        java.util.ArrayList<DeskCell> remaining = new java.util.ArrayList<>();
        for (DeskCell each : (List<DeskCell>) snapshot.cells) {
            if (each.id != cell.id) {
                remaining.add(each);
            }
        }
        ItemSnapshot without = snapshot.withCells(remaining);
        return new TaggedHolder2(without, 4,
                Collections.singletonList(ChangeOp.reparent(insertIndex, cell.id, folderId)));
    }

    /** A page inside a folder (item type 5000, FOLDER_PAGE); its containerId is the folder. */
    public static boolean isLargeFolderPage(LauncherItemEntity pageMeta) {
        return pageMeta != null && pageMeta.itemType == 5000;
    }

    // ---- keys and process ----

    /** The widget's component key, in ComponentName.flattenToString form; null without a component. */
    public static String buildKey(String packageName, String className) {
        if (packageName == null || packageName.isEmpty() || className == null || className.isEmpty()) {
            return null;
        }
        return packageName + "/" + className;
    }

    /** Name of the running process, from the platform or /proc/self/cmdline. */
    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            int end = 0;
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end, "UTF-8").trim();
        } catch (Exception e) {
            Log.w(TAG, "process name unreadable", e);
            return null;
        }
    }

    // ---- hooks for subclasses ----

    /** View finder role: the view with this id, or null where this holder has no view. */
    public View findView(int id) {
        return null;
    }

    public boolean hasView() {
        return false;
    }

    /** One-shot load callback role. */
    public void onSuccess(GridLayoutResult result) {
    }

    public void onFailure(Throwable error) {
    }

    public void onError(Throwable error) {
    }
}
