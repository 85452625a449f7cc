/*
 * Collects window insets on a platform WindowInsets.Builder and turns them into a
 * WindowInsetsCompat. The builder starts empty or is seeded from given insets. Each apply method
 * converts the AndroidX Insets to the platform type and passes it to the matching setter.
 * getInsetsProvider runs applyInsets first, then builds and wraps the result and copies
 * insetTargets onto it.
 */
package unnamed;

import android.view.WindowInsets;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public class InsetsBuilderImpl extends EdgeInsetsHolder {
    public final WindowInsets.Builder builder;

    public InsetsBuilderImpl() {
        builder = WindowInsetsBuilders.newBuilder();
    }

    public InsetsBuilderImpl(WindowInsetsCompat insets) {
        super(insets);
        WindowInsets wrapped = insets.toWindowInsets();
        // When the source has no platform insets, the builder starts empty rather than failing.
        builder =
                wrapped != null ? WindowInsetsBuilders.fromInsets(wrapped) : WindowInsetsBuilders.newBuilder();
    }

    @Override
    public void applyBottomInset(Insets um) {
        WindowInsetsBuilders.setBottomInset(builder, um.toInsets());
    }

    @Override
    public void applyHorizontalInset(Insets um) {
        WindowInsetsBuilders.setHorizontalInset(builder, um.toInsets());
    }

    @Override
    public void applyInset(Insets um) {
        WindowInsetsBuilders.setInset(builder, um.toInsets());
    }

    @Override
    public void applyStartInset(Insets um) {
        WindowInsetsBuilders.setStartInset(builder, um.toInsets());
    }

    @Override
    public void applyTopInset(Insets um) {
        WindowInsetsBuilders.setTopInset(builder, um.toInsets());
    }

    @Override
    public WindowInsetsCompat getInsetsProvider() {
        // applyInsets runs before build so whatever it sets on the builder reaches the result.
        applyInsets();
        // A null view is passed, so the result is not bound to any view.
        WindowInsetsCompat insets = WindowInsetsCompat.toWindowInsetsCompat(builder.build(), null);
        insets.compatImpl.setInsets(insetTargets);
        return insets;
    }
}
