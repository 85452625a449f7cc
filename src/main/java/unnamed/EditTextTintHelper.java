/*
 * Tints an EditText's text cursor and selection handles with one color. On API 29 and above it
 * uses the public getters and hands each mutated, tinted drawable to a ConsumerDispatcher. Below
 * API 28 it reads private TextView resource-id fields by reflection, loads and tints those
 * drawables, and writes them into the Editor object held in TextView's mEditor field. Reflection
 * failures on that path are swallowed, so the drawables stay as they were.
 */
package unnamed;

import androidx.appcompat.content.res.AppCompatResources;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;

import com.lanravik.adapter.view.FontAwareEditText;

import java.lang.reflect.Field;
import java.util.function.Consumer;

public final class EditTextTintHelper {
    public final EditText editText;

    public EditTextTintHelper(FontAwareEditText editText) {
        this.editText = editText;
    }

    /**
     * A null drawable is skipped, so the consumer runs only when there is something to apply.
     * mutate() gives the drawable its own state, so the tint does not spread to other drawables
     * loaded from the same resource. BlendModeColorFilter needs API 29, and only the API 29 branch
     * calls this method.
     */
    public static void tintDrawable(Drawable drawable, int color, Consumer consumer) {
        if (drawable != null) {
            Drawable mutated = drawable.mutate();
            BlendMode blendMode = BlendMode.SRC_IN;
            mutated.setColorFilter(new BlendModeColorFilter(color, blendMode));
            mutated.setTint(color);
            consumer.accept(mutated);
        }
    }

    /**
     * Reads a private int field of TextView that holds a drawable resource id, then loads that
     * drawable and tints it with a PorterDuff SRC_IN filter, which works before API 29. Returns
     * null when the id is 0 or the drawable cannot be loaded; a missing field throws
     * NoSuchFieldException.
     */
    public final Drawable loadTintedDrawableByField(int color, String fieldName) throws IllegalAccessException, NoSuchFieldException {
        Field declaredField = TextView.class.getDeclaredField(fieldName);
        declaredField.setAccessible(true);
        int resId = declaredField.getInt(this.editText);
        if (resId != 0) {
            Drawable drawable = AppCompatResources.getDrawable(this.editText.getContext(), resId);
            if (drawable != null) {
                Drawable mutate = drawable.mutate();
                mutate.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                mutate.setTint(color);
                return mutate;
            }
        }
        return null;
    }

    /**
     * color is unboxed, so it must be non-null. API level 28 matches neither branch, so nothing is
     * tinted there.
     */
    public final void applyCursorTint(Integer color) {
        int i = Build.VERSION.SDK_INT;
        EditText editText = this.editText;
        if (i >= 29) {
            // As the calls below pass them, indexes 0, 1 and 2 receive the center, left and right
            // handles, and index 3 receives the cursor.
            ConsumerDispatcher consumer = new ConsumerDispatcher(0, editText);
            ConsumerDispatcher consumer2 = new ConsumerDispatcher(1, editText);
            ConsumerDispatcher consumer3 = new ConsumerDispatcher(2, editText);
            ConsumerDispatcher consumer4 = new ConsumerDispatcher(3, editText);
            tintDrawable(editText.getTextCursorDrawable(), color.intValue(), consumer4);
            tintDrawable(editText.getTextSelectHandle(), color.intValue(), consumer);
            tintDrawable(editText.getTextSelectHandleLeft(), color.intValue(), consumer2);
            tintDrawable(editText.getTextSelectHandleRight(), color.intValue(), consumer3);
        } else if (i != 28) {
            // Older platforms: reach the drawables through TextView and Editor fields by reflection
            try {
                int intValue = color.intValue();
                Drawable loadTintedDrawableByField = loadTintedDrawableByField(intValue, "mCursorDrawableRes");
                if (loadTintedDrawableByField != null) {
                    // The cursor field takes a two-element array, so the same tinted drawable
                    // fills both slots.
                    setEditorField(new Drawable[]{loadTintedDrawableByField, loadTintedDrawableByField}, "mCursorDrawable");
                }
                int intValue2 = color.intValue();
                Drawable loadTintedDrawableByField2 = loadTintedDrawableByField(intValue2, "mTextSelectHandleRes");
                if (loadTintedDrawableByField2 != null) {
                    setEditorField(loadTintedDrawableByField2, "mSelectHandleCenter");
                }
                int intValue3 = color.intValue();
                Drawable loadTintedDrawableByField3 = loadTintedDrawableByField(intValue3, "mTextSelectHandleLeftRes");
                if (loadTintedDrawableByField3 != null) {
                    setEditorField(loadTintedDrawableByField3, "mSelectHandleLeft");
                }
                int intValue4 = color.intValue();
                Drawable loadTintedDrawableByField4 = loadTintedDrawableByField(intValue4, "mTextSelectHandleRightRes");
                if (loadTintedDrawableByField4 != null) {
                    setEditorField(loadTintedDrawableByField4, "mSelectHandleRight");
                }
            } catch (NoSuchFieldException | IllegalAccessException ignored) {
            }
        }
    }

    /**
     * Writes value into a named field of the TextView's internal Editor. The loop climbs from the
     * editor's runtime class to the ancestor named android.widget.Editor, where the field is
     * declared. If mEditor is null or no such ancestor exists, the lookup falls back to Object,
     * whose getDeclaredField throws NoSuchFieldException, and applyCursorTint catches it.
     */
    public final void setEditorField(Object value, String fieldName) throws IllegalAccessException, NoSuchFieldException {
        Field declaredField = TextView.class.getDeclaredField("mEditor");
        declaredField.setAccessible(true);
        Object editor = declaredField.get(this.editText);
        Class<?> cls = editor != null ? editor.getClass() : null;
        while (cls != null && !"android.widget.Editor".equals(cls.getName())) {
            cls = cls.getSuperclass();
        }
        if (cls == null) {
            cls = Object.class;
        }
        Field declaredField2 = cls.getDeclaredField(fieldName);
        declaredField2.setAccessible(true);
        declaredField2.set(editor, value);
    }
}
