// Kind 1 of BorderDrawView.dispatchDraw, moved out of it: the crop frame's border and corner-arc drawing over a CropSelectionTool, another version's copy of the widget-resize window (this version's is WidgetResizeOverlay; Logger2 12 now builds it, so nothing constructs CropSelectionTool, left out whole); kind 1 was built only by CropSelectionTool:42 (`grep -rn "new BorderDrawView(" src --include=*.java --include=*.kt`), so it stays out of the build (left-out.txt).
package unnamed;

final class BorderDrawViewKind1 {
            case 1: {
                super.dispatchDraw(canvas);
                CropSelectionTool ha = (CropSelectionTool) target;
                RectF cropRect = ha.boundsRect;
                RectF viewRect = ha.viewRect;
                RectF cropRect2 = ha.cropRect;
                // Drawn only when bounds are set and the crop rectangle is non-empty, and then
                // only while not busy or while animating.
                if (ha.bounds != null && !cropRect2.isEmpty() && (!ha.busy || ha.animating)) {
                    viewRect.set(cropRect2);
                    viewRect.inset(ha.handleSize / 2.0F, ha.handleSize / 2.0F);
                    canvas.drawRoundRect(viewRect, ha.handleRadius, ha.handleRadius, ha.borderPaint);
                    float rectX = (cropRect2.right - (ha.handleSize * 4.0F));
                    float rectY = (cropRect2.bottom - (ha.handleSize * 4.0F));
                    float rectWidth = (cropRect2.right - (ha.handleSize / 2.0F));
                    float rectHeight = (cropRect2.bottom - (ha.handleSize / 2.0F));
                    cropRect.set(rectX, rectY, rectWidth, rectHeight);
                    canvas.drawArc(cropRect, 0.0F, 90.0F, false, ha.handlePaint);
                }
            } break;
}
