/*
 * Shows a dialog where a vertical bar and a horizontal bar pick two edge fractions, which are
 * drawn as an overlay on a scaled preview of the built-in wallpaper. newInstance clamps the
 * starting values into the arguments, and onViewCreated reads them back, sets up the bars, wires
 * the reset, cancel and OK buttons and sizes the preview to the home grid's share of the screen.
 * updateOverlay copies the bars' current values into the overlay drawable, and updatePreviewBounds
 * keeps its bounds equal to the preview's size. onDestroyView detaches the overlay and clears the
 * view fields, after which both update methods return early.
 */
package unnamed;

import android.app.WallpaperManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.home.padding.EdgeAdjustBar;

/**
 * Dialog with two bars that set the vertical and horizontal edge drawn over a phone preview.
 */
public class EdgeAdjustDialog extends BaseDialogFragment2 {

    // args
    private static final String ARG_VERTICAL = "arg_vertical";
    private static final String ARG_HORIZONTAL = "arg_horizontal";
    private static final String ARG_PERSIST_TO_STORE = "arg_persist_to_store";

    public EdgeAdjustListener listener;

    // UI
    public EdgeAdjustBar rightBar;
    public EdgeAdjustBar bottomBar;
    public ImageView previewImage;
    public EdgeOverlayDrawable overlayDrawable;

    /**
     * Both fractions are clamped to 0..1 before they are stored, so 1.3 becomes 1 and -0.2 becomes
     * 0; the persist flag is stored as given.
     */
    public static EdgeAdjustDialog newInstance(float vertical, float horizontal, boolean persistToStore) {
        EdgeAdjustDialog dialog = new EdgeAdjustDialog();
        Bundle args = new Bundle();
        args.putFloat(ARG_VERTICAL, Math.max(0f, Math.min(1f, vertical)));
        args.putFloat(ARG_HORIZONTAL, Math.max(0f, Math.min(1f, horizontal)));
        args.putBoolean(ARG_PERSIST_TO_STORE, persistToStore);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final void onViewCreated(View view) {
        // Missing arguments, or a missing key, fall back to 0.5 for either fraction.
        float vertical = arguments != null ? arguments.getFloat(ARG_VERTICAL, 0.5f) : 0.5f;
        float horizontal = arguments != null ? arguments.getFloat(ARG_HORIZONTAL, 0.5f) : 0.5f;

        rightBar = view.findViewById(R.id.bar_right1);
        bottomBar = view.findViewById(R.id.bar_bottom);
        // The ranges are set before clampPercent and updatePercentText, so each bar's current percent is
        // fitted to its new range. The right bar covers 0.88..1 and the bottom bar covers 0.75..1.
        rightBar.minValue = 0.88f;
        rightBar.maxValue = 1f;
        rightBar.absolutePercent = rightBar.clampPercent(rightBar.absolutePercent);
        rightBar.updatePercentText();
        rightBar.post(new DeferredUpdate(rightBar, 0));
        bottomBar.minValue = 0.75f;
        bottomBar.maxValue = 1f;
        bottomBar.absolutePercent = bottomBar.clampPercent(bottomBar.absolutePercent);
        bottomBar.updatePercentText();
        bottomBar.post(new DeferredUpdate(bottomBar, 0));
        // the right bar runs vertically, the bottom bar horizontally
        rightBar.setOrientation(1);
        bottomBar.setOrientation(0);
        rightBar.setPercent(vertical);
        bottomBar.setPercent(horizontal);

        if (rightBar != null) {
            // Each bar gets its own listener, tagged 0 for the right bar and 1 for the bottom bar.
            rightBar.setOnPercentChangeListener(new EdgePercentListener(this, 0));
        }
        if (bottomBar != null) {
            bottomBar.setOnPercentChangeListener(new EdgePercentListener(this, 1));
        }

        // The three buttons share one listener class and are told apart by the index: 2 for reset,
        // 0 for cancel, 1 for OK.
        view.findViewById(R.id.btn_reset).setOnClickListener(new EdgeDialogButtonListener(this, 2));

        view.findViewById(R.id.btn_cancel).setOnClickListener(new EdgeDialogButtonListener(this, 0));

        view.findViewById(R.id.btn_ok).setOnClickListener(new EdgeDialogButtonListener(this, 1));

        var wm = WallpaperManager.getInstance(requireContext());
        var wallpaperDrawable = wm.getBuiltInDrawable();
        previewImage = view.findViewById(R.id.iv_phone);
        previewImage.setImageDrawable(wallpaperDrawable);

        var dm = getResources().getDisplayMetrics();

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) previewImage.getLayoutParams();
        // The preview is always 42% of the screen width, for example 1080 * 0.42 = 453.6,
        // truncated to 453 pixels.
        var width = dm.widthPixels * .42f;
        lp.width = (int) width;
        var homeSettings = ((ServiceRegistry2) AppContainer.instance).resolve(ClassicSettings.class);
        int row = (Integer) ((CachedResourceValue) ((TaggedHolder3) homeSettings.gridSize.get()).secondary).getValue();
        // When the dock is enabled its configured value counts as at least one extra row, so a
        // value of 0 still adds 1; with the dock disabled nothing is added.
        int includeNotificationRow = ((Boolean) homeSettings.dockEnabled.getValue())
                ? Math.max(1, (Integer) ((CachedResourceValue) ((TaggedHolder3) homeSettings.dockColumnsSource
                        .get()).secondary).getValue())
                : 0;
        // This is integer arithmetic: with a 2400-pixel height, 5 grid rows and 1 dock row it
        // gives 2400 * 5 / 6 = 2000, the part of the screen height left for the grid.
        var height = dm.heightPixels * row / (row + includeNotificationRow);
        var ratio = (float) dm.widthPixels / height;
        // The ratio is screen width over that reduced height, for example 1080 / 2000 gives
        // "0.54:1", so the preview follows the grid area's proportions rather than the full
        // screen's.
        lp.dimensionRatio = ratio + ":1";
        previewImage.setLayoutParams(lp);

        if (previewImage != null) {
            // An overlay drawable left from an earlier call is reused instead of being replaced.
            if (overlayDrawable == null) {
                overlayDrawable = new EdgeOverlayDrawable();
            }
            previewImage.getOverlay().add(overlayDrawable);
            previewImage.post(new RunnableTask3(18, this));
            previewImage.addOnLayoutChangeListener(new IndexedLayoutChangeListener(2, this));
        }
    }

    @Override
    public final View getContentView(LayoutInflater inflater, ViewGroup container) {
        // prepareDialog runs before inflation, and the layout is inflated without attaching it to
        // the container.
        prepareDialog();
        return inflater.inflate(R.layout.dialog_edge_adjust, container, false);
    }

    // ========== overlay ==========

    public final void updatePreviewBounds() {
        if (previewImage == null || overlayDrawable == null) return;
        int width = previewImage.getWidth();
        int height = previewImage.getHeight();
        // Before the preview has a nonzero size this returns, so the overlay keeps its previous
        // bounds until the first real layout.
        if (width <= 0 || height <= 0) return;
        overlayDrawable.setBounds(0, 0, width, height);
        overlayDrawable.invalidateSelf();
    }

    public final void updateOverlay() {
        if (previewImage == null || overlayDrawable == null) return;
        updatePreviewBounds();
        // A missing bar counts as 0, and each value is clamped to 0..1 again before it reaches the
        // drawable, so the overlay never receives a fraction outside that range.
        float vertical = rightBar != null ? rightBar.getAbsolutePercent() : 0f;
        float horizontal = bottomBar != null ? bottomBar.getAbsolutePercent() : 0f;
        vertical = Math.max(0f, Math.min(1f, vertical));
        horizontal = Math.max(0f, Math.min(1f, horizontal));
        overlayDrawable.verticalEdge = Math.max(0f, Math.min(1f, vertical));
        overlayDrawable.horizontalEdge = Math.max(0f, Math.min(1f, horizontal));
        overlayDrawable.invalidateSelf();
        // Both the drawable and the preview view are invalidated so that the new edges get
        // redrawn.
        previewImage.invalidate();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (previewImage != null && overlayDrawable != null) {
            // The overlay is removed before the fields are cleared, because after that no
            // reference to the preview remains to remove it from.
            previewImage.getOverlay().remove(overlayDrawable);
        }
        // With these fields null, updateOverlay and updatePreviewBounds return early if a posted
        // task or listener calls them after the view is gone.
        previewImage = null;
        rightBar = null;
        bottomBar = null;
        overlayDrawable = null;
    }
}
