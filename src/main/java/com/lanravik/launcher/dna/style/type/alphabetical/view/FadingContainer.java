/*
 * A frame layout that draws its children into an offscreen layer and then paints the ThemeColors
 * fader over that layer. The result is composited once on restore. The fader is created in preInit
 * and sized in onSizeChanged, so draw relies on both having run before it.
 */
package com.lanravik.launcher.dna.style.type.alphabetical.view;

import theme.ThemeColors;

import android.content.Context;
import android.graphics.Canvas;

import com.lanravik.launcher.dna.style.base.BaseFrameLayout;

public class FadingContainer extends BaseFrameLayout {

    public ThemeColors fader;

    public FadingContainer(Context context) {
        super(context);
    }

    @Override
    public void initData2() {

    }

    @Override
    public void initViews() {
        // Let this layout draw itself
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {

        //Save transparent draw offscreen
        canvas.saveLayer(0, 0, fader.getWidth(), fader.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        //Draw the children into the layer
        super.draw(canvas);

        //Draw the fader
        canvas.drawRect(0, 0, fader.getWidth(), fader.getHeight(), fader.getPaint());
        // This pops the layer from saveLayer and blends it onto the canvas below.
        canvas.restore();
    }

    @Override
    public void preInit() {
        super.preInit();
        fader = new ThemeColors();
    }

    @Override
    public void postInit() {

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This keeps the fader's size in step with the view, so the layer and the rectangle cover
        // the full new bounds.
        fader.setSize(w, h);
    }
}
