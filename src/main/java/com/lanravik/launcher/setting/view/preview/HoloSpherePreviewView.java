/*
 * Draws a slowly spinning sphere of 40 rounded-square tiles with a row of five tiles beneath it.
 * init places the tiles once on a unit sphere and gives each one a pre-rendered bitmap. Each
 * onDraw rotates the tiles by an angle taken from wall-clock time since init, projects them with a
 * simple perspective, sorts them by depth and draws them. It then draws the row and calls
 * invalidate, so the next frame follows at once.
 */
package com.lanravik.launcher.setting.view.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HoloSpherePreviewView extends View {

    public final int DOT_COUNT = 40;
    public final int INDICATOR_COUNT = 5;
    /**
     * Camera distance in sphere radii: a point at z = 1 scales by 4/3, and a point at z = -1 by
     * 4/5.
     */
    public final float PERSPECTIVE = 4f;

    public final List<Dot> dots = new ArrayList<>();
    public final List<Dot> indicators = new ArrayList<>();
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Wall-clock origin for the rotation; one full turn takes 10 seconds.
     */
    public long startTime;
    public float sphereRadius;
    public float dotSize;
    public float density;
    public float cornerRadius;

    public HoloSpherePreviewView(Context context) {
        super(context);
        init();
    }

    /**
     * Sort key: a larger projected scale means a tile nearer the viewer, because scale grows with
     * rotated z.
     */
    public static double depthOf(Dot dot) {
        return dot.scale;
    }

    public final void init() {
        setBackgroundColor(getContext().getColor(2131100609));
        startTime = System.currentTimeMillis();
        buildDots();
        buildIndicators();
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                float radius = 16f * getResources().getDisplayMetrics().density;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }

    public final void buildDots() {
        dots.clear();
        // Spreads the points evenly over a unit sphere (golden-angle spiral)
        for (int i = 0; i < DOT_COUNT; i++) {
            // phi is chosen so that cos(phi) steps evenly from just under 1 to just over -1,
            // giving bands of equal area; for i = 0 that value is 1 - 1/40 = 0.975.
            double phi = Math.acos(1 - 2 * (0.5 + i) / DOT_COUNT);
            // theta advances by (1 + sqrt 5) times pi per point, so successive points turn by an
            // irrational fraction of a circle and never fall into lines.
            double theta = (1 + Math.sqrt(5)) * Math.PI * i;

            float x = (float) (Math.cos(theta) * Math.sin(phi));
            float y = (float) (Math.sin(theta) * Math.sin(phi));
            float z = (float) Math.cos(phi);

            Dot dot = new Dot();
            dot.x = x;
            dot.y = y;
            dot.z = z;
            dot.bitmap = makeDotBitmap(i);
            dots.add(dot);
        }
    }

    public final void buildIndicators() {
        indicators.clear();
        for (int i = 0; i < INDICATOR_COUNT; i++) {
            Dot dot = new Dot();
            dot.bitmap = makeDotBitmap(i + 100);
            indicators.add(dot);
        }
    }

    /**
     * Renders a 200 by 200 pixel rounded square filled with a resource color; drawBitmap later
     * scales it into each tile's rectangle.
     */
    public final Bitmap makeDotBitmap(int seed) {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float radius = 16f * getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getContext().getColor(2131100611));
        canvas.drawRoundRect(new RectF(0, 0, 200, 200), radius, radius, paint);
        return bitmap;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        density = getResources().getDisplayMetrics().density;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float density = getResources().getDisplayMetrics().density;
        // Sphere and tile size are derived from the shorter side on every frame, so they follow
        // size changes.
        sphereRadius = Math.min(width, height) * 0.4f;
        dotSize = sphereRadius * 0.35f;
        cornerRadius = 16f * density;
        int centerX = width / 2;
        int centerY = height / 2;

        long elapsed = System.currentTimeMillis() - startTime;
        // Maps elapsed time modulo 10 s to an angle in 0..2π; at 2.5 s the sphere has turned a
        // quarter.
        float angleY = (elapsed % 10000) / 10000f * (float) Math.PI * 2;

        for (Dot dot : dots) {
            // Rotate around the Y axis, then apply a simple perspective projection
            float rotatedX = dot.x * (float) Math.cos(angleY) + dot.z * (float) Math.sin(angleY);
            float rotatedY = dot.y;
            float rotatedZ = dot.z * (float) Math.cos(angleY) - dot.x * (float) Math.sin(angleY);

            float scale = PERSPECTIVE / (PERSPECTIVE - rotatedZ);
            dot.screenX = centerX + rotatedX * scale * sphereRadius;
            dot.screenY = centerY + rotatedY * scale * sphereRadius;
            dot.scale = scale;
            // Alpha runs from 0 at the back (z = -1) to 1 at the front (z = 1), so far tiles fade
            // out.
            dot.alpha = Math.max(0, Math.min(1, (rotatedZ + 1) / 2));
        }

        // Draw far dots first so nearer ones overlap them
        Collections.sort(dots, Comparator.comparingDouble(HoloSpherePreviewView::depthOf));

        for (Dot dot : dots) {
            dotPaint.setAlpha((int) (dot.alpha * 255));
            // Tile size scales with perspective, from 0.8 to about 1.33 times dotSize.
            float size = dotSize * dot.scale;
            RectF rect = new RectF(
                    dot.screenX - size / 2,
                    dot.screenY - size / 2,
                    dot.screenX + size / 2,
                    dot.screenY + size / 2
            );
            canvas.drawBitmap(dot.bitmap, null, rect, dotPaint);
        }

        // The five indicator tiles sit at 1/6 through 5/6 of the width, near the bottom edge.
        float indStep = width / 6f;
        float indSize = dotSize * 0.9f;
        float indY = height - indSize * 1.1f;

        // Resets alpha because the last sphere tile left its own alpha on the shared paint.
        dotPaint.setAlpha(255);
        for (int i = 0; i < indicators.size(); i++) {
            Dot dot = indicators.get(i);
            float cx = indStep * (i + 1);
            RectF rect = new RectF(
                    cx - indSize / 2,
                    indY - indSize / 2,
                    cx + indSize / 2,
                    indY + indSize / 2
            );
            canvas.drawBitmap(dot.bitmap, null, rect, dotPaint);
        }

        // Requests another frame at once, so the sphere keeps animating while it is shown.
        invalidate();
    }

    /**
     * x, y and z hold the fixed unit-sphere position; screenX, screenY, scale and alpha are
     * recomputed on every onDraw, and indicator tiles use only bitmap.
     */
    public static class Dot {

        public float x;
        public float y;
        public float z;
        public Bitmap bitmap;
        public float screenX;
        public float screenY;
        public float scale;
        public float alpha;
    }
}
