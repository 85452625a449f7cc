/*
 * Draws a horizontal progress track whose filled span is either a straight stroke or a wave traced
 * along a prebuilt path. draw sets width, strokeWidth, the cap radii and the wave height that
 * every other draw call reads, so it must run first. It leaves the canvas centered on the track,
 * mirrored and clipped. drawItem, drawSegment and drawIndicator then paint in those coordinates.
 * drawSlider turns end fractions from 0 to 1 into pixel ends, trims gaps and caps, and hands spans
 * too short for a stroke to drawRoundedSegment. updatePath rebuilds the cached path and its
 * PathMeasure when the width or segment size changes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Pair;

public final class SliderDrawable extends BaseDrawable {
    /**
     * draw sets this to fraction when the track is selected with endMode 3, and to 1 otherwise.
     * drawSlider uses 1 - alphaScale as the lower lerp bound for both ends.
     */
    public float alphaScale;
    /**
     * Cap radius in pixels for the right end, at most half the thickness and scaled by fraction.
     */
    public float endRadius;
    public Pair<SegmentPath, SegmentPath> segmentPaths;
    public float startRadius;
    /**
     * thickness times fraction. It also caps the height of every rounded rect this class draws.
     */
    public float strokeWidth;
    /**
     * Track width in pixels from the last draw; a change triggers updatePath.
     */
    public float width;
    /**
     * Segment size drawSlider last saw. When the current size differs, it rebuilds the path.
     */
    public int lastStep;
    /**
     * padding times fraction; multiplied by progress it gives the wave's vertical scale.
     */
    public float scaleFactor;
    /**
     * Pixel length of one wave period: width divided by the whole number of periods that fit.
     */
    public float segmentLength;
    /**
     * Selects rtlSegmentSize over ltrSegmentSize and is passed to usesSegments. drawItem sets it
     * from state.dragging, and the other draw calls clear it.
     */
    public boolean rtl;

    public SliderDrawable(BaseIndicatorStyle style) {
        super(style);
    }

    @Override
    public final void draw(Canvas canvas, Rect rect, float fraction, boolean isActive, boolean isSelected) {
        // The path is rebuilt only when the track width changes from the previous call.
        boolean trackChanged = width != rect.width();
        if (trackChanged) {
            width = rect.width();
            updatePath();
        }
        float totalHeight = getIntrinsicHeight();
        // Moves the origin to the rect center, pushed down by half of any height beyond the
        // intrinsic one; for example, rect height 40 and intrinsic height 24 add 8 to the center
        // y. Nothing here saves or restores, so the transforms stay on the canvas for the draw
        // calls that follow.
        canvas.translate(rect.left + rect.width() / 2.0f, rect.top + rect.height() / 2.0f + Math.max(0.0f, (rect.height() - totalHeight) / 2.0f));
        SliderStyle thisStyle = (SliderStyle) style;
        if (thisStyle.mirrored) {
            canvas.scale(-1.0f, 1.0f);
        }
        // The clip spans the track width and intrinsic height around the new origin, so the wave
        // and caps can't paint past it.
        canvas.clipRect(-width / 2.0f, -totalHeight / 2.0f, width / 2.0f, totalHeight / 2.0f);
        strokeWidth = thisStyle.thickness * fraction;
        // Radii never exceed half the thickness; for example, thickness 8, start cap size 6 and
        // fraction 0.5 give min(4, 6) * 0.5 = 2.
        startRadius = Math.min(thisStyle.thickness / 2, thisStyle.startCapSize()) * fraction;
        scaleFactor = thisStyle.padding * fraction;
        endRadius = Math.min(thisStyle.thickness / 2.0f, thisStyle.endCapSize()) * fraction;
        // When an active or selected track shrinks, the vertical flip picks which edge it stays
        // on. The translate by (1 - fraction) * thickness / 2 pins the thinner stroke to that
        // edge; for example, thickness 8 at fraction 0.5 shifts it 2 px.
        if (isActive || isSelected) {
            boolean activeStartFlip = isActive && thisStyle.startMode == 2;
            boolean selectedEndFlip = isSelected && thisStyle.endMode == 1;
            if (activeStartFlip || selectedEndFlip) {
                canvas.scale(1.0f, -1.0f);
            }
            // Reads as isActive || (isSelected && endMode != 3): an active track always shifts,
            // and a selected one shifts unless endMode is 3.
            boolean alwaysDraw = isActive || isSelected && thisStyle.endMode != 3;
            if (alwaysDraw) {
                canvas.translate(0.0f, ((1.0f - fraction) * thisStyle.thickness) / 2.0f);
            }
        }
        // A selected track with endMode 3 fades its range by fraction instead of shifting.
        this.alphaScale = isSelected && thisStyle.endMode == 3 ? fraction : 1.0f;
    }

    @Override
    public final void drawIndicator(int color, int alpha, Canvas canvas, Paint paint) {
        int indicatorColor = WallpaperStateUtils.withAlpha(color, alpha);
        rtl = false;
        SliderStyle thisStyle = (SliderStyle) style;
        // Draws nothing for a non-positive indicatorWidth or when the color with alpha applied is
        // 0.
        if (thisStyle.indicatorWidth <= 0 || indicatorColor == 0) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(indicatorColor);
        Integer indicatorOffset = thisStyle.indicatorOffset;
        // The dot's center sits offsetPos in from the right end of the track. offsetPos is
        // indicatorOffset plus half the dot, or half the stroke when no offset is set; for
        // example, width 200 and stroke 8 give x = 100 - 4 = 96.
        float offsetPos = indicatorOffset != null ? indicatorOffset.floatValue() + thisStyle.indicatorWidth / 2.0f : strokeWidth / 2.0f;
        SegmentPath indicatorPath = new SegmentPath(
                new float[]{width / 2.0f - offsetPos, 0.0f},
                new float[]{1.0f, 0.0f}
        );
        // The dot is indicatorWidth square, and its corner radius is startRadius scaled by
        // indicatorWidth over strokeWidth. drawRoundedSegment also caps its height at strokeWidth.
        drawRoundedSegment(
                canvas,
                paint,
                indicatorPath,
                thisStyle.indicatorWidth,
                thisStyle.indicatorWidth,
                (thisStyle.indicatorWidth * startRadius) / strokeWidth,
                null,
                0,
                0,
                0,
                false
        );
    }

    @Override
    public final void drawItem(Canvas canvas, Paint paint, PositionState state, int alpha) {
        // state.width supplies the color, startX and startY the two end fractions, height both
        // gaps, scale the wave progress and velocityX the phase offset. animated is true, so this
        // call can draw a wave.
        int resolvedColor = WallpaperStateUtils.withAlpha(state.width, alpha);
        rtl = state.dragging;
        drawSlider(
                canvas,
                paint,
                state.startX,
                state.startY,
                resolvedColor,
                state.height,
                state.height,
                state.scale,
                state.velocityX,
                true
        );
    }

    @Override
    public final void drawSegment(Canvas canvas, Paint paint, float start, float end, int color, int alpha, int height) {
        int segColor = WallpaperStateUtils.withAlpha(color, alpha);
        // Passes progress 0, so drawSlider never takes the wave branch here and draws a straight
        // span.
        rtl = false;
        drawSlider(
                canvas,
                paint,
                start,
                end,
                segColor,
                height,
                height,
                0,
                0,
                false
        );
    }

    @Override
    public final int getIntrinsicHeight() {
        SliderStyle sliderStyle = (SliderStyle) style;
        // Thickness plus padding above and below; for example, thickness 4 and padding 6 give 16.
        return sliderStyle.thickness + sliderStyle.padding * 2;
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    public final void updatePath() {
        // rewind clears the path but keeps its storage. The path and the PathMeasure are shared by
        // every later drawSlider call.
        basePath.rewind();
        SliderStyle sliderStyle = (SliderStyle) style;
        boolean waved = sliderStyle.usesSegments(rtl);
        if (waved) {
            int segmentSize = rtl ? sliderStyle.rtlSegmentSize : sliderStyle.ltrSegmentSize;
            // Counts the whole periods that fit, and segmentLength then stretches them to fill the
            // width; for example, width 300 and size 40 give 7 periods of about 42.9 px.
            int segments = (int) (width / segmentSize);
            segmentLength = width / segments;
            // Each period rises from 0 to 1 and falls back to 0 over two units
            for (int i = 0; i <= segments; i++) {
                int periodStart = i * 2;
                float peak = periodStart + 1;
                // Control points 0.48 units in from each end give the curve a horizontal tangent
                // at every crest and trough.
                basePath.cubicTo(periodStart + 0.48f, 0.0f, peak - 0.48f, 1.0f, peak, 1.0f);
                float periodEnd = periodStart + 2;
                basePath.cubicTo(peak + 0.48f, 1.0f, periodEnd - 0.48f, 0.0f, periodEnd, 0.0f);
            }
            Matrix segmentMatrix = matrix;
            segmentMatrix.reset();
            // Scales x so that two units span one segmentLength, flips and doubles y, then shifts
            // it by 1. The wave that ran from 0 to 1 now runs from +1 to -1 around the center
            // line.
            segmentMatrix.setScale(segmentLength / 2.0f, -2.0f);
            segmentMatrix.postTranslate(0.0f, 1.0f);
            basePath.transform(segmentMatrix);
        } else {
            // Without waves the path is a single line from the origin to width.
            basePath.lineTo(width, 0.0f);
        }
        pathMeasure.setPath(basePath, false);
    }

    public final void drawSlider(Canvas canvas, Paint paint, float start, float end, int color, int startGap, int endGap, float progress, float speedOffset, boolean animated) {
        int leftGap;
        int rightGap;
        Pair<SegmentPath, SegmentPath> paths = segmentPaths;
        // Both end fractions are clamped to 0..1 and then lerped between 1 - alphaScale and 1.
        float startFraction = ColorUtils3.clampValue(start, 0.0f, 1.0f);
        float endFraction = ColorUtils3.clampValue(end, 0.0f, 1.0f);
        float scaledStart = LauncherUtils4.lerp(1.0f - alphaScale, 1.0f, startFraction);
        float scaledEnd = LauncherUtils4.lerp(1.0f - alphaScale, 1.0f, endFraction);
        // Gaps ramp in over the first and last hundredth of the range. leftGap grows from 0 to
        // startGap as scaledStart goes from 0 to 0.01, and rightGap grows from 0 to endGap as
        // scaledEnd falls from 1 to 0.99; for example, scaledEnd 0.995 with endGap 10 gives (0.005
        // * 10) / 0.01 = 5.
        leftGap = (int) ((ColorUtils3.clampValue(scaledStart, 0.0f, 0.01f) * startGap) / 0.01f);
        rightGap = (int) (((1.0f - ColorUtils3.clampValue(scaledEnd, 0.99f, 1.0f)) * endGap) / 0.01f);
        float startWidth = width;
        // Pixel ends are measured from the left edge of the track; for example, width 200,
        // scaledStart 0.5 and startGap 10 give leftPx = 10 + 100 = 110.
        int leftPx = (int) (leftGap + scaledStart * startWidth);
        int rightPx = (int) (scaledEnd * startWidth - rightGap);
        float leftCap = startRadius;
        float rightCap = endRadius;
        // When the two cap sizes differ, each end's radius is blended by its distance from its own
        // track edge. The blend factor is 0 at the edge and reaches 1 once the end is the larger
        // cap's radius away.
        if (leftCap != rightCap) {
            float maxCap = Math.max(leftCap, rightCap);
            float normalized = maxCap / width;
            leftCap = LauncherUtils4.lerp(
                    startRadius,
                    endRadius,
                    ColorUtils3.clampValue(leftPx / width, 0.0f, normalized) / normalized
            );
            rightCap = LauncherUtils4.lerp(
                    startRadius,
                    endRadius,
                    ColorUtils3.clampValue((width - rightPx) / width, 0.0f, normalized) / normalized
            );
        }
        float startX = -width / 2.0f;
        SliderStyle style = (SliderStyle) this.style;
        boolean segmented = style.usesSegments(rtl) && animated && progress > 0;
        // An inverted span draws nothing.
        if (leftPx > rightPx) return;

        // Stroke endpoints are pulled in by the cap radius, so with round caps the painted stroke
        // still spans leftPx to rightPx.
        float leftCapStart = leftPx + leftCap;
        float rightCapEnd = rightPx - rightCap;
        float leftCapSize = leftCap * 2.0f;
        float rightCapSize = rightCap * 2.0f;
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paths.first.reset();
        paths.second.reset();
        // The offsets convert left-edge pixels to the centered canvas, where the track starts at
        // -width / 2.
        paths.first.setOffset(startX + leftCapStart);
        paths.second.setOffset(startX + rightCapEnd);

        // Since leftCapStart + leftCap = leftPx + 2 * leftCap and rightCapEnd + rightCap =
        // rightPx, this case is a span that starts at the left edge and is shorter than the left
        // cap's diameter. It is drawn as overlapping caps clipped to the right one.
        if (leftPx == 0 && rightCapEnd + rightCap < leftCapStart + leftCap) {
            drawRoundedSegment(
                    canvas,
                    paint,
                    paths.first,
                    leftCapSize,
                    strokeWidth,
                    leftCap,
                    paths.second,
                    rightCapSize,
                    strokeWidth,
                    rightCap,
                    true
            );
            return;
        }
        // Here leftPx > rightPx - 2 * rightCap, a short span away from the left edge. The roles
        // are swapped, so the shapes are clipped to the left cap.
        if (leftCapStart - leftCap > rightCapEnd - rightCap) {
            drawRoundedSegment(
                    canvas,
                    paint,
                    paths.second,
                    rightCapSize,
                    strokeWidth,
                    rightCap,
                    paths.first,
                    leftCapSize,
                    strokeWidth,
                    leftCap,
                    false
            );
            return;
        }

        paint.setStyle(Paint.Style.STROKE);
        // With round caps the stroke's own caps finish the ends; otherwise the ends are butt and
        // rounded rects are added below.
        paint.setStrokeCap(style.roundCaps() ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        if (!segmented) {
            canvas.drawLine(
                    paths.first.position[0],
                    paths.first.position[1],
                    paths.second.position[0],
                    paths.second.position[1],
                    paint
            );
        } else {
            float startFraction3 = leftCapStart / width;
            float endFraction3 = rightCapEnd / width;
            int baseSegmentSize = rtl ? style.rtlSegmentSize : style.ltrSegmentSize;
            // lastStep caches the segment size the path was built for, so switching between the
            // ltr and rtl sizes rebuilds the path here.
            if (baseSegmentSize != lastStep) {
                lastStep = baseSegmentSize;
                updatePath();
            }
            Path segmentPath = dstPath;
            segmentPath.rewind();
            float pathOffsetX = -width / 2.0f;
            boolean segmentedPath = style.usesSegments(rtl);
            if (segmentedPath) {
                // The path holds segmentCount + 1 periods, so track fractions are scaled by
                // segmentCount / (segmentCount + 1) and shifted by speedOffset periods.
                // pathOffsetX moves back by the same distance, so the wave scrolls while the span
                // stays in place; for example, 7 periods and speedOffset 0.5 give a shift of 0.5 /
                // 7 and a ratio of 7 / 8.
                float segmentCount = width / segmentLength;
                float segmentOffset = speedOffset / segmentCount;
                float ratio = segmentCount / (segmentCount + 1.0f);
                startFraction3 = (startFraction3 + segmentOffset) * ratio;
                endFraction3 = (endFraction3 + segmentOffset) * ratio;
                pathOffsetX -= segmentLength * speedOffset;
            }
            float startDistance = pathMeasure.getLength() * startFraction3;
            float endDistance = pathMeasure.getLength() * endFraction3;
            // Passing true starts the extracted piece with a moveTo. The end positions and
            // tangents are then read into the two SegmentPath objects for the caps.
            pathMeasure.getSegment(startDistance, endDistance, segmentPath, true);
            paths.first.reset();
            pathMeasure.getPosTan(startDistance, paths.first.position, paths.first.direction);
            paths.second.reset();
            pathMeasure.getPosTan(endDistance, paths.second.position, paths.second.direction);
            matrix.reset();
            matrix.setTranslate(pathOffsetX, 0.0f);
            paths.first.setOffset(pathOffsetX);
            paths.second.setOffset(pathOffsetX);
            if (segmentedPath) {
                // The wave height is padding * fraction * progress, and the cap positions get the
                // same vertical scale.
                float scale = scaleFactor * progress;
                matrix.postScale(1.0f, scale);
                paths.first.setScale(scale);
                paths.second.setScale(scale);
            }
            segmentPath.transform(matrix);
            canvas.drawPath(segmentPath, paint);
        }
        // With butt ends, each end inside the track that has a positive radius gets a rounded
        // rect.
        if (!style.roundCaps()) {
            if (leftCapStart > 0.0f && leftCap > 0.0f) {
                drawRoundedSegment(
                        canvas,
                        paint,
                        paths.first,
                        leftCapSize,
                        strokeWidth,
                        leftCap,
                        null,
                        0,
                        0,
                        0,
                        false
                );
            }
            if (rightCapEnd < width && rightCap > 0.0f) {
                drawRoundedSegment(
                        canvas,
                        paint,
                        paths.second,
                        rightCapSize,
                        strokeWidth,
                        rightCap,
                        null,
                        0,
                        0,
                        0,
                        false
                );
            }
        }
    }

    public final void drawRoundedSegment(Canvas canvas, Paint paint, SegmentPath first, float firstWidth, float firstHeight, float firstCapRadius, SegmentPath second, float secondWidth, float secondHeight, float secondCapRadius, boolean clipSecondToCap) {
        // Heights are capped at strokeWidth. Each rect is centered on its cap position and rotated
        // to the path tangent.
        float constrainedHeight = Math.min(firstHeight, strokeWidth);
        RectF firstRect = new RectF(
                -firstWidth / 2.0f,
                -constrainedHeight / 2.0f,
                firstWidth / 2.0f,
                constrainedHeight / 2.0f
        );
        paint.setStyle(Paint.Style.FILL);
        // save and restore around all the drawing keep this call's translations, rotations and
        // clip off the canvas for later draws.
        canvas.save();
        if (second == null) {
            canvas.translate(first.position[0], first.position[1]);
            canvas.rotate(BaseDrawable.angleOf(first.direction));
            canvas.drawRoundRect(firstRect, firstCapRadius, firstCapRadius, paint);
        } else {
            float[] secondPosition = second.position;
            float constrainedSecondHeight = Math.min(secondHeight, strokeWidth);
            // The clip radius is scaled to the drawn height and capped at half the width; for
            // example, cap 4, height 6 and stroke 8 give min(secondWidth / 2, 3).
            float secondClipRadius = Math.min(
                    secondWidth / 2.0f,
                    (secondCapRadius * constrainedSecondHeight) / strokeWidth
            );
            RectF secondRect = new RectF();
            // If the second cap's outer edge falls short of the first cap's, setOffset and a wider
            // clip close the gap. The half rect then extends the first cap toward the second: its
            // right half when clipSecondToCap is set, and its left half otherwise.
            if (clipSecondToCap) {
                float secondOffset = secondPosition[0] - secondClipRadius - (first.position[0] - firstCapRadius);
                if (secondOffset > 0.0f) {
                    second.setOffset(-secondOffset / 2.0f);
                    secondWidth += secondOffset;
                }
                secondRect.set(0.0f, -constrainedHeight / 2.0f, firstWidth / 2.0f, constrainedHeight / 2.0f);
            } else {
                float secondOffset = secondPosition[0] + secondClipRadius - (first.position[0] + firstCapRadius);
                if (secondOffset < 0.0f) {
                    second.setOffset(-secondOffset / 2.0f);
                    secondWidth -= secondOffset;
                }
                secondRect.set(-firstWidth / 2.0f, -constrainedHeight / 2.0f, 0.0f, constrainedHeight / 2.0f);
            }
            RectF secondClipRect = new RectF(-secondWidth / 2.0f, -constrainedSecondHeight / 2.0f, secondWidth / 2.0f, constrainedSecondHeight / 2.0f);
            canvas.translate(secondPosition[0], secondPosition[1]);
            canvas.rotate(BaseDrawable.angleOf(second.direction));
            Path secondClip = new Path();
            secondClip.addRoundRect(secondClipRect, secondClipRadius, secondClipRadius, Path.Direction.CCW);
            // The clip is set in the second cap's frame. Those transforms are then undone and the
            // first cap's frame applied, so both shapes drawn next are cut to the second cap's
            // rounded outline.
            canvas.clipPath(secondClip);
            canvas.rotate(-BaseDrawable.angleOf(second.direction));
            canvas.translate(-secondPosition[0], -secondPosition[1]);
            canvas.translate(first.position[0], first.position[1]);
            canvas.rotate(BaseDrawable.angleOf(first.direction));
            canvas.drawRect(secondRect, paint);
            canvas.drawRoundRect(firstRect, firstCapRadius, firstCapRadius, paint);
        }
        canvas.restore();
    }
}
