/*
 * Fades this grid panel's content out along its four padded edges by drawing the children into an
 * offscreen layer and then painting alpha-gradient bands over them with DST_IN. Each edge's
 * rectangle and gradient paint are rebuilt lazily in dispatchDraw, only for the bits that size,
 * padding or clip changes have set in dirtyFlags. The class also sits between callers and the base
 * class's layout values for codes 1 and 3. It remembers what callers pass, but while content-aware
 * scroll is on, updateScroll replaces those values with a rest Y and a bottom bound derived from
 * content height, inner bottom padding and view height.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.View;

public final class FadingEdgeLayout extends GridPanel {
    public int bottomFadeLength;
    public Paint bottomPaint;
    public Rect bottomRect;
    /**
     * While true, updateScroll overrides layout codes 1 and 3 with its own values.
     * setContentAwareScrollRestY sets it and clearContentAwareScroll clears it.
     */
    public boolean contentAwareScroll;
    public int contentAwareScrollRestY;
    public int contentHeight;
    public Rect clipRect;
    public int dirtyFlags;
    /**
     * Decided lazily in dispatchDraw from the four fade lengths, with null meaning not yet
     * decided. Once set it is not recomputed here.
     */
    public Boolean fadeEnabled;
    public final int fadeLength = LauncherUtils.dpToPxInt(5.0F);
    /**
     * Mask colours: forward runs from zero alpha to full alpha, so the top and left bands fade
     * content in from the edge. The reversed order serves the bottom and right bands.
     */
    public final int[] fadeColorsForward = new int[]{0, -16777216};
    public final int[] fadeColorsReverse = new int[]{-16777216, 0};

    public PorterDuffXfermode fadeXfermode;
    public int innerBottomPadding;
    public int leftFadeLength;
    public Paint leftPaint;
    public Rect leftRect;
    public int maxBottomIndex;
    public int rightFadeLength;
    public Paint rightPaint;
    public Rect rightRect;
    public int topFadeLength;
    public Paint topPaint;
    public Rect topRect;
    /**
     * Last positions callers passed for codes 1 and 3, where 7 sets both. They are kept so
     * clearContentAwareScroll can hand them back after content-aware values replaced them.
     */
    public int topScrollPos;
    public int bottomScrollPos;
    public int viewHeight;
    public int viewWidth;

    public FadingEdgeLayout(Context context) {
        super(context);
    }

    @Override
    public final void onInitialize() {
        super.onInitialize();
        this.clipRect = new Rect();
        this.topFadeLength = this.bottomFadeLength = this.leftFadeLength = this.rightFadeLength = this.fadeLength;
        // DST_IN keeps the already drawn children scaled by the mask's alpha, so low-alpha parts
        // of a band erase content. The one instance is shared by all four paints.
        this.fadeXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    @Override
    public final void setLayoutValue(int edge, int position) {
        // super receives the caller's position first. If content-aware scroll is on, updateScroll
        // then overwrites codes 1 and 3 at once, so the caller's value only takes effect after
        // clearContentAwareScroll.
        super.setLayoutValue(edge, position);
        boolean changed;
        if (edge != 1 && edge != 7) {
            changed = false;
        } else {
            changed = true;
            this.topScrollPos = position;
        }

        if (edge == 3 || edge == 7) {
            changed = true;
            this.bottomScrollPos = position;
        }

        if (changed) {
            this.updateScroll();
        }

    }

    @Override
    public final void onRowsMeasured(int maxBottomIndex, int contentHeight) {
        // Stored before updateScroll runs, so the bottom bound uses the freshly measured content
        // height.
        this.maxBottomIndex = maxBottomIndex;
        this.contentHeight = contentHeight;
        super.onRowsMeasured(maxBottomIndex, contentHeight);
        this.updateScroll();
    }

    public void setContentAwareScrollRestY(int restY) {
        this.contentAwareScroll = true;
        this.contentAwareScrollRestY = restY;
        this.updateScroll();
    }

    @Override
    public void setInnerBottomPadding(int padding) {
        this.innerBottomPadding = padding;
        super.setInnerBottomPadding(padding);
        this.updateScroll();
    }

    public final void clearContentAwareScroll() {
        if (this.contentAwareScroll) {
            this.contentAwareScroll = false;
            // Calls super directly, so the restored values are neither recorded again nor passed
            // through updateScroll.
            super.setLayoutValue(1, this.topScrollPos);
            super.setLayoutValue(3, this.bottomScrollPos);
        }
    }

    public final void updateScroll() {
        if (this.contentAwareScroll) {
            // The bound is where the content end plus the inner bottom padding meets the view
            // bottom, never below the rest Y. For example, restY 100, contentHeight 2000, padding
            // 50 and height 800 give max(100, 1250) = 1250. With contentHeight 500 the result is
            // max(100, -250) = 100.
            int bottomPosition = Math.max(this.contentAwareScrollRestY, this.contentHeight + this.innerBottomPadding - this.getHeight());
            super.setLayoutValue(1, this.contentAwareScrollRestY);
            super.setLayoutValue(3, bottomPosition);
        }

    }

    @Override
    public int getGridExtendType() {
        return 1;
    }

    public int getMaxBottomIndex() {
        return this.maxBottomIndex;
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        Rect clip = this.clipRect;
        // The clip keeps its bottom unless the new height is smaller, so shrinking cuts the clip
        // and growing never extends it.
        clip.set(0, 0, width, Math.min(clip.bottom, height));
        this.setClipBounds(this.clipRect);
        // These are the only writes of the view size. Any change from 0 also sets all dirty bits,
        // so the first layered draw builds every edge's rect and paint before using them.
        this.viewWidth = width;
        this.viewHeight = height;
        if (width != oldWidth) {
            // Every edge's mask spans both dimensions, so a width or height change rebuilds all
            // four (1|2|4|8).
            this.dirtyFlags |= 15;
        }

        if (height != oldHeight) {
            this.dirtyFlags |= 15;
        }

        this.updateScroll();
    }

    @Override
    public void setClipBounds(Rect rect) {
        super.setClipBounds(rect);
        // Only the bottom band's offset reads clipRect.bottom, so only bit 2 is marked.
        this.dirtyFlags |= 2;
    }

    @Override
    public Rect getClipBounds() {
        return this.clipRect;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Gone or zero-sized views draw plainly and skip the layer.
        if (this.getVisibility() == View.GONE || this.viewWidth == 0 || this.viewHeight == 0) {
            super.dispatchDraw(canvas);
        } else {
            if (this.fadeEnabled == null) {
                this.fadeEnabled = this.topFadeLength > 0 || this.bottomFadeLength > 0 || this.leftFadeLength > 0 || this.rightFadeLength > 0;
            }

            if (!this.fadeEnabled) {
                super.dispatchDraw(canvas);
            } else {
                // Flags: 1 top, 2 bottom, 4 left, 8 right edge needs rebuilding
                if (this.dirtyFlags > 0) {
                    if ((this.dirtyFlags & 1) == 1) {
                        // -2 is ~1, so this clears just the top bit, and later draws skip this
                        // rebuild until something marks the edge again.
                        this.dirtyFlags &= -2;
                        int innerHeight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
                        // The band is clamped to the padded inner height. For example, height 100,
                        // top and bottom padding 10 and topFadeLength 15 give innerHeight 80, fade
                        // 15 and a rect from y 10 to 25.
                        int fade = Math.min(this.topFadeLength, innerHeight);
                        int left = this.getPaddingLeft();
                        int top = this.getPaddingTop();
                        int right = this.getWidth() - this.getPaddingRight();
                        int bottom = fade + top;
                        if (this.topRect == null) {
                            this.topRect = new Rect();
                        }

                        this.topRect.set(left, top, right, bottom);
                        if (this.topPaint == null) {
                            this.topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                            this.topPaint.setXfermode(this.fadeXfermode);
                        }

                        // A new shader is made on each rebuild because the band's coordinates are
                        // baked into it.
                        LinearGradient gradient = new LinearGradient((float) left, (float) top, (float) left, (float) bottom, this.fadeColorsForward, (float[]) null, Shader.TileMode.CLAMP);
                        this.topPaint.setShader(gradient);
                    }

                    if ((this.dirtyFlags & 4) == 4) {
                        this.dirtyFlags &= -5;
                        int innerWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
                        int fade = Math.min(this.leftFadeLength, innerWidth);
                        int left = this.getPaddingLeft();
                        int top = this.getPaddingTop();
                        int right = fade + left;
                        int bottom = this.getHeight() - this.getPaddingBottom();
                        if (this.leftPaint == null) {
                            this.leftRect = new Rect();
                        }

                        this.leftRect.set(left, top, right, bottom);
                        if (this.leftPaint == null) {
                            this.leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                            this.leftPaint.setXfermode(this.fadeXfermode);
                        }

                        LinearGradient gradient = new LinearGradient((float) left, (float) top, (float) right, (float) top, this.fadeColorsForward, (float[]) null, Shader.TileMode.CLAMP);
                        this.leftPaint.setShader(gradient);
                    }

                    if ((this.dirtyFlags & 2) == 2) {
                        this.dirtyFlags &= -3;
                        int innerHeight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
                        int fade = Math.min(this.bottomFadeLength, innerHeight);
                        int left = this.getPaddingLeft();
                        // This puts the band at the bottom of the padded area. For example,
                        // paddingTop 10, innerHeight 80 and fade 15 give top 75 and bottom 90.
                        int top = this.getPaddingTop() + innerHeight - fade;
                        int right = this.getWidth() - this.getPaddingRight();
                        int bottom = fade + top;
                        if (this.bottomRect == null) {
                            this.bottomRect = new Rect();
                        }

                        this.bottomRect.set(left, top, right, bottom);
                        // Lifts the band by the distance the clip bottom sits above the inner
                        // height, plus the scroll Y at rebuild time. For example, innerHeight 80,
                        // clipRect.bottom 60 and scrollY 0 give -20, moving 75..90 to 55..70.
                        this.bottomRect.offset(0, -(innerHeight - this.clipRect.bottom) + this.getScrollY());
                        if (this.bottomPaint == null) {
                            this.bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                            this.bottomPaint.setXfermode(this.fadeXfermode);
                        }

                        // The gradient is read from the offset rect so it matches where the band
                        // is actually drawn.
                        float gradientLeft = (float) this.bottomRect.left;
                        float gradientTop = (float) this.bottomRect.top;
                        float gradientBottom = (float) this.bottomRect.bottom;
                        LinearGradient gradient = new LinearGradient(gradientLeft, gradientTop, gradientLeft, gradientBottom, this.fadeColorsReverse, (float[]) null, Shader.TileMode.CLAMP);
                        this.bottomPaint.setShader(gradient);
                    }

                    if ((this.dirtyFlags & 8) == 8) {
                        this.dirtyFlags &= -9;
                        int innerWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
                        int fade = Math.min(this.rightFadeLength, innerWidth);
                        // The band sits against the padded right edge. For example, paddingLeft
                        // 10, innerWidth 200 and fade 15 give left 195 and right 210.
                        int left = this.getPaddingLeft() + innerWidth - fade;
                        int top = this.getPaddingTop();
                        int right = fade + left;
                        int bottom = this.getHeight() - this.getPaddingBottom();
                        if (this.rightRect == null) {
                            this.rightRect = new Rect();
                        }

                        this.rightRect.set(left, top, right, bottom);
                        if (this.rightPaint == null) {
                            this.rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                            this.rightPaint.setXfermode(this.fadeXfermode);
                        }

                        LinearGradient gradient = new LinearGradient((float) left, (float) top, (float) right, (float) top, this.fadeColorsReverse, (float[]) null, Shader.TileMode.CLAMP);
                        this.rightPaint.setShader(gradient);
                    }
                }

                // Children go into an offscreen layer so DST_IN masks only their pixels and not
                // what lies under this view. restoreToCount composites the masked result back.
                int saveCount = canvas.saveLayer(0.0F, 0.0F, (float) this.viewWidth, (float) this.viewHeight, (Paint) null, 31);
                super.dispatchDraw(canvas);
                if (this.topFadeLength > 0) {
                    canvas.drawRect(this.topRect, this.topPaint);
                }

                if (this.bottomFadeLength > 0) {
                    canvas.drawRect(this.bottomRect, this.bottomPaint);
                }

                if (this.leftFadeLength > 0) {
                    canvas.drawRect(this.leftRect, this.leftPaint);
                }

                if (this.rightFadeLength > 0) {
                    canvas.drawRect(this.rightRect, this.rightPaint);
                }

                canvas.restoreToCount(saveCount);
            }
        }
    }

    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        // Compared before super.setPadding updates the values, so the edges are rebuilt only when
        // a padding actually changed; each edge's mask reads all four paddings.
        if (this.getPaddingLeft() != left) {
            this.dirtyFlags |= 15;
        }

        if (this.getPaddingTop() != top) {
            this.dirtyFlags |= 15;
        }

        if (this.getPaddingRight() != right) {
            this.dirtyFlags |= 15;
        }

        if (this.getPaddingBottom() != bottom) {
            this.dirtyFlags |= 15;
        }

        super.setPadding(left, top, right, bottom);
    }

    public void setVisible(boolean visible) {
        // false maps to INVISIBLE rather than GONE, so the view keeps its layout space.
        setVisibility(visible ? VISIBLE : INVISIBLE);
    }
}
