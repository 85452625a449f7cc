/*
 * Editable factory that wraps text in a ClassEditable built from the static editableClass once
 * that class is set. While editableClass is null, it produces the standard framework editable.
 */
package unnamed;

import android.text.Editable;

public final class EditableFactory extends Editable.Factory {
    public static final Object LOCK = new Object();
    public static volatile EditableFactory instance;
    public static Class editableClass;

    public EditableFactory() {
    }

    @Override // android.text.Editable.Factory
    public final Editable newEditable(CharSequence charSequence) {
        Class<?> cls = editableClass;
        if (cls != null) {
            return new ClassEditable(cls, charSequence);
        }
        return super.newEditable(charSequence);
    }
}
