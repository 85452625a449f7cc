package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.internal.ThemeEnforcement;
import com.lanravik.launcher.R;

/**
 * The theme checks a Material component makes before reading its attributes: a component whose
 * style asks for it needs a MaterialComponents theme, every one an AppCompat theme, and one that
 * enforces text appearances needs them set.
 */
public final class ThemeChecks {
    private ThemeChecks() {
    }

    public static void checkCompatibleTheme(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(set, R.styleable.ThemeEnforcement, defStyleAttr, defStyleRes);
        boolean enforceMaterialTheme = a.getBoolean(R.styleable.ThemeEnforcement_enforceMaterialTheme, false);
        a.recycle();
        if (enforceMaterialTheme) {
            ThemeEnforcement.checkMaterialTheme(context);
        }
        ThemeEnforcement.checkAppCompatTheme(context);
    }

    /**
     * With enforceTextAppearance set, each index of attrs in textAppearanceIndices (or, with none
     * given, android:textAppearance) must name a text appearance.
     */
    public static void checkTextAppearance(Context context, AttributeSet set, int[] attrs, int defStyleAttr,
            int defStyleRes, int... textAppearanceIndices) {
        TypedArray a = context.obtainStyledAttributes(set, R.styleable.ThemeEnforcement, defStyleAttr, defStyleRes);
        if (!a.getBoolean(R.styleable.ThemeEnforcement_enforceTextAppearance, false)) {
            a.recycle();
            return;
        }
        boolean valid;
        if (textAppearanceIndices == null || textAppearanceIndices.length == 0) {
            valid = a.getResourceId(R.styleable.ThemeEnforcement_android_textAppearance, -1) != -1;
        } else {
            TypedArray b = context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
            valid = true;
            for (int index : textAppearanceIndices) {
                if (b.getResourceId(index, -1) == -1) {
                    valid = false;
                    break;
                }
            }
            b.recycle();
        }
        a.recycle();
        if (!valid) {
            throw new IllegalArgumentException("This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).");
        }
    }
}
