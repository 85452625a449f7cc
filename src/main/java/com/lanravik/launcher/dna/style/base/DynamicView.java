/*
 * Draws a folder's open animation in one view: a rounded background that grows from the folder's
 * bounds while sliding to a target corner, with each item bitmap scaled and moved from a start
 * placement to an end placement. showFolder records the start rect, the target corner, the size
 * gap and the corner radii. Callers then drive applyProgress with p from 0 to 1; each call
 * rewrites rect, the radii, every item's matrix and the label alpha, then invalidates. onDraw
 * paints only from that state, and FolderItem2 carries each item's placement and a weak bitmap
 * reference.
 */
package com.lanravik.launcher.dna.style.base;

import card.Card;
import card.IconLinkListener;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.style.base.i.DynamicType;
import com.lanravik.launcher.dna.user.AppSettings;

import debug.DebugConfig;
import com.lanravik.core.utils.Logger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DynamicView extends View {
    public Paint bgPaint = new Paint();
    public Paint iconPaint = new Paint();
    public Paint labelPaint = new Paint();

    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float dx;
    public float dy;
    public float radiusX;
    public float radiusY;
    public float padding;
    public float baseRadiusX;
    public float baseRadiusY;
    public boolean displayingItems;

    /**
     * Replaced by a fresh copy in setRect, showFolder and resetState, so the in-place inset and
     * offsetTo in applyProgress never change a RectF passed in by a caller.
     */
    public RectF rect = new RectF();
    //已经应用到rect中的偏移量
    public int offsetApx = 0;
    public int offsetApy = 0;
    //展开后的rect和目标rect之间的大小差距
    public int offsetSizeX = 0;
    public int offsetSizeY = 0;

    /**
     * setItems copies entries into this list, so later changes to the caller's list don't show
     * here, though the FolderItem2 objects themselves are shared.
     */
    public List<FolderItem2> items = new ArrayList<>();
    public boolean displayFolderBg = true;

    public DynamicView(Context context) {
        super(context);
        initPaints();
    }

    /**
     * Each item ends up with a reference whose get() yields null, so onDraw skips it from then on.
     */
    public void clearBitmaps() {
        for (FolderItem2 i : items) {
            i.setBitmapRef(null);
        }
    }

    public void disableDisplayingItems() {
        if (DebugConfig.DEBUG) Logger.debug("dynamic_folder", "endX disableDisplayingItems");
        displayingItems = false;
        invalidate();
    }

    public void enableDisplayingItems() {
        if (DebugConfig.DEBUG) Logger.debug("dynamic_folder", "endX enableDisplayingItems");
        displayingItems = true;
        invalidate();
    }

    public RectF originRect;

    public void initPaints() {
        bgPaint.setColor(getContext().getColor(R.color.white_22));
        bgPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        iconPaint.setFlags(Paint.FILTER_BITMAP_FLAG
                        | Paint.ANTI_ALIAS_FLAG
                        | Paint.DITHER_FLAG
        );
        labelPaint.setFlags(Paint.FILTER_BITMAP_FLAG
                        | Paint.ANTI_ALIAS_FLAG
                        | Paint.DITHER_FLAG
        );

    }

    public void setRect(RectF rect) {
        this.rect = new RectF(rect);
        invalidate();
    }

    /**
     * Maps progress p (0 = folder bounds, 1 = opened size at the target) onto the rect, radii,
     * item matrices and label alpha; every change is computed against p itself, so p may also move
     * backwards.
     */
    public void applyProgress(float p) {
        // The inset is incremental: the total wanted at p minus what is already applied. With
        // offsetSizeX = -200, p = 0.5 insets by -100 and p = 1 by another -100, so the width grows
        // by 400 in all.
        int toApplyOffsetX = ((int) (offsetSizeX * p)) - offsetApx;
        int toApplyOffsetY = ((int) (offsetSizeY * p)) - offsetApy;
        rect.inset(toApplyOffsetX, toApplyOffsetY);
        // Inset grows the rect around its centre, so its corner is then pinned to the start corner
        // moved p of the way to the target.
        rect.offsetTo(startX + (dx * p), startY + (dy * p));
        offsetApx += toApplyOffsetX;
        offsetApy += toApplyOffsetY;

        // At p = 0 the radius is padding; at p = 1 it is the radius passed to showFolder, because
        // baseRadius was stored as that radius minus padding.
        radiusX = padding + baseRadiusX * p;
        radiusY = padding + baseRadiusY * p;
        for (int i = 0; i < items.size(); i++) {
            FolderItem2 item = items.get(i);
            float s = FolderItem2.getStartScaleOf(item) + item.getScaleDelta() * p;
            // setScale resets the matrix, so the translation below is rebuilt each frame rather
            // than added to the last one.
            item.matrix.setScale(s, s);
            item.matrix.postTranslate(
                    item.startPos.x + item.getOffsetX() * p
                    , item.startPos.y + item.getOffsetY() * p
            );
        }
        // Labels fade in with progress: alpha 0 at p = 0, 127 at p = 0.5, 255 at p = 1.
        labelPaint.setAlpha((int) (p * 255.0f));
        invalidate();


    }

    /**
     * Removes and returns only the first item with that id, or null when none matches.
     */
    public FolderItem2 removeItemById(long id) {
        Iterator<FolderItem2> it = items.listIterator();
        while (it.hasNext()) {
            FolderItem2 i = it.next();
            if (i.itemId == id) {
                it.remove();
                return i;
            }
        }
        return null;
    }

    /**
     * Prepares a run from folderRadius to an outerWidth x outerHeight rect whose top-left ends at
     * (toEndX, toEndY). It neither clears offsetApx/offsetApy nor invalidates, so the view changes
     * only once applyProgress runs.
     */
    public void showFolder(List<FolderItem2> newItems
            , RectF folderRadius
            , int outerWidth
            , int outerHeight
            , float radiusX
            , float radiusY
            , float toEndX
            , float toEndY
    ) {

        if (DebugConfig.DEBUG)
            Logger.debug("dynamic_folder", "folderWidth : " + outerWidth + ", rect : " + folderRadius.toShortString());
        setItems(newItems);
        originRect = folderRadius;
        this.rect = new RectF(folderRadius);
        endX = toEndX;
        endY = toEndY;
        dx = toEndX - folderRadius.left;
        dy = toEndY - folderRadius.top;
        this.startX = folderRadius.left;
        this.startY = folderRadius.top;
        // Half the size gap, negative so that inset grows the rect: outerWidth 600 with width 200
        // gives -400 / 2 = -200 per side, and an odd gap of 401 truncates to -200.
        offsetSizeX = -(int) (outerWidth - folderRadius.width()) / 2;
        offsetSizeY = -(int) (outerHeight - folderRadius.height()) / 2;
        // Starting corner radius, proportional to the start width through the user's corner ratio
        // setting.
        this.padding = AppSettings.getInstance().getFolderCornerRatio() * folderRadius.width();
        this.baseRadiusX = radiusX - padding;
        this.baseRadiusY = radiusY - padding;

        displayingItems = true;

        if (DebugConfig.DEBUG) {
            Logger.debug("dynamic_folder", "mOffsetSize : " + offsetSizeX
                    + " , " + folderRadius.toShortString()
            );
        }
    }

    /**
     * Undoes what applyProgress applied (its insets add up in offsetApx/offsetApy), so the next
     * animation starts again from the rect showFolder was given.
     */
    public void resetState() {
        offsetApx = 0;
        offsetApy = 0;
        if (originRect != null) {
            rect = new RectF(originRect);
        }
    }

    public void setItems(List<FolderItem2> newItems) {
        items.clear();
        items.addAll(newItems);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (displayFolderBg) {
            canvas.drawRoundRect(rect, radiusX, radiusY, bgPaint);
        }
        if (displayingItems) {
            for (FolderItem2 i : items) {
                // Items with no reference, a collected bitmap or a recycled bitmap are skipped.
                if (null == FolderItem2.getBitmapRefOf(i)) continue;
                Bitmap b = FolderItem2.getBitmapRefOf(i).get();
                if (null == b) continue;
                if (b.isRecycled()) continue;

                // Labels have their own paint so that applyProgress's alpha fades only them;
                // mirror items use a null paint, and items of any other type are not drawn.
                if (FolderItem2.getTypeOf(i) == DynamicType.ICON) {
                    canvas.drawBitmap(b, i.matrix, iconPaint);
                } else if (FolderItem2.getTypeOf(i) == DynamicType.LABEL) {
                    canvas.drawBitmap(b, i.matrix, labelPaint);
                } else if (FolderItem2.getTypeOf(i) == DynamicType.FOLDER_MIRROR) {
                    canvas.drawBitmap(b, i.matrix, null);
                }
            }
        }
    }

    public void setIsDisplayFolderBg(boolean enable) {
        this.displayFolderBg = enable;
        invalidate();
    }


    /**
     * One animated bitmap: its start and end placement, its scales relative to the bitmap's width,
     * and the matrix that applyProgress writes for onDraw.
     */
    public static class FolderItem2 implements IconLinkListener {
        public Card loader;
        public DynamicType type;
        public PointF startPos = new PointF();
        public PointF endPos = new PointF();
        public Rect clipBounds = new Rect();
        public Matrix matrix = new Matrix();
        public float startScale;
        public float endScale;
        public float scaleDelta;
        public WeakReference<Bitmap> bitmapRef;
        public long itemId;

        public static DynamicType getTypeOf(FolderItem2 i) {
            return i.type;
        }

        public static WeakReference<Bitmap> getBitmapRefOf(FolderItem2 i) {
            return i.bitmapRef;
        }

        public static float getStartScaleOf(FolderItem2 i) {
            return i.startScale;
        }

        public FolderItem2(DynamicType type) {
            this.type = type;
        }

        /**
         * Keeps the sending loader so that recycle can detach this listener from it later.
         */
        @Override
        public void onIconChanged(Card loader, Bitmap b) {
            this.loader = loader;
            setBitmapRef(b);
        }

        public DynamicType getType() {
            return type;
        }

        public float getScaleDelta() {
            return scaleDelta;
        }

        public float getOffsetX() {
            return endPos.x - startPos.x;
        }

        public float getOffsetY() {
            return endPos.y - startPos.y;
        }

        /**
         * A null bitmap leaves the item unchanged. Scale is target size over bitmap width: a 192
         * px bitmap with sizes 48 and 144 gives 0.25 and 0.75, so scaleDelta is 0.5.
         */
        public void bind(long itemId, Bitmap bitmap, float sizeOnStart, float sizeOnEnd) {
            if (null == bitmap) return;
            this.itemId = itemId;
            bitmapRef = new WeakReference<Bitmap>(bitmap);
            this.startScale = sizeOnStart / bitmap.getWidth();
            this.endScale = sizeOnEnd / bitmap.getWidth();
            this.scaleDelta = endScale - startScale;
        }

        public void setStartPos(float x, float y) {
            startPos.set(x, y);
        }

        public void setClipBounds(Rect startBounds) {
            this.clipBounds = new Rect(startBounds);
        }

        /**
         * Only detaches if a bitmap was delivered through onIconChanged.
         */
        public void recycle() {
            if (null != loader) loader.removeIconLinkListener(this);
        }

        @Override
        public void onLabelChanged(String label) {
        }

        /**
         * Always ends by storing a new weak reference; for a null bitmap its get() returns null,
         * which onDraw treats as a missing bitmap.
         */
        public void setBitmapRef(Bitmap bitmap) {
            if (null == bitmap) {
                this.bitmapRef = null;
            }
            this.bitmapRef = new WeakReference<Bitmap>(bitmap);
        }
    }
}
