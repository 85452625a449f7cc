/*
 * Draws a header strip from a blurred bitmap supplied by a BlurTarget. initViews inflates the
 * header layout, turns on custom drawing and prepares an anti-aliased, bitmap-filtering paint and
 * a translucent black tint. onDraw then clips to the target's header path, draws the bitmap
 * through the target's header matrix and darkens it with the tint. The target is handed in through
 * setBlurInfo, which has to happen before the first draw because onDraw reads it directly.
 */
package com.lanravik.launcher.blur;

import com.lanravik.core.utils.ColorUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.style.base.BaseFrameLayout;

public class BlurHeader extends BaseFrameLayout {
    //---------------------------------------------------------------------------------------------
    public BlurHeader(Context context) {
        super(context);
    }
    //---------------------------------------------------------------------------------------------
    public BlurTarget blurInfo;
    public Paint paint;
    public int tintColor;
    //---------------------------------------------------------------------------------------------

    @Override
    public void initData2() {
        setId(R.id.masterBlurHeaderId);
    }

    @Override
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.x_blur_header, this);
        // FrameLayout skips onDraw by default, so clearing the will-not-draw flag is what makes
        // onDraw run at all.
        setWillNotDraw(false);
        paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // 40% black tint over the blurred bitmap
        tintColor = ColorUtil.withAlpha(
                0.4f,
                0xFF000000
        );
    }

    @Override
    public void postInit() {

    }

    //---------------------------------------------------------------------------------------------
    // draw
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a bitmap exists and the header path encloses some area, so an
        // empty path leaves only the inflated layout visible.
        if (blurInfo.getBitmap() != null && !blurInfo.getHeaderPath().isEmpty()) {
            // Restoring to the saved count removes the clip, so later drawing and the children are
            // not confined to the header path.
            int saveCount = canvas.save();
            canvas.clipPath(blurInfo.getHeaderPath());
            canvas.drawBitmap(
                    blurInfo.getBitmap(),
                    blurInfo.getHeaderMatrix(),
                    paint
            );
            // The tint is drawn inside the same clip, so it darkens only the blurred area.
            canvas.drawColor(tintColor);
            canvas.restoreToCount(saveCount);
        }
    }
    //---------------------------------------------------------------------------------------------

    public void setBlurInfo(BlurTarget blurInfo) {
        this.blurInfo = blurInfo;
    }

    //---------------------------------------------------------------------------------------------

}
