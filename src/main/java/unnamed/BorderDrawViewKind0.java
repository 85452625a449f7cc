// Kind 0 of BorderDrawView.dispatchDraw, moved out of it: the resize frame's border and corner-handle drawing over a ResizableFrameView, another version's resizable widget frame that nothing in this version builds (left out whole); kind 0 is built only by ResizableFrameView.createTouchHelper (`grep -rn "new BorderDrawView(" src`: ResizableFrameView:59 kind 0, CropSelectionTool:42 kind 1, SearchBarFragment:302), so it stays out of the build (left-out.txt).
package unnamed;


final class BorderDrawViewKind0 {
            case 0: {
                // Children are drawn first, so the border and the corner arc paint over them.
                super.dispatchDraw(canvas);
                ResizableFrameView rx = (ResizableFrameView) target;
                RectF cropRect = rx.boundsRect;
                RectF viewRect = rx.handleRect;
                RectF cropRect2 = rx.cropRect;
                if (rx.layoutParams != null && !cropRect2.isEmpty() && !rx.locked) {
                    viewRect.set(cropRect2);
                    // Shrinks the border rectangle by half of minHeightDp on every side. For
                    // example, 0..100 with minHeightDp 8 becomes 4..96.
                    viewRect.inset(rx.minHeightDp / 2.0F, rx.minHeightDp / 2.0F);
                    canvas.drawRoundRect(viewRect, rx.minWidthDp, rx.minWidthDp, rx.borderPaint);
                    // Bottom-right handle box runs from 4x to 0.5x minHeightDp in from the crop
                    // corner. With right 100 and minHeightDp 8, it spans 68..96. A sweep of 0 to
                    // 90 degrees draws its bottom-right quarter.
                    float rectX = (cropRect2.right - (rx.minHeightDp * 4.0F));
                    float rectY = (cropRect2.bottom - (rx.minHeightDp * 4.0F));
                    float rectWidth = (cropRect2.right - (rx.minHeightDp / 2.0F));
                    float rectHeight = (cropRect2.bottom - (rx.minHeightDp / 2.0F));
                    cropRect.set(rectX, rectY, rectWidth, rectHeight);
                    canvas.drawArc(cropRect, 0.0F, 90.0F, false, rx.handlePaint);
                }
            } break;

}
