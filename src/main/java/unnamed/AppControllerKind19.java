// AppController's crop-resize role (variant 19: its constructor and its setTargetSize case), moved out of it: the size callback of CropSelectionTool, another version's copy of the widget-resize window (this version's is WidgetResizeOverlay; Logger2 12 now builds it, so nothing constructs CropSelectionTool, left out whole); the (CropSelectionTool, boolean, Object) form was built only by CropSelectionTool:203 (`grep -rn "new AppController(" src --include=*.java --include=*.kt`), so it stays out of the build (left-out.txt).
package unnamed;

final class AppControllerKind19 {
    /**
     * Crop resize callback: state is the crop tool, suppressed says whether the crop is applied
     * once the resize ends, view is the popup being resized.
     */
    public AppController(final CropSelectionTool tool, final boolean apply, final Object handle) {
        this.variant = 19;
        this.state = tool;
        this.suppressed = apply;
        this.view = handle;
    }

            case 19 -> {
                final CropSelectionTool tool = (CropSelectionTool) this.state;
                final RectF crop = tool.cropRect;
                crop.set(crop.left, crop.top, crop.left + Math.max(1, width), crop.top + Math.max(1, height));
                tool.invalidateViews();
            }
}
