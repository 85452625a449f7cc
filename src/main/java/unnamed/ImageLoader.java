package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * One holder whose role is chosen by kind; target is fixed at construction.
 * <ul>
 * <li>0: encoder over EncoderParams (target).</li>
 * <li>2: launch recorder for a FirebaseSyncTask; onItemsChanged bumps freq and saves.</li>
 * <li>3: app filter over a Predicate rule (isAllowed/isSelectable/isVisibleItem/matchesMode).</li>
 * <li>6: BoundsProvider, the base padding of a LockedAppsAddPage.</li>
 * <li>10, 15, 16: ListCallback of a repository call (10 runs target, 15 hands the list on, 16 counts a shell step done).</li>
 * <li>19: AuthCallback, runs target once authenticated.</li>
 * <li>25: layout helper, slots is the scratch favorites layout.</li>
 * <li>26 and views: host of a Renderer (view, refreshView, hints, text input, dialer).</li>
 * <li>others (4, 13, 14, 21) only carry their target for the code that reads it.</li>
 * </ul>
 */
public final class ImageLoader implements BoundsProvider, ListCallback, AuthCallback, SyntheticScrollListener, LoadCallback, Callback2 {

    public final int kind;
    public final Object target;
    public Object request;
    public Object view;
    public Object slots;

    // Renderer host state: last hint shown and the time it stops showing.
    public int hint;
    public String hintText;
    public long hintUntil;

    public ImageLoader(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        if (target instanceof View) {
            this.view = target;
        }
    }

    public ImageLoader(int kind, byte unused) {
        this.kind = kind;
        this.target = null;
        // icon column, row, slot size, name row, dots row, tap band top and bottom
        this.slots = new int[7];
    }

    /** Product-details query parameters; holder carries the product list. */
    public ImageLoader(Object holder) {
        this.kind = -1;
        this.target = holder;
    }

    // ---- app filter (kind 3) ----

    public final boolean isAllowed(LauncherAppItem item) {
        if (item == null) {
            return false;
        }
        return !(target instanceof Predicate) || ((Predicate) target).test(item);
    }

    public final boolean isSelectable(LauncherAppItem item) {
        return isAllowed(item) && item.enabled && !item.hidden;
    }

    /** Visible items are selectable ones with any of the visibility bits 2, 4 or 8 set. */
    public final boolean isVisibleItem(LauncherAppItem item) {
        return isSelectable(item) && (item.flags & 14) != 0;
    }

    /** mode is a mask over the visibility bits (flags), which mark where an app is hidden: it matches where none is set. */
    public final boolean matchesMode(int mode, LauncherAppItem item) {
        return isSelectable(item) && (item.flags & mode) == 0;
    }

    // ---- callbacks ----

    @Override // unnamed.BoundsProvider
    public final Rect getBounds() {
        return ((LockedAppsAddPage) target).paddingRect;
    }

    /** A save's completion (GridWrapper hands kind 10 to saveAllAsync): the same as onResult. */
    @Override
    public final void onEvent() {
        onResult(null);
    }

    @Override // unnamed.ListCallback
    public final void onResult(List list) {
        switch (kind) {
            case 10:
                ((Runnable) target).run();
                return;
            case 15:
                ((ListCallback) target).onResult(list == null ? new ArrayList() : list);
                return;
            case 16:
                // Minimal's first dock apps are saved (MultiTypeHolder2 24): one step less for the
                // shell build's counter (OptionsConsumer's ReleaseCounter, held by StateHolder2 0).
                ((ReleaseCounter) ((StateHolder2) ((MultiTypeHolder2) target).third).data).decrementAndNotify();
                return;
            default:
                return;
        }
    }

    /**
     * Kind 4: the locked apps have loaded (AbstractHiddenAppStore.postLoad, asked for by the
     * notification service once the database is ready), so the service's app-lock proxy takes the
     * notifications it buffered meanwhile.
     */
    @Override // unnamed.LoadCallback
    public final void onLoaded() {
        if (kind != 4) {
            return;
        }
        Object service = target instanceof WidgetStackHandler ? ((WidgetStackHandler) target).delegate : ((AnimationRunnable) target).target;
        AppLockNotificationProxy proxy = ((com.lanravik.adapter.notification.service.impl.LocalNotificationService) service).cache;
        if (proxy != null) {
            proxy.setReady();
        }
    }

    @Override // unnamed.AuthCallback
    public final void onSuccess() {
        ((Runnable) target).run();
    }

    /** Kind 2: the label rows of a launched activity; each launch counts once more. */
    public final void onItemsChanged(ArrayList items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        FirebaseSyncTask task = (FirebaseSyncTask) target;
        for (Object obj : items) {
            LauncherAppItem item = (LauncherAppItem) obj;
            item.freq++;
        }
        ((AppLabelRepository) task.owner).saveLabels(items, null);
    }

    // ---- Renderer host ----

    public final void refreshView() {
        if (view instanceof View) {
            ((View) view).invalidate();
        }
    }

    /** Action 1 fills the text input with text, action 3 clears and hides it. */
    public final void applyTextAction(int action, String text) {
        EditText input = view instanceof View ? findInput((View) view) : null;
        if (input != null) {
            if (action == 1) {
                input.setVisibility(View.VISIBLE);
                input.setText(text == null ? "" : text);
                input.setSelection(input.getText().length());
            } else if (action == 3) {
                input.setText("");
                input.setVisibility(View.GONE);
            }
        }
        refreshView();
    }

    public final void dialNumber(String number) {
        if (!(view instanceof View)) {
            return;
        }
        Context context = ((View) view).getContext();
        Intent intent = new Intent(Intent.ACTION_DIAL,
                TextUtils.isEmpty(number) ? Uri.parse("tel:") : Uri.fromParts("tel", number, null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            showHint(4, null, 0);
        }
    }

    /** Shows hint (an id, or text when given) for duration ms; 0 means the default 2 s. */
    public final void showHint(int hint, String text, int duration) {
        this.hint = hint;
        this.hintText = text;
        this.hintUntil = SystemClock.uptimeMillis() + (duration > 0 ? duration : 2000);
        refreshView();
    }

    public final boolean isHintShowing() {
        return hint != 0 && SystemClock.uptimeMillis() < hintUntil;
    }

    /**
     * Stores the retro screen's favorites as the retro apps setting. True when the write
     * succeeded, so the caller confirms with a hint.
     */
    public final boolean onRefsRequested(RetroRefs refs) {
        if (refs == null) {
            return false;
        }
        return ConfigHolder4.getConfig().store.trySetValue(AppUtils5.toJsonString(refs));
    }

    public static EditText findInput(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findInput(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- statics ----

    /**
     * Favorites layout in grid cells: tab[0], tab[1] icon column and row, tab[2] square slot side,
     * tab[3] name row, tab[4] dots row, tab[5]..tab[6] the rows that take edge taps. The slot is
     * gridSize cells wide at most and shrinks to fit the list area with the name and dots below.
     */
    public static void computeLayout(CellGrid g, int gridSize, int[] tab) {
        final int nameHeight = 8;
        final int dotsHeight = 3;
        final int gap = 2;
        int top = g.listTopRow;
        int avail = Math.max(0, g.listBottom - top);
        int slot = Math.min(gridSize, Math.max(0, g.columns - 8));
        slot = Math.max(1, Math.min(slot, avail - nameHeight - dotsHeight - gap * 2));
        int total = slot + gap + nameHeight + gap + dotsHeight;
        tab[0] = (g.columns - slot) / 2;
        tab[1] = top + Math.max(0, (avail - total) / 2);
        tab[2] = slot;
        tab[3] = tab[1] + slot + gap;
        tab[4] = tab[3] + nameHeight + gap;
        tab[5] = tab[1];
        tab[6] = tab[1] + slot;
    }

    /**
     * Decodes a picked JPEG, turns it upright by its EXIF orientation and saves it in the files
     * directory's metro_images folder. Returns the saved file's path relative to the files directory
     * (where the tiles' readers look), or null when the bytes are no image or can't be saved.
     */
    public static String saveRotatedJpeg(Context context, byte[] bytes) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            ExifInterface exif = new ExifInterface(new ByteArrayInputStream(bytes));
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            degrees = 0;
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }
        String path = "metro_images/picked_" + System.currentTimeMillis() + ".jpg";
        File file = new File(context.getFilesDir(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
        return path;
    }
}
