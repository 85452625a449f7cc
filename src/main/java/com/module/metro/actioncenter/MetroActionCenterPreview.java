package com.module.metro.actioncenter;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import unnamed.PreviewRenderer;
import unnamed.PreviewState;

/**
 * The metro action center settings page's live preview: its renderer draws the state the page
 * sets, and the view redraws while a tile highlight run is going.
 */
public class MetroActionCenterPreview extends View {
    public static final PreviewState.PreviewCard SAMPLE_NOTIFICATION = new PreviewState.PreviewCard(0);
    public static final PreviewState.PreviewCard SAMPLE_MEDIA = new PreviewState.PreviewCard(1);
    private static final long FRAME_MS = 100L;

    public final PreviewRenderer renderer;

    public MetroActionCenterPreview(Context context) {
        this(context, null);
    }

    public MetroActionCenterPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new PreviewRenderer(context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize(Math.round(180 * density), widthMeasureSpec);
        int height = resolveSize(Math.round(320 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = System.currentTimeMillis();
        renderer.draw(canvas, getWidth(), getHeight(), now);
        if (renderer.highlightedIndex(now) >= 0 && isAttachedToWindow()) {
            postInvalidateDelayed(FRAME_MS);
        }
    }
}
