/*
 * Edits one corner of the custom icon shape as the seek bar moves: the progress becomes the
 * corner's radius, the label shows that radius, and the preview image is updated.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanravik.ui.wrap.IconShapeDisplayView;

public final class ShapeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int layerIndex;
    public final TextView label;
    public final ImageView preview;
    public final IconShapeDisplayView shapeDisplay;

    public ShapeSeekBarListener(IconShapeDisplayView shapeDisplayer, int layerIndex, TextView label, ImageView iconView) {
        this.shapeDisplay = shapeDisplayer;
        this.layerIndex = layerIndex;
        this.label = label;
        this.preview = iconView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        IconShapeDisplayView customShapeAtribute = shapeDisplay;
        CustomShapeSet customShapeRequest = customShapeAtribute.customShapes;
        CornerShape oldShape = customShapeRequest.getCorner(layerIndex);
        // Progress maps linearly, e.g. 35 becomes 0.35; the corner keeps its old style.
        float circulation = ((float) progress) / 100.0f;
        CornerShape newShape = new CornerShape(oldShape.style, circulation, 1);
        // Only indices 0 to 3 select a corner; any other index changes nothing but still refreshes
        // the label and preview.
        switch (layerIndex) {
            case 0:
                customShapeRequest.firstCorner = newShape;
                break;
            case 1:
                customShapeRequest.secondCorner = newShape;
                break;
            case 2:
                customShapeRequest.thirdCorner = newShape;
                break;
            case 3:
                customShapeRequest.fourthCorner = newShape;
                break;
        }
        // The label text is read back from the shape set, so it shows the stored radius.
        String newText = IconShapeDisplayView.formatRadius(customShapeAtribute.customShapes.getCorner(layerIndex).radius);
        label.setText(newText);
        shapeDisplay.applyCustomPreview(preview);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
