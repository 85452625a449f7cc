/*
 * One click listener whose behaviour is fixed by the mode field at construction. The generic
 * fields target, position and payload are cast in onClick to the types that mode expects, so each
 * constructor call must pair a mode with matching argument types or the cast throws
 * ClassCastException. The mode 1 and mode 2 constructors set the mode themselves. Mode 3 and the
 * seekbar mode go through the four-argument constructor, and mode 3 adds its preview views. The
 * mode 2 constructor sets errorText, host, context, selection and dialog; the other constructors
 * leave them null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;

import java.util.function.IntConsumer;

/**
 * Dispatches on mode. 0 asks before removing a package, 1 closes a dialog and then reports the
 * position, 2 creates a category, 3 resets the category editor's icon, and any other mode moves a seekbar.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick and never changes; any value other than 0 to 3 falls into the
     * seekbar branch.
     */
    public final int mode;
    /**
     * Depends on mode: a GesturePageHandler (0), an AppAlertDialog (1), the EditText name field
     * (2), an IconSelection (3) or a DnaSettingSeekbar (any other).
     */
    public final Object target;
    /**
     * Used as the action for DialogClickHandler2 in mode 0, the value given to the consumer in
     * mode 1, or the new progress in the seekbar mode; modes 2 and 3 pass 0 and never read it.
     */
    public final int position;
    /**
     * Depends on mode: a package name (0), an IntConsumer (1 and seekbar mode), a
     * CategoryActionCallback (2) or the default icon name String (3).
     */
    public final Object payload;
    /** Mode 3: the category editor's icon and picker previews. */
    public ImageView iconPreview, pickerPreview;
    public TextView iconName, pickerName;
    /** Mode 2: the create-category dialog's confirm (name field is target, page callback payload). */
    public TextView errorText;
    public AppCategoryStore host;
    public Context context;
    public IconSelection selection;
    public AppAlertDialog dialog;

    /**
     * Mode 1: onClick dismisses the dialog, then hands position to consumer.
     */
    public ActionClickListener(AppAlertDialog dialog, IntConsumer consumer, int position) {
        this.mode = 1;
        this.target = dialog;
        this.payload = consumer;
        this.position = position;
    }

    /**
     * The caller must match target and payload to the mode chosen here; the other constructors
     * also delegate to this one.
     */
    public ActionClickListener(Object target, int position, Object payload, int mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
        this.payload = payload;
    }

    /** Mode 3: the category editor's reset-icon button puts the default icon back in both previews. */
    public ActionClickListener(IconSelection selection, String defaultIcon, Context context, ImageView iconPreview,
            TextView iconName, ImageView pickerPreview, TextView pickerName, int mode) {
        this(selection, 0, defaultIcon, mode);
        this.iconPreview = iconPreview;
        this.iconName = iconName;
        this.pickerPreview = pickerPreview;
        this.pickerName = pickerName;
    }

    public ActionClickListener(EditText input, TextView errorText, AppCategoryStore host, Context context,
            IconSelection selection, CategoryActionCallback callback, AppAlertDialog dialog) {
        // The name field is stored as target and the callback as payload; position stays 0 and is
        // unused.
        this(input, 0, callback, 2);
        this.errorText = errorText;
        this.host = host;
        this.context = context;
        this.selection = selection;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                GesturePageHandler pageHandler = (GesturePageHandler) target;
                String packageName = (String) payload;
                int action = position;
                // Only the positive button passes the action on; Cancel has no listener and just
                // closes the dialog.
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(pageHandler.getContext2(), 0);
                dialogBuilder.setTitle(packageName);
                dialogBuilder.setMessage(R.string.desk_recommend_excluded_remove_message);
                dialogBuilder.setNegativeButton(R.string.common_cancel, null);
                // DialogClickHandler2 gets the page handler, the action taken from position, and
                // the constant 1.
                dialogBuilder.setPositiveButton(
                        R.string.desk_recommend_excluded_remove,
                        new DialogClickHandler2(pageHandler, action, 1)
                );
                dialogBuilder.show();
                break;
            }

            case 1: {
                AppAlertDialog alertDialog = (AppAlertDialog) target;
                IntConsumer consumer = (IntConsumer) payload;
                int action = position;
                // The dialog is dismissed before the consumer runs, so the consumer always finds
                // it already closed.
                alertDialog.dismiss();
                consumer.accept(action);
                break;
            }

            case 2: {
                // An empty name does nothing; a name some category already shows is reported in
                // errorText. Otherwise the category goes after the last one, stored through host.
                String name = ((EditText) target).getText().toString().trim();
                if (name.isEmpty()) {
                    break;
                }
                CategoryActionCallback callback = (CategoryActionCallback) payload;
                // Both start at 0, so with no existing categories the new one gets id 0 and order
                // 0.
                int nextId = 0;
                int nextOrder = 0;
                for (AppCategory existing : callback.page.categories) {
                    if (name.equals(AppCategory.titleOf(context, existing))) {
                        errorText.setText(R.string.category_existed);
                        errorText.setVisibility(View.VISIBLE);
                        // This must be return, not break: a break would only leave the for loop
                        // and go on to create the duplicate. Returning keeps the dialog open with
                        // the error shown.
                        return;
                    }
                    // The new id is one past the highest id seen, so ids 0, 3 and 1 give 4, and
                    // freed ids below the maximum are not reused.
                    nextId = Math.max(nextId, existing.categoryId + 1);
                    // Orders equal to Integer.MAX_VALUE are left out, so orders 0, 2 and MAX_VALUE
                    // give nextOrder 3.
                    if (existing.order != Integer.MAX_VALUE) {
                        nextOrder = Math.max(nextOrder, existing.order + 1);
                    }
                }
                AppCategory category = new AppCategory();
                category.categoryId = nextId;
                category.order = nextOrder;
                category.label = name;
                // Takes whatever icon name the shared IconSelection holds at click time.
                category.iconName = selection.value;
                category.isDeletable = true;
                // The category is saved through host before the callback hears of it and before
                // the dialog closes.
                host.saveCategory(category, null);
                callback.onCreated(category);
                dialog.dismiss();
                break;
            }

            case 3: {
                IconSelection selection = (IconSelection) target;
                // The default icon name carried in payload replaces the current selection, and
                // both previews are then redrawn from it.
                selection.value = (String) payload;
                CategoryDialogUtils.bindPreviews(selection, iconPreview, iconName, pickerPreview, pickerName);
                break;
            }

            default:
                DnaSettingSeekbar seekBar = (DnaSettingSeekbar) target;
                IntConsumer callback = (IntConsumer) payload;
                int newProgress = position;
                // The bar is moved first, and the consumer then receives the same value.
                seekBar.setProgress(newProgress);
                callback.accept(newProgress);
        }
    }
}
