/*
 * Handles the seek bars of the dock settings and of the icon shape editor, with behavior picked by
 * mode. While the thumb moves, the labels update and modes 0 and 1 also push a preview. On release
 * the value is converted, clamped and stored in a ClassicSettings entry, and its key is reported
 * to the fragment. Mode 4 instead edits a shape corner while the thumb moves and stores nothing on
 * release.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanravik.ui.wrap.IconShapeDisplayView;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Modes 0, 1 and 2 are named cases, 4 is the shape editor, and any other value takes the
     * hold-time path.
     */
    public final int mode;
    public final DockSettingsFragment target;
    public final ClassicSettings settings;
    // Mode 4, a corner of the icon shape editor: its index, the percent label and the preview.
    public final IconShapeDisplayView shapeView;
    public final int cornerIndex;
    public final TextView valueView;
    public final ImageView previewIcon;
    
    public SeekBarListener(DockSettingsFragment target, ClassicSettings settings, int mode) {
        this.mode = mode;
        this.target = target;
        this.settings = settings;
        this.shapeView = null;
        this.cornerIndex = 0;
        this.valueView = null;
        this.previewIcon = null;
    }

    /**
     * Only this constructor fills the shape fields, so mode 4 needs it and the other modes need
     * the first one.
     */
    public SeekBarListener(IconShapeDisplayView shapeView, int cornerIndex, TextView valueView, ImageView previewIcon) {
        this.mode = 4;
        this.target = null;
        this.settings = null;
        this.shapeView = shapeView;
        this.cornerIndex = cornerIndex;
        this.valueView = valueView;
        this.previewIcon = previewIcon;
    }
    
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                target.updateHoldText(progress);
                target.pushPreviewConfig();
                break;
            case 1:
                // Progress up to 64 means -1; above that the margin is clamped to 65..100, so 50
                // gives -1 and 80 gives 80.
                if(progress > 64)
                target.sideMargin = Math.max(65, Math.min(100, progress));
                else
                target.sideMargin = -1;

                target.updateFollowGlobalText(progress);
                target.pushPreviewConfig();
                break;
            case 2:
                target.updateTimesText(progress);
                break;
            case 4: {
                // Progress 0..100 is the corner's ratio in percent; the corner keeps its style.
                ColorQuantizer store = shapeView.cornerStyleStore;
                CornerShape current = store.getCorner(cornerIndex);
                float ratio = progress / 100.0f;
                store.setCorner(cornerIndex, new CornerShape(current.style, ratio, current.type));
                valueView.setText(IconShapeDisplayView.formatPercent(ratio));
                shapeView.applyCustomPreview(previewIcon);
                break;
            }
            default:
                target.updateSecondsText(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        final int progress;
        final CachedResourceValue value;
        switch (mode) {
            case 0:
                progress = seekBar.getProgress();
                value = settings.dockPaddingHorizontal;
                // The raw progress goes through progressToValue before it is stored.
                value.setValue(DockSettingsFragment.progressToValue(settings, progress));
                target.reportKeyChange(value.key);
                break;
            case 1:
                progress = seekBar.getProgress();
                value = settings.dockIconSize;
                
                // Uses the same mapping as while dragging, so the stored size matches the last
                // value shown.
                int progressValue = progress > 64 ? Math.max(65, Math.min(100, progress)) : -1;
                
                target.sideMargin = progressValue;
                
                value.setValue(progressValue);
                target.reportKeyChange(value.key);
                break;
            case 2:
                value = settings.dockMagnifyScalePercent;
                // Each step is ten percent, held to 110..200: progress 15 stores 150 and progress
                // 5 stores 110.
                value.setValue(Math.max(110, Math.min(200, seekBar.getProgress() * 10)));
                target.reportKeyChange(value.key);
                break;
            case 4:
                // Corner changes were already written to the store while dragging.
                break;
            default:
                value = settings.dockMagnifyHoldMs;
                // Each step is 100 ms, held to 0..2000: progress 7 stores 700.
                value.setValue(Math.max(0, Math.min(2000, seekBar.getProgress() * 100)));
                target.reportKeyChange(value.key);
        }
    }
    
    private final void onPaddingTouchStart(SeekBar seekBar) {}
    
    private final void onMagnifyTouchStart(SeekBar seekBar) {}
    
    private final void onScaleTouchStart(SeekBar seekBar) {}
    
    private final void onHoldTouchStart(SeekBar seekBar) {}
    
}
