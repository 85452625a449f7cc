/*
 * Builds an icon outline from four independently styled corners. buildPath takes each corner's
 * value and type from themeColors.corners and hands them to createCornerPath, which walks the
 * corners clockwise from top-left, appends each corner's segment to one Path and then closes it.
 * Each segment continues from wherever the previous one ended, so corners of mixed types are
 * joined by straight lines. Corner values are clamped to 0..1 and scaled by the shorter side, so
 * the outline stays inside the width by height box.
 */
package com.lanravik.core.app.icon.shape.details.impl.custom;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import com.lanravik.core.app.icon.shape.details.ShapePath;

import f4.IconShape;

import h4.BlurInfo;
import h4.ThemeColors;

@IconShape(setIconType = "custom")
public class CustomShapePath extends ShapePath
{
    public CustomShapePath()
    {
        super(0);
    }

    @Override
    public Path buildPath(ThemeColors themeColors)
    {
        final BlurInfo topLeft = themeColors.corners.getTopLeft();
        final BlurInfo topRight = themeColors.corners.getTopRight();
        final BlurInfo bottomRight = themeColors.corners.getBottomRight();
        final BlurInfo bottomLeft = themeColors.corners.getBottomLeft();
        return createCornerPath(themeColors.width, themeColors.height,
            topLeft.value, topRight.value, bottomRight.value, bottomLeft.value,
            topLeft.type, topRight.type, bottomRight.type, bottomLeft.type);
    }

    /**
     * Types are compared exactly with round, squircle and cut; any other value, including null,
     * adds nothing for that corner, so the outline runs straight to the next corner's first point.
     */
    public Path createCornerPath(float width, float height,
                                 float topLeftCorner,
                                 float topRightCorner,
                                 float bottomRightCorner,
                                 float bottomLeftCorner,
                                 String topLeftCornerType,
                                 String topRightCornerType,
                                 String bottomRightCornerType,
                                 String bottomLeftCornerType
    )
    {
        Path path = new Path();
        RectF rect = new RectF(0, 0, width, height);

        float halfWidth = width / 2;
        float halfHeight = height / 2;

        // Round: the radius is the clamped value times half the shorter side, and the path starts
        // at the arc's own start on the left edge, so no joining line is needed.
        if (TextUtils.equals(topLeftCornerType, "round"))
        {
            float _r = Math.max(0, Math.min(topLeftCorner, 1.0f));
            float _radius = Math.min(width, height) / 2;
            float _corner = _radius * _r;
            path.moveTo(rect.left, rect.top + _corner);
            path.arcTo(new RectF(rect.left, rect.top, rect.left + _corner * 2, rect.top + _corner * 2), 180, 90);
        } else if (TextUtils.equals(topLeftCornerType, "squircle"))
        {
            float _r = Math.max(0, Math.min(topLeftCorner, 1.0f));

            // The clamped value is remapped to 0.1..0.7, so even 0 keeps some rounding; the
            // control offset is that fraction of half the shorter side, e.g. value 1 on a 100
            // square gives 35, value 0 gives 5.
            _r = _r * 0.6f + 0.1f;

            float _radius = Math.min(width, height);
            float _corner = _radius * _r / 2;

            // A squircle corner spans from the middle of the left edge to the middle of the top
            // edge, covering a whole quarter of the outline.
            path.moveTo(0, halfHeight);
            path.cubicTo(0, _corner, _corner, 0, halfWidth, 0);
        } else if (TextUtils.equals(topLeftCornerType, "cut"))
        {
            float _r = Math.max(0, Math.min(topLeftCorner, 1.0f));

            // Cut points lie at fraction r of each half-side from the corner: 0 leaves a sharp
            // corner at the origin and 1 cuts between edge midpoints; on 100 by 100 with 0.5 the
            // cut runs from (0, 25) to (25, 0).
            PointF leftPoint = new PointF(0, halfHeight * _r);
            PointF topPoint = new PointF(halfWidth * _r, 0);

            path.moveTo(leftPoint.x, leftPoint.y);
            path.lineTo(topPoint.x, topPoint.y);
        }

        // If the top-left type matched nothing, no moveTo has happened, so Android starts the path
        // at (0, 0), the square top-left corner.
        if (TextUtils.equals(topRightCornerType, "round"))
        {
            float _r = Math.max(0, Math.min(topRightCorner, 1.0f));
            float _radius = Math.min(width, height) / 2;
            float _corner = _radius * _r;
            path.lineTo(rect.right - _corner, rect.top);
            // arcTo without forceMoveTo adds a line from the current point to the arc start when
            // they differ, linking this arc to the previous corner.
            path.arcTo(new RectF(rect.right - _corner * 2, rect.top, rect.right, rect.top + _corner * 2), 270, 90);
        } else if (TextUtils.equals(topRightCornerType, "squircle"))
        {
            float _r = Math.max(0, Math.min(topRightCorner, 1.0f));

            _r = _r * 0.6f + 0.1f;

            float _radius = Math.min(width, height);
            float _corner = _radius * _r / 2;

            path.cubicTo(width - _corner, 0, width, _corner, width, halfHeight);
        } else if (TextUtils.equals(topRightCornerType, "cut"))
        {
            float _r = Math.max(0, Math.min(topRightCorner, 1.0f));
            // Measuring from the edge midpoint with 1 - r puts the points at r of the half-side
            // from the corner, matching the top-left cut: width 100 and r 0.25 give point1 at x
            // 87.5.
            float r_ = 1.0f - _r;

            PointF point1 = new PointF(halfWidth + halfWidth * r_, 0);
            PointF point2 = new PointF(width, halfHeight - halfHeight * r_);

            path.lineTo(point1.x, point1.y);
            path.lineTo(point2.x, point2.y);
        }

        if (TextUtils.equals(bottomRightCornerType, "round"))
        {
            float _r = Math.max(0, Math.min(bottomRightCorner, 1.0f));
            float _radius = Math.min(width, height) / 2;
            float _corner = _radius * _r;
            path.lineTo(rect.right, rect.bottom - _corner);
            path.arcTo(new RectF(rect.right - _corner * 2, rect.bottom - _corner * 2, rect.right, rect.bottom), 0, 90);
        } else if (TextUtils.equals(bottomRightCornerType, "squircle"))
        {
            float _r = Math.max(0, Math.min(bottomRightCorner, 1.0f));

            _r = _r * 0.6f + 0.1f;

            float _radius = Math.min(width, height);
            float _corner = _radius * _r / 2;

            path.cubicTo(width, height - _corner, width - _corner, height, halfWidth, height);
        } else if (TextUtils.equals(bottomRightCornerType, "cut"))
        {
            float _r = Math.max(0, Math.min(bottomRightCorner, 1.0f));
            float r_ = 1.0f - _r;

            PointF point1 = new PointF(width, halfHeight + halfHeight * r_);
            PointF point2 = new PointF(halfWidth + halfWidth * r_, height);

            path.lineTo(point1.x, point1.y);
            path.lineTo(point2.x, point2.y);
        }

        if (TextUtils.equals(bottomLeftCornerType, "round"))
        {
            float _r = Math.max(0, Math.min(bottomLeftCorner, 1.0f));
            float _radius = Math.min(width, height) / 2;
            float _corner = _radius * _r;
            path.lineTo(rect.left + _corner, rect.bottom);
            path.arcTo(new RectF(rect.left, rect.bottom - _corner * 2, rect.left + _corner * 2, rect.bottom), 90, 90);
        } else if (TextUtils.equals(bottomLeftCornerType, "squircle"))
        {
            float _r = Math.max(0, Math.min(bottomLeftCorner, 1.0f));
            _r = _r * 0.6f + 0.1f;
            float _radius = Math.min(width, height);
            float _corner = _radius * _r / 2;

            path.cubicTo(_corner, height, 0, height - _corner, 0, halfHeight);
        } else if (TextUtils.equals(bottomLeftCornerType, "cut"))
        {
            float _r = Math.max(0, Math.min(bottomLeftCorner, 1.0f));
            float r_ = 1.0f - _r;

            PointF point1 = new PointF(halfWidth * _r, height);
            PointF point2 = new PointF(0, halfHeight + halfHeight * r_);

            path.lineTo(point1.x, point1.y);
            path.lineTo(point2.x, point2.y);
        }

        path.close();

        return path;
    }
}
