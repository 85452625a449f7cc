/*
 * Answers inset queries from the wrapped platform WindowInsets. Each compat type mask is converted
 * with InsetsTypeMapper before the platform call, and the platform Insets result is turned back
 * into compat Insets.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsApi30Impl extends WindowInsetsPlatformImpl {

    /**
     * Shared compat wrapper around the platform's consumed-insets constant, built without a view.
     */
    public static final WindowInsetsCompat CONSUMED_INSETS =
            WindowInsetsCompat.toWindowInsetsCompat(WindowInsets.CONSUMED, null);

    public WindowInsetsApi30Impl(WindowInsetsCompat windowInsetsCompat,
                          WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public Insets getInsets(int type) {
        return Insets.toCompatInsets(platformInsets.getInsets(InsetsTypeMapper.toPlatformType(type)));
    }

    @Override
    public Insets getInsetsIgnoringVisibility(int type) {
        // Unlike getInsets, this reports the insets of the given types even while those types are
        // hidden.
        return Insets.toCompatInsets(platformInsets.getInsetsIgnoringVisibility(InsetsTypeMapper.toPlatformType(type)));
    }

    @Override
    public boolean isVisible(int type) {
        return platformInsets.isVisible(InsetsTypeMapper.toPlatformType(type));
    }

    @Override
    public final void applyToView(View view) {

    }
}
