/*
 * Wraps platform WindowInsets in an InsetsSet implementation chosen by SDK level, and reads the
 * four side insets from that implementation's Insets2. Equality and hashing delegate to the
 * implementation. toWindowInsetsWrapper also attaches the root window insets and the root view
 * when the view is attached. A helper subtracts amounts from an Insets2 without letting any side
 * go below zero.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;
import java.util.WeakHashMap;

public final class WindowInsetsWrapper
{
    public static WindowInsetsWrapper IMPL;
    public final InsetsSet impl;

    static {
        // IMPL is the consumed instance for the running level: InsetsImplApi30's from API 30 and
        // InsetsSet's below it.
        if (Build.VERSION.SDK_INT >= 30) {
            IMPL = InsetsImplApi30.CONSUMED;
        }
        else {
            IMPL = InsetsSet.CONSUMED;
        }
    }

    public WindowInsetsWrapper(final WindowInsets windowInsets) {
        final int sdkInt = Build.VERSION.SDK_INT;
        // Checked from the highest level down: 30 and above use InsetsImplApi30, 29 uses
        // InsetsImplBase, 28 uses InsetsImplApi28, and anything older uses InsetsImplLegacy.
        if (sdkInt >= 30) {
            this.impl = new InsetsImplApi30(this, windowInsets);
        }
        else if (sdkInt >= 29) {
            this.impl = new InsetsImplBase(this, windowInsets);
        }
        else if (sdkInt >= 28) {
            this.impl = new InsetsImplApi28(this, windowInsets);
        }
        else {
            this.impl = new InsetsImplLegacy(this, windowInsets);
        }
    }

    public WindowInsetsWrapper() {
        this.impl = new InsetsSet(this);
    }

    /**
     * Each side loses the given amount and is floored at zero; for example left 10 minus 4 gives
     * 6, and top 5 minus 8 gives 0.
     */
    public static Insets2 subtractInsets(final Insets2 insets2, final int left, final int top, final int right, final int bottom) {
        final int max = Math.max(0, insets2.left - left);
        final int max2 = Math.max(0, insets2.top - top);
        final int max3 = Math.max(0, insets2.right - right);
        final int max4 = Math.max(0, insets2.bottom - bottom);
        Insets2 result;
        // When no side changes, for example when every delta is 0, the same Insets2 object is
        // returned instead of a new one.
        if (max == insets2.left && max2 == insets2.top && max3 == insets2.right && max4 == insets2.bottom) {
            result = insets2;
        }
        else {
            result = Insets2.of(max, max2, max3, max4);
        }
        return result;
    }

    public static WindowInsetsWrapper toWindowInsetsWrapper(final WindowInsets windowInsets, final View view) {
        // Null insets fail here with NullPointerException, while a null view is allowed.
        final WindowInsetsWrapper windowInsetsWrapper = new WindowInsetsWrapper(Objects.requireNonNull(windowInsets));
        // Root insets and the root view are recorded only for an attached view; otherwise the
        // wrapper carries neither.
        if (view != null && view.isAttachedToWindow()) {
            final WindowInsetsWrapper rootInsets = ViewInsetsHelper.getRootWindowInsets(view);
            final InsetsSet impl = windowInsetsWrapper.impl;
            impl.setRootWindowInsets(rootInsets);
            impl.setRootView(view.getRootView());
        }
        return windowInsetsWrapper;
    }

    public final int getBottom() {
        return this.impl.getInsets().bottom;
    }

    public final int getLeft() {
        return this.impl.getInsets().left;
    }

    public final int getRight() {
        return this.impl.getInsets().right;
    }

    public final int getTop() {
        return this.impl.getInsets().top;
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof WindowInsetsWrapper && Objects.equals(this.impl, ((WindowInsetsWrapper)o).impl));
    }

    public final WindowInsets getWindowInsets() {
        final InsetsSet impl = this.impl;
        WindowInsets platformInsets;
        // Only a PlatformInsetsImpl holds platform insets; any other implementation yields null.
        if (impl instanceof PlatformInsetsImpl) {
            platformInsets = ((PlatformInsetsImpl)impl).platformInsets;
        }
        else {
            platformInsets = null;
        }
        return platformInsets;
    }

    @Override
    public final int hashCode() {
        final InsetsSet impl = this.impl;
        int hashCode;
        // A null impl hashes to 0, which matches equals, where Objects.equals treats two null
        // impls as equal.
        if (impl == null) {
            hashCode = 0;
        }
        else {
            hashCode = impl.hashCode();
        }
        return hashCode;
    }
}
