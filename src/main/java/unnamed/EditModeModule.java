/*
 * Runs an edit-mode overlay window. bindTouchHelper inflates the layout, gathers its buttons and
 * blur menu into editViews and creates the folderPreview renderer, and the other methods then read
 * both. onItemChanged dispatches overlay events by kind: some update the drag preview and request
 * a redraw, and others switch the buttons and blur menu between edit states. onDrawContent paints
 * the preview, showing the dragged items around the drop point with a count badge while dragging,
 * and the stored drop items afterwards. onTouchEvent hit-tests raw touch coordinates against the
 * blur menu entries and handles pressed state and clicks by hand.
 */
package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.system.blur.container.FrameLayoutOnBlur;

import java.util.ArrayList;
import java.util.List;

public final class EditModeModule extends ComponentBase2 {

    /**
     * Assigned in bindTouchHelper; nearly every other method dereferences it.
     */
    public EditModeViews editViews;
    /**
     * Its dragging flag decides which branch onDrawContent takes.
     */
    public DraggingPlayerRender folderPreview;
    /**
     * Set true by event kind 8 and false by kinds 6, 7 and 9.
     */
    public boolean editActive;
    /**
     * Gate for the menu hit test in onTouchEvent; setBlurShown clears it.
     */
    public boolean blurTouchable;
    /**
     * Base for the blur menu's hidden translation; setBlurShown places the menu 6 dp above it.
     */
    public float hiddenOffsetY;
    /**
     * Menu entry pressed at ACTION_DOWN, or null when none is pressed.
     */
    public View pressedView;

    public EditModeModule(WindowHost activityContext, int windowType) {
        super(activityContext, windowType);
    }

    /**
     * Compares the event's raw coordinates with the view's global visible rectangle. Returns false
     * for a null view, a view that is not VISIBLE, or one with no visible area.
     */
    public static boolean isTouchInside(View view, MotionEvent event) {
        if (view == null) return false;
        if (view.getVisibility() != View.VISIBLE) return false;
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) return false;
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    /**
     * The hotspot is set relative to the top-left of the visible rectangle, so the press effect
     * starts under the finger. With no visible area the hotspot step is skipped but pressed is
     * still applied. A null view is ignored, so callers can pass an unset pressedView.
     */
    public static void setViewPressed(View view, MotionEvent event, boolean pressed) {
        if (view == null) return;
        Rect rect = new Rect();
        if (view.getGlobalVisibleRect(rect)) {
            view.drawableHotspotChanged(
                    event.getRawX() - rect.left,
                    event.getRawY() - rect.top);
        }
        view.setPressed(pressed);
    }

    @Override
    public final int getContentType() {
        return 3;
    }

    @Override
    public final void onItemChanged(OverlayEvent dataUpdate) {
        Context context = (Context) this.context;
        if (dataUpdate == null && DnaLauncherApp.instance.isDebuggable()) return;
        int kind = dataUpdate.kind;
        Parcelable payload = dataUpdate.payload;
        // Kinds 0 and 2 move the drop point, 1 and 5 hand drawables to the preview, 3 delivers the
        // drop, 4 cancels, and 6 to 9 switch the edit controls. Any other kind is ignored.
        switch (kind) {
            case 0:
            case 2: {
                // mapToLocal converts the sender's point into the preview's space. The result is
                // rounded for the integer dropPoint, so 10.6 becomes 11. onDrawContent centres
                // dragged items on this point.
                Point point = (Point) payload;
                PointF localPoint = folderPreview.mapToLocal(point.x, point.y);
                folderPreview.dropPoint.set(Math.round(localPoint.x), Math.round(localPoint.y));
                attachedView.postInvalidate();
                break;
            }

            case 1: {
                PayloadHolder holder = (PayloadHolder) payload;
                // The holder's kind picks the mock: 0 builds a text item, six bitmap kinds share
                // one path, 8 builds a widget preview, and any other kind is reported.
                int levelType = holder.kind;
                if (levelType == 0) {
                    ParcelableState3Holder parcelableState3 =
                            (ParcelableState3Holder) holder;

                    TextItemView itemView = new TextItemView(context);
                    ParcelableState3 state = (ParcelableState3) parcelableState3.payload;
                    itemView.setBackgroundColor(state.flags);
                    itemView.setText(state.label);
                    itemView.setTextColor(state.priority);
                } else if (levelType == 1
                        || levelType == 7
                        || levelType == 9
                        || levelType == 10
                        || levelType == 11
                        || levelType == 13) {
                    ParcelableState4 parcelableState4 = (ParcelableState4) holder;
                    BitmapParcelable bp = (BitmapParcelable) parcelableState4.payload;
                    // The break also skips the redraw request at the end of this case.
                    if (bp == null || bp.bitmap == null) {
                        break;
                    }
                    Drawable drawable = new BitmapDrawable(context.getResources(), bp.bitmap);
                    // Bounds equal the bitmap's pixel size, so the drawable draws unscaled before
                    // the preview's own scaling.
                    drawable.setBounds(0, 0, bp.bitmap.getWidth(), bp.bitmap.getHeight());
                    folderPreview.animateBackToCenter(drawable, bp.x, bp.y);
                } else if (levelType == 8) {
                    ProviderInfoHolder holder2 = (ProviderInfoHolder) holder;
                    ProviderInfo info = (ProviderInfo) holder2.payload;
                    if (info != null) {
                        AppWidgetProviderInfo providerInfo = info.providerInfo;
                        if (providerInfo != null) {
                            final Drawable drawable = WidgetUtils.getWidgetPreview(providerInfo).drawable;
                            // Rows come from the minimum height and columns from the minimum
                            // width, each converted to dp and turned into a cell count.
                            int rowCount = WidgetUtils.getCellSpan(LauncherUtils.pxToDp(providerInfo.minHeight));
                            int colCount = WidgetUtils.getCellSpan(LauncherUtils.pxToDp(providerInfo.minWidth));
                            int spanWidth = LauncherUtils.dpToPxInt(70.0f);
                            int spanHeight = LauncherUtils.dpToPxInt(70.0f);
                            int finalWidth, finalHeight;

                            // Fit the preview to the widget's cell span, keeping its aspect ratio
                            if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                                float aspectRatio = (drawable.getIntrinsicWidth() * 1.0f) / drawable.getIntrinsicHeight();
                                // The longer side of the span is filled and the other side follows
                                // the preview's aspect ratio. For example, if 70 dp is 210 px, a 4
                                // by 2 widget with a 2:1 preview gets width 840 and height 420.
                                // With equal rows and columns the height is filled instead.
                                if (rowCount < colCount) {
                                    int maxWidth = spanWidth * colCount;
                                    finalWidth = maxWidth;
                                    finalHeight = (int) (finalWidth / aspectRatio);
                                } else {
                                    int maxHeight = spanHeight * rowCount;
                                    finalHeight = maxHeight;
                                    finalWidth = (int) (finalHeight * aspectRatio);
                                }
                            } else {
                                // A preview with no intrinsic size falls back to the full span.
                                finalWidth = spanWidth * colCount;
                                finalHeight = spanHeight * rowCount;
                            }

                            drawable.setBounds(new Rect(0, 0, finalWidth, finalHeight));
                            folderPreview.animateBack(
                                    drawable,
                                    info.x,
                                    info.y
                            );
                            attachedView.postInvalidate();
                            // Returning here skips the error report below, which runs only when
                            // the info or its provider is null; that path also requests no redraw.
                            return;
                        }
                    }
                    ErrorReporter.report("skip preview widget mock because provider info is null");
                    return;
                } else {
                    // Unhandled kinds are reported but still reach the redraw below.
                    String error = "need mockItem: " + levelType;
                    ErrorReporter.report(error);
                }
                attachedView.postInvalidate();
                break;
            }

            case 3: {
                DropPayload dropPayload = (DropPayload) payload;
                // Clearing dragging switches onDrawContent from the live drag branch to drawing
                // the stored drop data.
                folderPreview.dragging = false;
                folderPreview.dropInfo = dropPayload;
                View hostView = folderPreview.hostView;
                if (dropPayload != null) {
                    List items = dropPayload.items;
                    if (items != null) {
                        // Make the drop item coordinates relative to the host view
                        int[] screenLocation = new int[2];
                        int[] windowLocation = new int[2];
                        // Each item is shifted by the host's location in the same space its own
                        // coordinates use, as chosen by inWindow. For example, a screen x of 500
                        // with the host at screen x 120 becomes 380.
                        hostView.getLocationOnScreen(screenLocation);
                        hostView.getLocationInWindow(windowLocation);
                        for (int index = 0; index < items.size(); index++) {
                            DropItem item = (DropItem) items.get(index);
                            if (item != null) {
                                if (item.inWindow) {
                                    item.windowX -= (float) windowLocation[0];
                                    item.windowY -= (float) windowLocation[1];
                                } else {
                                    item.screenX -= screenLocation[0];
                                    item.screenY -= screenLocation[1];
                                }
                            }
                        }
                    }
                }
                // The animate flag is read before posting, and the posted runnable receives it
                // together with the preview.
                boolean animateDrop = folderPreview.shouldAnimateDrop();
                ThreadUtils.post(new ActionRunnable(6, folderPreview, animateDrop));
                attachedView.postInvalidate();
                break;
            }

            case 4:
                folderPreview.cancelDrag();
                attachedView.postInvalidate();
                break;

            case 5: {
                // Every null check leaves through break without a redraw. Only a present bitmap
                // posts the animate-back work and requests a redraw.
                PayloadHolder holder = (ParcelableState4) payload;
                if (holder != null) {
                    if (holder.payload != null) {
                        BitmapParcelable bitmapParcelable = (BitmapParcelable) holder.payload;
                        if (bitmapParcelable.bitmap != null) {
                            BitmapDrawable drawable =
                                    new BitmapDrawable(context.getResources(), bitmapParcelable.bitmap);
                            drawable.setBounds(0, 0, bitmapParcelable.bitmap.getWidth(), bitmapParcelable.bitmap.getHeight());
                            ThreadUtils.post(new AnimateBackRunnable(
                                    folderPreview,
                                    bitmapParcelable.x,
                                    bitmapParcelable.y,
                                    drawable
                            ));
                            attachedView.postInvalidate();
                            break;
                        }
                    }
                }
                break;
            }

            case 6:
                // Kinds 6 and 9 behave identically: they leave edit mode and bring the controls
                // back.
                editActive = false;
                restoreButtons();
                break;

            case 7:
                // The menu hides at once and the whole root turns transparent; nothing of the
                // overlay shows until an event restores the alpha.
                editActive = false;

                setBlurShown(false);
                ((View) editViews.root).setAlpha(0f);
                break;

            case 8:
                // The centre button stops taking clicks before its 180 ms fade starts, so it
                // cannot be tapped while fading. Its earlier animation is cancelled first so the
                // two fades do not overlap.
                editActive = true;

                setBlurShown(false);
                ((View) editViews.root).setAlpha(1f);
                ((FrameLayout) editViews.activateWidgetCenter).setClickable(false);
                ((FrameLayout) editViews.activateWidgetCenter).animate().cancel();
                ((FrameLayout) editViews.activateWidgetCenter).animate().alpha(0f)
                        .setDuration(180L)
                        .setInterpolator(InterpolatorCache.getPathInterpolator(2f))
                        .setListener(new FadeAnimatorListener(this, 0))
                        .start();
                ((FrameLayout) editViews.doneButton).animate().cancel();
                ((FrameLayout) editViews.doneButton).setAlpha(1f);
                ((FrameLayout) editViews.doneButton).setVisibility(View.VISIBLE);
                ((FrameLayout) editViews.doneButton).setClickable(true);
                break;

            case 9:
                editActive = false;
                restoreButtons();
                break;

            default:
                break;
        }
    }

    @Override
    public final void onDestroyState() {
        // Clears the handler of the model's window session and resets its counter to zero.
        WindowHost activityContext = (WindowHost) this.activityContext;
        LauncherModel model = (LauncherModel) activityContext;
        ModelHolder holder = model.modelHolder;
        ((FingerprintTask3) holder.windowState.session.handler).clear();
        holder.windowState.session.counter = 0;
    }

    @Override
    public final long getDurationMillis() {
        return 0L;
    }

    @Override
    public final void bindTouchHelper(int touchHelperMode, ContextTask task) {
        WindowHost activityCtx = (WindowHost) this.activityContext;

        LayoutInflater.from((Context) this.context).inflate(
                R.layout.edit_mode_window_layout,
                attachedView
        );
        // missingId always holds the ID of the lookup under way. If any lookup returns null, the
        // error names that first missing view and every later lookup is skipped.
        int missingId = R.id.activate_widget_center;
        FrameLayout activateWidgetCenter =
                (FrameLayout) ViewLookup.findChildViewById(attachedView, R.id.activate_widget_center);
        if (activateWidgetCenter != null) {
            missingId = R.id.edit_action_add_widget;
            LinearLayout addWidget =
                    (LinearLayout) ViewLookup.findChildViewById(attachedView, R.id.edit_action_add_widget);
            if (addWidget != null) {
                missingId = R.id.edit_action_change_wallpaper;
                LinearLayout changeWallpaper =
                        (LinearLayout) ViewLookup.findChildViewById(attachedView, R.id.edit_action_change_wallpaper);
                if (changeWallpaper != null) {
                    missingId = R.id.edit_action_customize;
                    LinearLayout customize =
                            (LinearLayout) ViewLookup.findChildViewById(attachedView, R.id.edit_action_customize);
                    if (customize != null) {
                        missingId = R.id.edit_action_launcher_settings;
                        LinearLayout launcherSettings =
                                (LinearLayout) ViewLookup.findChildViewById(attachedView, R.id.edit_action_launcher_settings);
                        if (launcherSettings != null) {
                            missingId = R.id.edit_action_manage_pages;
                            LinearLayout managePages =
                                    (LinearLayout) ViewLookup.findChildViewById(attachedView, R.id.edit_action_manage_pages);
                            if (managePages != null) {
                                missingId = R.id.edit_action_menu;
                                FrameLayoutOnBlur blurMenu =
                                        (FrameLayoutOnBlur) ViewLookup.findChildViewById(attachedView, R.id.edit_action_menu);
                                if (blurMenu != null) {
                                    missingId = R.id.edit_mode_done;
                                    FrameLayout doneButton =
                                            (FrameLayout) ViewLookup.findChildViewById(attachedView, R.id.edit_mode_done);
                                    if (doneButton != null) {
                                        missingId = R.id.edit_mode_done_pill;
                                        // The done pill is only checked for presence and is not
                                        // kept.
                                        if ((TextView) ViewLookup.findChildViewById(attachedView, R.id.edit_mode_done_pill) != null) {
                                            missingId = R.id.edit_mode_edit_pill;
                                            TextView editPill =
                                                    (TextView) ViewLookup.findChildViewById(attachedView, R.id.edit_mode_edit_pill);
                                            if (editPill != null) {
                                                editViews = new EditModeViews(attachedView, activateWidgetCenter,
                                                        addWidget, changeWallpaper, customize, launcherSettings,
                                                        managePages, blurMenu, doneButton, editPill, 1);

                                                // One listener class serves every button, told apart
                                                // by index: 0 for done, 1 for the centre button, and
                                                // 2 to 6 for the menu entries.
                                                doneButton.setOnClickListener(new DnaClickListener(this, 0));
                                                ((FrameLayout) editViews.activateWidgetCenter)
                                                        .setOnClickListener(new DnaClickListener(this, 1));
                                                applyBlurStyle();

                                                int type = ((LauncherModel) activityCtx).modelHolder.dataSource.getState();
                                                LinearLayout view = (LinearLayout) editViews.customize;
                                                // Customize shows only when the data source reports
                                                // state 0.
                                                int visibility = (type == 0) ? View.VISIBLE : View.GONE;
                                                view.setVisibility(visibility);

                                                view = (LinearLayout) editViews.managePages;
                                                // Manage pages shows only for a BaseDataSource5
                                                // source; the visibility constant is stored back
                                                // into type.
                                                type =
                                                        ((LauncherModel) activityCtx).modelHolder.dataSource instanceof BaseDataSource5 ?
                                                                View.VISIBLE :
                                                                View.GONE;
                                                view.setVisibility(type);

                                                ((LinearLayout) editViews.addWidget).setOnClickListener(new DnaClickListener(this, 2));
                                                ((LinearLayout) editViews.customize).setOnClickListener(new DnaClickListener(this, 3));
                                                ((LinearLayout) editViews.managePages).setOnClickListener(new DnaClickListener(this, 4));
                                                ((LinearLayout) editViews.changeWallpaper).setOnClickListener(new DnaClickListener(this, 5));
                                                ((LinearLayout) editViews.launcherSettings).setOnClickListener(new DnaClickListener(this, 6));

                                                setBlurShown(false);

                                                // Clearing willNotDraw lets attachedView run its own
                                                // drawing step, which the preview needs.
                                                attachedView.setWillNotDraw(false);
                                                DraggingPlayerRender render = new DraggingPlayerRender(activityCtx);
                                                // An offsetX of -1 never equals an item count, so
                                                // the first badge always computes its text and size.
                                                // The host view set here is the one whose location
                                                // kind 3 subtracts.
                                                render.offsetX = -1;
                                                render.tag = "";
                                                render.progress = 0.0f;
                                                render.dragging = true;
                                                render.hostView = attachedView;
                                                folderPreview = render;

                                                type = ((LauncherModel) activityCtx).modelHolder.dataSource.getState();
                                                // State 2 hides the centre button, as restoreButtons
                                                // does.
                                                if (type == 2) {
                                                    ((FrameLayout) editViews.activateWidgetCenter).setVisibility(View.GONE);
                                                    setBlurShown(false);
                                                }
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null.
        ErrorReporter.throwNullPointer("Missing required view with ID: "
                .concat(attachedView.getResources().getResourceName(missingId)));
    }

    public final void applyBlurStyle() {
        ((FrameLayoutOnBlur) editViews.blurMenu).applyBlurRadius(WallpaperEditorFragment.blurRadiusFor(3));
        ((FrameLayoutOnBlur) editViews.blurMenu).setCornerRadius(LauncherUtils.dpToPxInt(24.0f));
        ((FrameLayoutOnBlur) editViews.blurMenu).setColor(((Context) context).getColor(R.color.black_40));
    }

    @Override
    public final void resetViews(OverlayEvent dataUpdate) {
        // Both round buttons are reset to scale 0 and alpha 0 before being passed to
        // FadeAnimations.showView.
        View[] circleViews = {(FrameLayout) editViews.doneButton, (FrameLayout) editViews.activateWidgetCenter};
        for (View circleView : circleViews) {
            com.lanravik.core.utils.ViewUtils.setScale(circleView, 0.0f);
        }

        ((FrameLayout) editViews.doneButton).setAlpha(0f);
        ((FrameLayout) editViews.activateWidgetCenter).setAlpha(0f);

        FadeAnimations.showView((FrameLayout) editViews.doneButton);
        FadeAnimations.showView((FrameLayout) editViews.activateWidgetCenter);
    }

    @Override
    public final void onHide() {
        CompatUtils.hideSystemBars(attachedView);
    }

    @Override
    public final void onDrawContent(Canvas canvas) {
        if (folderPreview.dragging) {
            int count = folderPreview.items.size();
            // Bounds are seeded with Float.MAX_VALUE or its negative so the first item replaces
            // them. Going by the updates below, minStartX ends as the smallest top, startY as the
            // largest right edge, startX as the largest bottom and groupStartY as the smallest
            // left.
            float minStartX = 3.4028235E38f;
            float startY = -3.4028235E38f;
            float startX = -3.4028235E38f;
            float groupStartY = Float.MAX_VALUE;
            int i = 0;
            while (i < count) {
                DragItem dragItem = (DragItem) folderPreview.items.get(i);
                int size = canvas.save();
                int drawableCount = dragItem.width;
                Drawable drawable = dragItem.drawable;
                float progressScale = (float) drawableCount;
                float drawableHeight = (float) dragItem.height;
                float startX1;
                float startY1;
                float scale;
                // Items with no pending position follow the drop point, shifted by their own
                // offset, and are drawn at 1.137 times their size.
                if (!folderPreview.pendingRefreshes.containsKey(drawable)) {
                    // For example, drop x 300, width 100 and offset x 20 give a left edge of 300 -
                    // 50 + 20 = 270 and a right edge of 370.
                    startX1 = ((folderPreview.dropPoint.x - (progressScale / 2.0f)) + dragItem.offset.x);
                    startY1 = ((folderPreview.dropPoint.y - (drawableHeight / 2.0f)) + dragItem.offset.y);
                    float progressEndX = startX1 + progressScale;
                    float progressStartY = startY1 + drawableHeight;
                    if (startX1 < groupStartY) {
                        groupStartY = startX1;
                    }
                    if (startY1 < minStartX) {
                        minStartX = startY1;
                    }
                    if (progressEndX > startY) {
                        startY = progressEndX;
                    }
                    if (progressStartY > startX) {
                        startX = progressStartY;
                    }
                    scale = 1.137f;
                } else {
                    // Pending items are drawn at their stored point and do not count toward the
                    // badge bounds. Their scale runs from 1.0 at targetX 0 to about 1.137 at
                    // targetX 1. For a null point, i is advanced before continue so the loop still
                    // ends.
                    PointF pendingPoint = (PointF) folderPreview.pendingRefreshes.get(drawable);
                    if (pendingPoint == null) {
                        i++;
                        continue;
                    }
                    startX1 = pendingPoint.x;
                    startY1 = pendingPoint.y;
                    scale = 1.0f + (folderPreview.targetX * 0.13699996f);
                }
                canvas.translate(startX1, startY1);
                // The scale pivots on the item's centre, so it grows in place.
                canvas.scale(scale, scale, progressScale / 2.0f, drawableHeight / 2.0f);
                drawable.draw(canvas);
                canvas.restoreToCount(size);
                i++;
            }
            // Count badge at the top right corner of the dragged group
            if (count > 1) {
                // The label and badge size are rebuilt only when the item count changes. At
                // density 3 with text 20 px wide, the size is max(30, 10 + 18) = 30.
                if (folderPreview.offsetX != count) {
                    folderPreview.offsetX = count;
                    folderPreview.tag = String.valueOf(count);
                    float baseSize = folderPreview.density * 10.0f;
                    float measuredWidth = folderPreview.labelPaint.measureText(folderPreview.tag) / 2.0f;
                    float padding = 6.0f * folderPreview.density;
                    folderPreview.progress = Math.max(baseSize, measuredWidth + padding);
                }
                // The centre sits just outside the top-right corner of the bounds, offset by 5% of
                // the radius on each axis, which is 1.5 px for a radius of 30.
                float circleRadius = folderPreview.progress * 0.05f;
                float circleCenterX = startY + circleRadius;
                float circleCenterY = minStartX - circleRadius;
                canvas.drawCircle(circleCenterX, circleCenterY, folderPreview.progress, folderPreview.fillPaint);
                canvas.drawCircle(circleCenterX, circleCenterY, folderPreview.progress, folderPreview.strokePaint);
                Paint.FontMetrics fontMetrics = folderPreview.labelPaint.getFontMetrics();
                // Subtracting the mean of ascent and descent centres the text vertically on the
                // circle.
                float baseline = circleCenterY - ((fontMetrics.ascent + fontMetrics.descent) / 2.0f);
                canvas.drawText(folderPreview.tag, circleCenterX, baseline, folderPreview.labelPaint);
                return;
            }
            return;
        }
        // After a drop, nothing is drawn until drop data with an item list exists.
        if (folderPreview.dropInfo == null || folderPreview.dropInfo.items == null) {
            return;
        }
        ArrayList<DropItem> items = folderPreview.dropInfo.items;
        int dropItemCount = items.size();
        int dragItemCount = folderPreview.items.size();
        // The items are drawn in two passes, first with the flag true and then false, so the
        // second pass lands on top.
        folderPreview.drawItems(canvas, items, dropItemCount, dragItemCount, true);
        folderPreview.drawItems(canvas, items, dropItemCount, dragItemCount, false);
    }

    @Override
    public final boolean isSwipeable() {
        return false;
    }

    @Override
    public final Integer computeAccentColor() {
        return null;
    }

    /**
     * Only the first menu entry under the finger counts. Actions other than down, move, up and
     * cancel are ignored.
     */
    public final void onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        View[] menuItems = {
                (LinearLayout) editViews.addWidget,
                (LinearLayout) editViews.customize,
                (LinearLayout) editViews.managePages,
                (LinearLayout) editViews.changeWallpaper,
                (LinearLayout) editViews.launcherSettings
        };

        View hitView = null;
        for (View item : menuItems) {
            if (isTouchInside(item, event)) {
                hitView = item;
                break;
            }
        }

        FrameLayoutOnBlur blurMenu = (FrameLayoutOnBlur) editViews.blurMenu;
        boolean touchInBlur = blurTouchable && isTouchInside(blurMenu, event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A down inside the menu presses the entry under it, which is none on the menu
                // background. A down outside clears any press and fades the menu out.
                if (touchInBlur) {
                    pressedView = hitView;
                    setViewPressed(pressedView, event, true);
                } else {
                    if (pressedView != null) {
                        pressedView.setPressed(false);
                        pressedView = null;
                    }
                    setBlurShown(true);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // The press follows the finger: it turns off when the finger leaves the entry and
                // back on when it returns.
                if (pressedView != null) {
                    boolean stillInside = isTouchInside(pressedView, event);
                    setViewPressed(pressedView, event, stillInside);
                }
                break;

            case MotionEvent.ACTION_UP: {
                // A click fires only if the release is inside the entry pressed at down. The press
                // is cleared before performClick, so the listener sees the entry unpressed.
                boolean shouldClick = false;
                if (pressedView != null) {
                    shouldClick = isTouchInside(pressedView, event);
                }
                View clickedView = pressedView;
                if (pressedView != null) {
                    pressedView.setPressed(false);
                    pressedView = null;
                }
                if (shouldClick && clickedView != null) {
                    clickedView.performClick();
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
                // Cancel drops the press without clicking.
                if (pressedView != null) {
                    pressedView.setPressed(false);
                    pressedView = null;
                }
                break;
        }
    }

    // Hides the blur menu, with a fade-out animation when animate is true
    public final void setBlurShown(boolean animate) {
        // Touch is turned off at once even on the animated path, so the menu stops reacting while
        // it fades. The listener is cleared because the view's animator keeps it between runs.
        blurTouchable = false;
        ((FrameLayoutOnBlur) editViews.blurMenu).animate().cancel();
        ((FrameLayoutOnBlur) editViews.blurMenu).animate().setListener(null);
        ((FrameLayoutOnBlur) editViews.blurMenu).setClickable(false);
        if (!animate) {
            ((FrameLayoutOnBlur) editViews.blurMenu).setAlpha(0f);
            float translationY = hiddenOffsetY - LauncherUtils.dpToPxInt(6.0f);
            ((FrameLayoutOnBlur) editViews.blurMenu).setTranslationY(translationY);
            ((FrameLayoutOnBlur) editViews.blurMenu).setVisibility(View.GONE);
            return;
        }

        ((FrameLayoutOnBlur) editViews.blurMenu).animate().alpha(0f)
                .translationY(hiddenOffsetY - LauncherUtils.dpToPxInt(6.0f))
                .setDuration(180L)
                .setInterpolator(InterpolatorCache.getPathInterpolator(2f))
                .setListener(new FadeAnimatorListener(this, 2))
                .start();
    }

    /**
     * The root is made opaque, the menu hidden at once, the centre button set by the data source
     * state, and the done button shown immediately.
     */
    public final void restoreButtons() {
        ((View) editViews.root).setAlpha(1f);
        setBlurShown(false);

        WindowHost activityContext = (WindowHost) this.activityContext;
        LauncherModel model = (LauncherModel) activityContext;
        ModelHolder holder = model.modelHolder;
        int type = holder.dataSource.getState();
        // Otherwise the button becomes clickable at alpha 0 and fades in over 180 ms.
        if (type == 2) {
            ((FrameLayout) editViews.activateWidgetCenter).setAlpha(0f);
            ((FrameLayout) editViews.activateWidgetCenter).setVisibility(View.GONE);
            ((FrameLayout) editViews.activateWidgetCenter).setClickable(false);
        } else {
            ((FrameLayout) editViews.activateWidgetCenter).animate().cancel();
            ((FrameLayout) editViews.activateWidgetCenter).animate().setListener(null);
            ((FrameLayout) editViews.activateWidgetCenter).setAlpha(0f);
            ((FrameLayout) editViews.activateWidgetCenter).setVisibility(View.VISIBLE);
            ((FrameLayout) editViews.activateWidgetCenter).setClickable(true);
            ((FrameLayout) editViews.activateWidgetCenter).animate()
                    .alpha(1f)
                    .setDuration(180L)
                    .setInterpolator(InterpolatorCache.getPathInterpolator(2f))
                    .start();
        }
        ((FrameLayout) editViews.doneButton).animate().cancel();
        ((FrameLayout) editViews.doneButton).setAlpha(1f);
        ((FrameLayout) editViews.doneButton).setVisibility(View.VISIBLE);
        ((FrameLayout) editViews.doneButton).setClickable(true);
    }
}
