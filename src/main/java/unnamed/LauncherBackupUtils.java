package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import iconshape.IconShape;

/**
 * Static helpers shared by the tile painters, the icon-shape settings and the immutable
 * collections: the launcher font at a weight, a built-in shape's label, an element null check
 * and moving one entry of a list.
 */
public final class LauncherBackupUtils {

    private LauncherBackupUtils() {
    }

    /**
     * Saves the launcher backup to destination through BackupUtils.exportBackup (staged, verified,
     * copied and read back) and hands on the header of what landed there (primary) with a report
     * for the steps after it (secondary); size 1: verified.
     */
    public static TaggedHolder2 exportBackup(Context context, android.net.Uri destination) throws BackupException {
        BackupStats stats = BackupUtils.exportBackup(context, destination);
        if (stats == null) {
            throw new BackupException(1, "Cannot create export cache.");
        }
        return new TaggedHolder2(new BackupReport(), BackupHeader.of(stats), 1, 0);
    }

    /**
     * Whether the terminal's unlock still holds: the access window a rewarded unlock opens
     * (DynamicHolder 2 stores its end in "cli_pro_access_expires_at_ms") has not run out.
     */
    public static boolean isAuthorized(BaseActivity activity) {
        return ((Long) CacheStore.getInstance().peek(Long.valueOf(0L), "cli_pro_access_expires_at_ms")).longValue() > System.currentTimeMillis();
    }

    /** Whether a custom console theme has been saved (under "setting_cli_custom_theme"). */
    public static boolean hasCustomTheme(Context context) {
        return CacheStore.getInstance().contains(String.class, "setting_cli_custom_theme");
    }

    /**
     * The launcher's font (ViewFinder2.defaultTypeface, the system default when unset) at the
     * weight, as UiUtils.applyFontWeight sets it on text views: the exact weight from API 28,
     * bold from weight 600 before that.
     */
    public static Typeface getFontTypeface(Context context, int weight) {
        Typeface family = ViewFinder2.defaultTypeface;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return CompatHelper2.withWeight(family != null ? family : Typeface.DEFAULT, weight);
        }
        return Typeface.create(family, weight >= 600 ? Typeface.BOLD : Typeface.NORMAL);
    }

    /** The label of the built-in icon shape stored under the key; the default shape's for others. */
    public static String getIconShapeLabel(Context context, String key) {
        for (IconShape shape : IconShape.values()) {
            if (shape.key.equals(key)) {
                return context.getString(shape.labelRes);
            }
        }
        return context.getString(IconShape.DEFAULT.labelRes);
    }

    /** Throws when one of the first count elements is null; returns the array. */
    public static Object[] checkNonNullArgs(int count, Object[] array) {
        for (int i = 0; i < count; i++) {
            if (array[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        return array;
    }

    /** The key a taskbar item is stored under in the desk's side list: an app's key (DeskUtils.toCardInfo keeps it as title), else null. */
    public static String getShortcutUri(ItemInfo item) {
        return item.itemType == 1 ? item.title : null;
    }

    /**
     * A copy of the list with the entry at from moved to to, the entries between shifting by
     * one; null when either index is outside the list. Example: moving 0 to 2 in [a, b, c] gives
     * [b, c, a].
     */
    public static List moveListItem(int to, int from, List list) {
        int size = list.size();
        if (from < 0 || from >= size || to < 0 || to >= size) {
            return null;
        }
        ArrayList moved = new ArrayList(list);
        moved.add(to, moved.remove(from));
        return moved;
    }

    /**
     * A copy of the list with entry inserted at index (clamped to the list); null when the list
     * already holds it. Example: inserting c at 2 in [a, b] gives [a, b, c].
     */
    public static List insertUnique(int index, Object entry, List list) {
        if (list.contains(entry)) {
            return null;
        }
        ArrayList inserted = new ArrayList(list);
        inserted.add(Math.max(0, Math.min(index, inserted.size())), entry);
        return inserted;
    }

    /**
     * A contact result's picture: its photo uri, or the platform's contact card when it has
     * none, as the contact picker rows show it.
     */
    public static void loadIconImage(ImageView view, IconInfo contact) {
        if (TextUtils.isEmpty(contact.photoUri)) {
            view.setImageResource(android.R.drawable.sym_contact_card);
        } else {
            view.setImageURI(Uri.parse(contact.photoUri));
        }
    }

    /**
     * Shows the contact's photo in view, decoded off the main thread; a row rebound meanwhile
     * (another tag) keeps its own image, and a contact without a photo shows none.
     */
    public static void loadContactPhoto(ImageView view, ContactItem contact) {
        view.setTag(contact.id);
        view.setImageDrawable(null);
        if (TextUtils.isEmpty(contact.photoUri)) {
            return;
        }
        android.content.ContentResolver resolver = view.getContext().getContentResolver();
        Uri uri = Uri.parse(contact.photoUri);
        ThreadUtils.executeCached(() -> {
            android.graphics.Bitmap photo = null;
            try (java.io.InputStream in = resolver.openInputStream(uri)) {
                if (in != null) {
                    photo = android.graphics.BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                // No permission or no photo: the row shows no image.
            }
            android.graphics.Bitmap shown = photo;
            if (shown != null) {
                ThreadUtils.runOnMain(() -> {
                    if (contact.id.equals(view.getTag())) {
                        view.setImageBitmap(shown);
                    }
                });
            }
        });
    }

    /**
     * The edit of a category's title (a category row, or the rename button of its app list): asks
     * for a new title, saves the category through the store, then callback refreshes the page on
     * the main thread. An empty title changes nothing.
     */
    public static void showEditCategoryDialog(Context context, AppCategory category, AppCategoryStore store, Runnable callback) {
        android.widget.EditText input = new android.widget.EditText(context);
        input.setSingleLine(true);
        input.setText(AppCategory.titleOf(context, category));
        new android.app.AlertDialog.Builder(context)
                .setTitle(com.lanravik.launcher.R.string.category_edit_title)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String title = input.getText().toString().trim();
                    if (!TextUtils.isEmpty(title)) {
                        category.title = title;
                        store.update(category, () -> ThreadUtils.runOnMain(callback));
                    }
                })
                .show();
    }

    /** A copy of the gesture slot layout with the page code state put in slot index. */
    public static int[] assignSlot(int index, int state, int[] grid) {
        int[] result = grid.clone();
        result[index] = state;
        return result;
    }
}
