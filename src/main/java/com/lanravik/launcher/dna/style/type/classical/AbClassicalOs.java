/*
 * Abstract base for an OS style view that paints a translucent backdrop inside a clip path taken
 * from the shared blur helper. createModels fetches the blur helper and background config
 * singletons and builds the paint, so it must run before the first onDraw. On each draw, the
 * configured background type chooses between a flat color and a blurred bitmap, both faded by the
 * helper's alpha factor. Subclasses supply setup and the feature toggles.
 */
package com.lanravik.launcher.dna.style.type.classical;

import common.AnimationListener;
import card.BackgroundType;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lanravik.launcher.base.App;
import com.lanravik.launcher.blur.BlurHelper;
import com.lanravik.launcher.dna.style.base.BaseOs;

import theme.BackgroundConfig;
import theme.ThemeColors;

public abstract class AbClassicalOs extends BaseOs {
    public BlurHelper blurHelper;
    public BackgroundConfig backgroundConfig;
    public Paint paint;

    public AbClassicalOs(Context context) {
        super(context);
    }

    @Override
    public abstract void setup(AnimationListener l);

    @Override
    public abstract void setAnimationEnable(boolean enable);

    @Override
    public abstract void setWallpaperScrollEnable(boolean enable);

    @Override
    public abstract void setScrollBarEnable(boolean enable);

    @Override
    public abstract void setDockEnable(boolean enable);

    @Override
    public void createModels() {
        super.createModels();
        blurHelper = BlurHelper.getInstance();
        // Clearing the will-not-draw flag makes Android call onDraw for this view, which the
        // backdrop painting depends on.
        setWillNotDraw(false);
        paint = new Paint();
        // Anti-aliasing and bitmap filtering smooth the clipped edges and the blur bitmap that the
        // matrix scales.
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        backgroundConfig = BackgroundConfig.getInstance();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (BackgroundConfig.getInstance().isEnabled()) {
            if (BackgroundConfig.getInstance().getType() == BackgroundType.COLOR) {
                // An empty clip path leaves no region to fill, so nothing is drawn beyond the
                // superclass output.
                if (!blurHelper.getClipPath().isEmpty()) {
                    canvas.save();
                    canvas.clipPath(blurHelper.getClipPath());
                    // Component 0 is used as the alpha and is scaled by the alpha factor,
                    // truncating toward zero: for example, 200 with a factor of 0.5 draws at 100.
                    // Components 1 to 3 are red, green and blue.
                    canvas.drawARGB(
                            (int) (backgroundConfig.getColorComponent(0) * blurHelper.getAlphaFactor())
                            , backgroundConfig.getColorComponent(1)
                            , backgroundConfig.getColorComponent(2)
                            , backgroundConfig.getColorComponent(3));
                    canvas.restore();
                }
            } else if (BackgroundConfig.getInstance().getType() == BackgroundType.BLUR) {
                if (blurHelper.getBlurBitmap() != null) {
                    if (!blurHelper.getClipPath().isEmpty()) {
                        canvas.save();
                        // A factor of 1.0 gives full opacity, 255, and 0.4 gives 102, so the
                        // bitmap fades in step with the tint.
                        paint.setAlpha((int) (blurHelper.getAlphaFactor() * 255));
                        canvas.clipPath(blurHelper.getClipPath());
                        canvas.drawBitmap(blurHelper.getBlurBitmap(), blurHelper.getBitmapMatrix(), paint);
                        // The optional theme tint is laid over the blur inside the same clip, and
                        // its alpha is scaled by the same factor.
                        if (App.getInstance().isBlurTintEnabled(getContext())) {
                            canvas.drawARGB(
                                    (int) (ThemeColors.getInstance().getAlpha() * blurHelper.getAlphaFactor())
                                    , ThemeColors.getInstance().getRed()
                                    , ThemeColors.getInstance().getGreen()
                                    , ThemeColors.getInstance().getBlue());
                        }
                        // Restoring drops the clip so that later drawing is not confined to the
                        // path.
                        canvas.restore();
                    }
                }
            }
        }
    }
}
