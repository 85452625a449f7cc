/*
 * Draws items while they are dragged and, after a drop, tells the workspace model which folders to
 * refresh. drawItems places each RenderItem by blending its own spot around center with a target
 * taken from the matching DragItem, using progress as the blend. hasHoveringTarget reports whether
 * any DragItem is anchored. collectAndRefreshFolders gathers folder ids from the drag controller's
 * view stack and notifies the model. It then either schedules postRefresh at once or registers
 * callbacks in LargeFolderIcon.bitmapCache and posts a 1200 ms delayed task. setupPaints runs from
 * the constructor and creates the paints and containers that the other methods read.
 */
package unnamed;

import android.animation.TimeAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class DraggingPlayerRender extends AnimMath {
    public float touchX, touchY;
    public Paint textPaint;
    public float density;
    public Paint borderPaint;
    public Paint strokePaint;
    public Paint labelPaint;
    public String label;
    public ArrayList items;
    public int itemCount;
    public HashMap itemsById;
    public ArrayList hoverTargets;
    public ViewGroup rootView;
    public boolean animating;
    public Point center;
    /**
     * Supplies the shared horizontal offset added to non-anchored targets and the DragItem list
     * scanned by hasHoveringTarget.
     */
    public ListWithOffset dragState;
    /**
     * Passed as the blend argument of MathUtils.interpolate between each item's end values and its
     * original values.
     */
    public float progress;

    /**
     * Visits indexes below minIndex, so items must hold at least minIndex entries. An index is
     * drawn only when it is also below count, which guards itemList.get(i), and only when its
     * raised flag equals drawSilhouette. Calling once with each flag value therefore draws every
     * item exactly once.
     */
    public final void drawItems(Canvas canvas, ArrayList itemList, int count, int minIndex, boolean drawSilhouette) {
        ArrayList drawnItems = this.items;
        for (int i = 0; i < minIndex; i++) {
            RenderItem currentDrawnItem = (RenderItem) drawnItems.get(i);
            boolean animationState = currentDrawnItem.raised;
            Drawable currentDrawable = currentDrawnItem.drawable;
            // 只绘制 raised 状态与 drawSilhouette 一致且下标小于 count 的项
            if (animationState == drawSilhouette && count > i) {
                DragItem dragAnim = (DragItem) itemList.get(i);

                int saveCount = canvas.save();

                float itemWidth = currentDrawnItem.width;
                float itemHeight = currentDrawnItem.height;


                float halfWidth = itemWidth / 2;

                // 原始位置
                Point point = this.center;
                float currentPosX = currentDrawnItem.offset.x;
                float currentPosY = currentDrawnItem.offset.y;

                // The original top-left centres the item on center and then adds its own offset;
                // for example, center (500,800), a 100x80 item and offset (20,0) give (470,760).
                float originalX = point.x - halfWidth + currentPosX;
                float originalY = point.y - itemHeight / 2 + currentPosY;

                float endX, endY, endScale;

                // 如果已经锚定，移动到锚点，否则跟随参考
                if (dragAnim.anchored) {
                    float itemRadius = dragAnim.radius;
                    // A radius of zero, below zero or NaN falls back to 42% of the shorter side;
                    // the negated comparison also catches NaN.
                    if (!(itemRadius > 0.0f)) {
                        itemRadius = Math.min(itemWidth, itemHeight) * 0.42f;
                    }
                    endX = dragAnim.anchorX - halfWidth;
                    endY = dragAnim.anchorY - itemHeight / 2;

                    // 最小的缩放比值为 0.16f
                    endScale = Math.min(1.0f, Math.max(0.16f, itemRadius / Math.max(1.0f, Math.max(itemWidth, itemHeight))));
                } else {
                    // Non-anchored items follow their DragItem base, plus the shared dragState
                    // offset horizontally and their own extraY vertically, at natural size.
                    endX = dragAnim.baseX + this.dragState.offset;
                    endY = dragAnim.baseY + dragAnim.extraY;
                    endScale = 1.0f;
                }

                float progress = this.progress;
                float targetX = MathUtils.interpolate(endX, originalX, progress, originalX);
                float targetY = MathUtils.interpolate(endY, originalY, progress, originalY);

                // This scale pairs with the original position, just as originalX and originalY
                // pair with endX and endY.
                float startScale = 1.137f;
                float targetScale = MathUtils.interpolate(endScale, startScale, progress, startScale);


                canvas.translate(targetX, targetY + 0);
                // The scale pivots on the item's centre in its translated space, so the item grows
                // or shrinks in place.
                canvas.scale(targetScale, targetScale, halfWidth, itemHeight / 2);

                int iconAlpha = currentDrawable.getAlpha();
                int fullAlpha = 255;

                // Alpha is forced to 255 only for this draw and restored afterwards, so the
                // drawable keeps its prior alpha after the call.
                if (fullAlpha != iconAlpha) {
                    currentDrawable.setAlpha(fullAlpha);
                }

                currentDrawable.draw(canvas);   // draw icon
                if (fullAlpha != iconAlpha) {
                    currentDrawable.setAlpha(iconAlpha);
                }

                // Restoring to the saved count undoes this item's translate and scale before the
                // next item is drawn.
                canvas.restoreToCount(saveCount);
            }
        }
    }

    /**
     * Returns false when there is no drag state or item list; null entries are skipped.
     */
    public final boolean hasHoveringTarget() {
        ListWithOffset state = this.dragState;
        if (state == null || state.items == null) {
            return false;
        }
        for (DragItem item : (List<DragItem>) state.items) {
            if (item != null && item.anchored) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each non-null id goes to notifyListeners on the workspace model. If the model lookup returns
     * null, nothing is notified, and an empty set does nothing beyond the lookup.
     */
    public final void refreshDroppedFolders(HashSet ids) {
        WorkspaceManager model = LauncherUtils2.getWorkspaceModel((ComponentContext) this.cache, "DraggingPlayerRender.notifyPostDropFolderRefresh", true);
        if (model == null) {
            return;
        }
        Iterator iterator = ids.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Long id = (Long) iterator.next();
            if (id == null) {
                continue;
            } else {
                model.notifyListeners(id.longValue());
            }
        }
    }

    // 收集拖放后需要刷新的文件夹并通知刷新，有锚定项时等待回调或超时后再刷新
    public final void collectAndRefreshFolders() {
        PlayerScope scope = ((BaseLauncherActivity) (ComponentContext) this.cache).launcherHost.touchController.touchState;
        // Computed before the view stack is cleared below, since the choice of refresh path
        // depends on it.
        boolean hasHovering = this.hasHoveringTarget();
        HashSet ids = new HashSet();

        Iterator cardIterator = ((DragController2) scope.dragController).viewStack.iterator();
        while (true) {
            if (!cardIterator.hasNext()) {
                ((CardAdapter) scope.cardAdapter).restoreDraggingItems(((DragController2) scope.dragController).viewStack);

                DragController2 stack = ((DragController2) scope.dragController);
                stack.viewStack.clear();
                stack.draggedKeys.clear();
                break;
            }
            Card card = (Card) cardIterator.next();
            if (!(card instanceof Deletable)) {
                continue;
            }
            LauncherItemEntity metaData = ((Deletable) card).getMetaData();
            // A card counts only when its metadata has itemType 5000 and the model's deskIndex
            // still holds an entry of kind 5000 for that id.
            if (metaData != null && metaData.itemType == 5000) {
                WorkspaceManager model = LauncherUtils2.getWorkspaceModel((ComponentContext) this.cache, "DraggingPlayerRender.collectPostDropFolderRefreshIds", true);
                if (model == null) {
                    continue;
                }
                LauncherItemEntity item = model.deskIndex.get(metaData.id);
                if (item == null || item.kind != 5000) {
                    continue;
                }
                ids.add(item.id);
            }
        }

        // With no anchored item, or with no folder ids, the folders are notified and postRefresh
        // is scheduled straight away.
        if (!hasHovering) {
            this.refreshDroppedFolders(ids);
            this.postRefresh();
            return;
        }
        if (ids.isEmpty()) {
            this.refreshDroppedFolders(ids);

            this.postRefresh();
            return;
        }
        // The counter starts at the id count, and null ids are subtracted at once because no
        // callback is registered for them. The flag and counter are shared with each callback.
        AtomicInteger atomicInteger = new AtomicInteger(ids.size());
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        HashMap hashMap = new HashMap();
        Iterator idIterator = ids.iterator();
        while (true) {
            if (!idIterator.hasNext()) {
                break;
            }
            Long id = (Long) idIterator.next();
            if (id == null) {
                atomicInteger.decrementAndGet();
                continue;
            }
            ExecutionWrapper callback = new ExecutionWrapper(this, atomicInteger, atomicBoolean, 19);
            hashMap.put(id, callback);
            HashMap callbacks = LargeFolderIcon.bitmapCache;
            // bitmapCache maps a folder id to its list of pending callbacks. Access is
            // synchronized on the map, and a list is created on first use of an id.
            synchronized (callbacks) {
                List list = (List) callbacks.get(id);
                if (list == null) {
                    list = new ArrayList();
                    callbacks.put(id, list);
                }
                list.add(callback);
            }
        }
        this.refreshDroppedFolders(ids);

        // compareAndSet lets only one path claim the refresh. The immediate path runs when the
        // counter is already zero, for example when every id was null; otherwise a task holding
        // the flag and the callback map is posted for 1200 ms later.
        if (atomicInteger.get() <= 0 && atomicBoolean.compareAndSet(false, true)) {
            this.postRefresh();
            return;
        }
        ThreadUtils.runOnMainDelayed(new ExecutionWrapper(this, atomicBoolean, hashMap, 20), 1200);
    }

    /**
     * Queues ActionTask3 with code 26 on the main thread with a delay of zero.
     */
    public final void postRefresh() {
        Runnable task = new ActionTask3(26, this);

        ThreadUtils.runOnMainDelayed(task, 0);
    }

    /**
     * Despite its name, it subtracts rootView's on-screen position, turning raw screen coordinates
     * into coordinates local to rootView; for example, raw (300,900) with rootView at (0,100)
     * gives (300,800).
     */
    public final PointF toScreenPoint(float px, float py) {
        int[] location = new int[2];
        this.rootView.getLocationOnScreen(location);
        return new PointF(px - location[0], py - location[1]);
    }

    public final void animateBackToCenter(Drawable drawable, float rawX, float rawY) {
        PointF pointF = toScreenPoint(rawX, rawY);

        float dx = this.center.x - drawable.getBounds().width() / 2.0f;
        float screenX = pointF.x;
        dx -= screenX;
        float dy = this.center.y - drawable.getBounds().height() / 2.0f;
        float screenY = pointF.y;
        // This is the distance from the touch point to the spot that centres the drawable on
        // center.
        int distance = (int) Math.sqrt(Math.pow(dy - screenY, 2) + Math.pow(dx, 2));
        // The duration is 250 ms plus one ms per 3 dp of distance; for example, 300 px with 3 dp
        // equal to 9 px gives 250 + 33 = 283 ms. dipToPx(3) must not be zero.
        int extra = distance / AppUtils5.dipToPx(3.0f);
        int duration = extra + 250;
        ValueAnimator ofFloat = ValueAnimator.ofFloat(pointF.x, this.center.x - drawable.getBounds().width() / 2.0f);
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(pointF.y, this.center.y - drawable.getBounds().height() / 2.0f);
        ofFloat.setDuration(duration);
        ofFloat2.setDuration(duration);

        PointF pointF2 = new PointF();
        PointF pointF3 = new PointF();

        // Two ValueAnimators with the same duration write into pointF2 through FloatUpdater with 0
        // and with 1, and the TimeAnimator's listener receives pointF2 along with pointF3.
        ofFloat.addUpdateListener(new FloatUpdater(0, pointF2));
        ofFloat.start();
        ofFloat2.addUpdateListener(new FloatUpdater(1, pointF2));
        ofFloat2.start();


        TimeAnimator animator = new TimeAnimator();
        TimeInterpolator interpolator = InterpolatorFactory.getInterpolator(1.0f);
        animator.setInterpolator(interpolator);
        animator.setTimeListener(new FlyAnimationListener(this, pointF3, drawable, duration, pointF2, animator));
        animator.start();

        // TaskRunnable code 9 is posted only after all three animators have started.
        ThreadUtils.runOnMain(new TaskRunnable(9, this, drawable));

    }

    /**
     * Must run before drawItems or any method that reads center, items, itemsById or hoverTargets.
     * It reads density from the host, so the host cast to BaseActivity must succeed.
     */
    @Override
    public final void setupPaints() {
        Paint text = new Paint();
        this.textPaint = text;
        text.setTextSize(30.0f);
        this.textPaint.setColor(-1);
        this.density = ((BaseActivity) (ComponentContext) this.cache).displayMetrics.density;

        // Colour -1 is opaque white.
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.borderPaint = fill;
        fill.setStyle(Paint.Style.FILL);
        this.borderPaint.setColor(-14776091);

        Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint = stroke;
        stroke.setStyle(Paint.Style.STROKE);
        this.strokePaint.setColor(-1);
        // Stroke width and label size are multiplied by density, so they stay at 1 dp and 15.5 dp;
        // the 30 text size is in raw pixels.
        this.strokePaint.setStrokeWidth(this.density * 1.0f);

        Paint labelText = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.labelPaint = labelText;
        labelText.setColor(-1);
        this.labelPaint.setTextAlign(Paint.Align.CENTER);
        this.labelPaint.setFakeBoldText(true);
        this.labelPaint.setTextSize(this.density * 15.5f);

        Point point = new Point();
        this.center = point;

        ArrayList itemList = new ArrayList();
        this.items = itemList;

        HashMap idMap = new HashMap();
        this.itemsById = idMap;

        this.hoverTargets = new ArrayList();
    }

    public DraggingPlayerRender(ComponentContext host) {
        super(host);
        // setupPaints runs right after super, so the paints and containers exist before any draw.
        setupPaints();
    }
}
