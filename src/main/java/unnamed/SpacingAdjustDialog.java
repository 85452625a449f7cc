package unnamed;

import android.app.WallpaperManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.home.config.details.minimal.TopWidgetSpacingDragView;
import com.lanravik.launcher.one.settings.handler.impl.main.home.config.details.minimal.TopWidgetSpacingPreviewView;

/**
 * The minimal home's top-widget spacing dialog (MinimalAppsAction 5): the drag bar sets the
 * spacing in dp, from 0 up to half the screen height (the cap MinimalSettingsFragment shows), the
 * preview follows it, and OK hands the spacing to spacingListener.
 */
public final class SpacingAdjustDialog extends BaseDialogFragment2 implements TopWidgetSpacingController {
    public static final String ARG_SPACING_DP = "arg_spacing_dp";

    public Consumer3 spacingListener;
    public int spacing;
    public TopWidgetSpacingPreviewView previewView;
    public TopWidgetSpacingDragView dragView;

    public void setArgs(Bundle args) {
        setArguments(args);
    }

    public void showWithTag(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container) {
        prepareDialog();
        return inflater.inflate(R.layout.dialog_top_widget_spacing, container, false);
    }

    @Override
    public void onViewCreated(View view) {
        previewView = view.findViewById(R.id.spacing_preview);
        dragView = view.findViewById(R.id.spacing_drag);
        previewView.setWallpaperDrawable(WallpaperManager.getInstance(requireContext()).getBuiltInDrawable());
        // The bar hands drags to this dialog through the callback's target.
        dragView.setOnPercentChangeListener(new MultiCallback(0, this));
        setSpacing(arguments != null ? arguments.getInt(ARG_SPACING_DP, 0) : 0, true);
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            if (spacingListener != null) {
                spacingListener.accept(spacing);
            }
            dismiss();
        });
    }

    @Override
    public int getMaxSpacing() {
        android.util.DisplayMetrics metrics = requireContext().getResources().getDisplayMetrics();
        return metrics.density > 0f ? Math.round(metrics.heightPixels * 0.5f / metrics.density) : 220;
    }

    @Override
    public void setSpacing(int value, boolean fromCode) {
        int max = Math.max(0, getMaxSpacing());
        spacing = Math.max(0, Math.min(max, value));
        float percent = max > 0 ? (float) spacing / max : 0f;
        previewView.setSpacingPercent(percent);
        if (fromCode) {
            dragView.setPercent(percent);
        }
    }
}
