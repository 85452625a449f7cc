// SwitchDelegate.onApplyWindowInsets (kind 8), moved out of it with the `WindowInsetsListener` implements entry (class line then: `public final class SwitchDelegate implements PaletteCallback, ScrollCallback, Callback2, WindowInsetsListener, androidx.appcompat.view.menu.MenuPresenter.Callback, DatabaseReadyListener, Reader, AssetFetcherFactory, ListLoadedListener, BypassProvider {`): the insets padding of BatchActionWindow, the batch app picker of window 10001 (binding.footerContainer/progressView/leftPanel by data.spacing). Its only builder is BatchActionWindow.bindTouchHelper (`new SwitchDelegate(8, this)`; `grep -rn "new SwitchDelegate(" src --include=*.java --include=*.kt`: no other kind is used as an insets listener), and BatchActionWindow stays out of the build (nothing reached opens window 10001: see Logger2Kind11), so this stays out too (left-out.txt).
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

final class SwitchDelegateKind8 {
    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View v, final WindowInsetsCompat windowInsets) {
        // Insets for type mask 7 drive all padding below. The insets are returned unchanged, so
        // they still reach other listeners and children.
        Insets insets = windowInsets.getInsets(7);
        BatchActionWindow source = (BatchActionWindow) target;

        // Start padding is 5dp less than spacing. For example, spacing 48px and 5dp at density 2
        // (10px) give start 38 and top equal to the top inset plus 48.
        source.binding.footerContainer.setPaddingRelative(
                source.data.spacing - LauncherUtils.dpToPxInt(5.0f),
                insets.top + source.data.spacing,
                source.data.spacing,
                source.data.spacing);

        // Integer division applies here: spacing 30 gives top 15 and bottom 7 plus the bottom
        // inset.
        source.binding.progressView.setPadding(
                source.data.spacing,
                source.data.spacing / 2,
                source.data.spacing,
                source.data.spacing / 4 + insets.bottom
        );

        // No horizontal padding; the vertical padding matches the content layout.
        source.binding.leftPanel.setPadding(
                0,
                source.data.spacing / 2,
                0,
                source.data.spacing / 4 + insets.bottom
        );

        return windowInsets;
    }
}
