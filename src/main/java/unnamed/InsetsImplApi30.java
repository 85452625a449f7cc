/*
 * Answers inset queries directly from the platform WindowInsets available from API 30. Each query
 * maps the compat type mask with InsetsTypeMapper.toPlatformType, and each Insets result is
 * wrapped in an Insets2.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsImplApi30 extends InsetsImplBase {
     /**
      * A compat wrapper around the platform's shared consumed insets, built once for the class.
      */
     public static final WindowInsetsCompat CONSUMED = WindowInsetsCompat.toWindowInsetsCompat(WindowInsets.CONSUMED, null);

    @Override
    public final void onViewInstalled(View view) {}

    @Override
    public Insets2 getInsets(int type) {
        return Insets2.fromPlatform(this.platformInsets.getInsets(InsetsTypeMapper.toPlatformType(type)));
    }

    @Override
    public Insets2 getInsetsIgnoringVisibility(int type) {
        return Insets2.fromPlatform(this.platformInsets.getInsetsIgnoringVisibility(InsetsTypeMapper.toPlatformType(type)));
    }

    @Override
    public boolean isVisible(int type) {
        return this.platformInsets.isVisible(InsetsTypeMapper.toPlatformType(type));
    }

    public InsetsImplApi30(WindowInsetsCompat outer, WindowInsets inner) {
        super(outer, inner);
    }
}
