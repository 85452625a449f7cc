/*
 * An abstract frame layout that paints a blurred backdrop, and optionally an overlay, from a
 * shared BlurTarget. onDraw first picks one of three base modes: the whole bitmap, the bitmap
 * clipped to the target's clip path and fading as progress rises, or in night mode a flat tint.
 * Then, when the user's background settings are on and progress is above zero, it adds a colour or
 * blur overlay clipped to the overlay path. The target's progress drives every alpha, tint values
 * come from ThemeColorManager, and onBlurInfoChanged requests a redraw.
 */
package com.lanravik.launcher.blur;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.wallpaper.WallPagerHelper;
import com.lanravik.launcher.dna.style.base.BaseFrameLayout;
import com.lanravik.launcher.dna.user.ThemeColorManager;
import com.lanravik.launcher.dna.user.UserSettings;

import card.BackgroundType;

/**
 * View that draws the blurred bitmap of its BlurTarget as background.
 */
public abstract class BlurX extends BaseFrameLayout implements BlurTarget.BlurInfoListener {
    //---------------------------------------------------------------------------------------------
    public BlurX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    //---------------------------------------------------------------------------------------------
    public BlurTarget blurInfo;
    public UserSettings blurSettings;
    public Paint paint;

    //---------------------------------------------------------------------------------------------
    @Override
    public void onBlurInfoChanged() {
        // Unlike invalidate, postInvalidate may be called off the UI thread, so a change reported
        // from any thread schedules a redraw.
        postInvalidate();
    }

    @Override
    public void initData2() {
    }

    @Override
    public void initViews() {
        // FrameLayout needs this flag cleared, or onDraw is never called.
        setWillNotDraw(false);
        paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        blurSettings = UserSettings.getInstance();
    }

    @Override
    public void postInit() {

    }

    //---------------------------------------------------------------------------------------------

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a target only the base layout is drawn.
        if (blurInfo == null) return;

        // blur layout
        if (blurInfo.isFullDraw()
                && blurInfo.getBitmap() != null) {
            // The paint is shared with the faded branches, which lower its alpha, so resetting it
            // keeps a full draw opaque.
            paint.setAlpha(255);
            canvas.drawBitmap(
                    blurInfo.getBitmap(),
                    blurInfo.getMatrix(),
                    paint
            );
            // A full draw returns early, so the overlay section below is skipped entirely.
            return;
        } else if ((blurInfo.isClipVisible()
                || blurInfo.isClipAnimating())
                && blurInfo.getBitmap() != null
                && !blurInfo.getClipPath().isEmpty()
        ) {
            canvas.save();
            canvas.clipPath(blurInfo.getClipPath());
            // Alpha falls as progress rises: progress 0 gives 255, progress 0.5 gives (int)127.5 =
            // 127, and progress 1 gives 0.
            paint.setAlpha((int) ((1.0f - blurInfo.getProgress()) * 255));
            canvas.drawBitmap(
                    blurInfo.getBitmap(),
                    blurInfo.getMatrix(),
                    paint
            );
            // The tint alpha follows the bitmap alpha. In day mode, paint alpha 127 gives
            // (int)(127*0.2) = 25; at night it is 15% of the paint alpha plus the theme tint
            // alpha.
            int blurTint = App.getInstance().isNightMode(getContext())
                    ? (int) (paint.getAlpha() * 0.15f)
                    + ThemeColorManager.getInstance().getTintAlpha()
                    : (int) (paint.getAlpha() * 0.2f);
            // The computed alpha goes into the top byte and is OR-ed with the theme tint colour,
            // giving an ARGB value for drawColor.
            blurTint = (blurTint << 24) | ThemeColorManager.getInstance().getTintColor();
            canvas.drawColor(blurTint);
            // Restoring drops the clip before the overlay pass.
            canvas.restore();
        } else {
            // With no usable bitmap or clip path, day mode draws nothing here, while night mode
            // fills the whole view with the theme tint at its own alpha.
            if (App.getInstance().isNightMode(getContext())) {
                canvas.save();
                canvas.drawColor(ThemeColorManager.getInstance().getTintColor()
                        | ThemeColorManager.getInstance().getTintAlpha() << 24
                );
                canvas.restore();
            }
        }

        // The overlay fades in with progress, the opposite of the base layer, and progress 0 skips
        // it.
        if (UserSettings.getInstance().isBackgroundVisible()
                && UserSettings.getInstance().isBackgroundEnabled()
                && blurInfo.getProgress() > 0) {

            if (UserSettings.getInstance().getBackgroundType() == BackgroundType.COLOR) {
                if (!blurInfo.getOverlayPath().isEmpty()) {
                    canvas.save();
                    canvas.clipPath(blurInfo.getOverlayPath());
                    if (UserSettings.getInstance().isWallpaperColorMatched()) {

                        // A null cached colour means the wallpaper colour is not known yet. The
                        // load is requested and this frame draws no colour; onColorLoaded
                        // invalidates, so the next draw finds the cached value.
                        Integer matchedColor = WallPagerHelper.getInstance().getCachedColor();
                        if (matchedColor == null) {
                            WallPagerHelper.getInstance().loadWallpaperColor(
                                    this,
                                    77789,
                                    new WallPagerHelper.WallpaperCallback() {
                                        @Override
                                        public boolean shouldPostToView() {
                                            return true;
                                        }

                                        @Override
                                        public void onColorLoaded(Integer backgroundColor) {
                                            invalidate();
                                        }
                                    }
                            );
                        } else {
                            // Example: background alpha 0.5 and progress 0.5 give
                            // (int)(0.5*255*0.5) = 63, which replaces the alpha byte of the
                            // matched colour kept by the 0x00FFFFFF mask.
                            int alpha = (int) (UserSettings.getInstance().getBackgroundAlpha() * 255f * blurInfo.getProgress());
                            canvas.drawColor(alpha << 24 | (matchedColor & 0x00FFFFFF));
                        }
                    } else {
                        // Channel 0 of the user colour acts as alpha and is scaled by progress;
                        // channels 1 to 3 pass through as red, green and blue.
                        canvas.drawARGB(
                                (int) (blurSettings.getColorChannel(0) * blurInfo.getProgress()),
                                blurSettings.getColorChannel(1),
                                blurSettings.getColorChannel(2),
                                blurSettings.getColorChannel(3)
                        );
                    }
                    canvas.restore();
                }
            } else if (UserSettings.getInstance().getBackgroundType() == BackgroundType.BLUR) {
                // The blur overlay draws the same bitmap as the base layer, faded in by progress
                // and clipped to the overlay path.
                if (blurInfo.getBitmap() != null
                        && !blurInfo.getOverlayPath().isEmpty()) {
                    canvas.save();
                    float alpha = 255 * blurInfo.getProgress();
                    paint.setAlpha((int) alpha);
                    canvas.clipPath(blurInfo.getOverlayPath());
                    canvas.drawBitmap(
                            blurInfo.getBitmap(),
                            blurInfo.getMatrix(),
                            paint
                    );
                    // Night mode adds 0.2*255 = 51 to the theme tint alpha before scaling, so tint
                    // alpha 40 at progress 0.5 gives (int)((40+51)*0.5) = 45. Day mode uses the
                    // tint alpha alone.
                    int blurTint = (int) ((
                            ThemeColorManager.getInstance().getTintAlpha() +
                                    (App.getInstance().isNightMode(getContext()) ? 0.2f : 0.0f) * 255)
                            * blurInfo.getProgress());
                    // Night mode ORs in the dark tint colour, day mode the light one.
                    blurTint = (blurTint << 24) | (App.getInstance().isNightMode(getContext())
                            ? ThemeColorManager.getInstance().getTintColor()
                            : ThemeColorManager.getInstance().getLightTintColor()
                    );
                    canvas.drawColor(blurTint);
                    canvas.restore();
                }
            }
        }
    }
    //---------------------------------------------------------------------------------------------

    public void setBlurInfo(BlurTarget blurInfo) {
        // Stores the target only; it does not register this view as the target's listener.
        this.blurInfo = blurInfo;
    }

    //---------------------------------------------------------------------------------------------
}
