/*
 * Full-screen overlay for the launcher's edit mode: it inflates a layout of action rows, a blurred
 * panel and two frame buttons, and paints a preview of dragged items on the overlay's own canvas.
 * bindSlot must run first, because it creates editViews and stackPreview, and every other method
 * dereferences them. onSelect receives selection events that move, fill, settle or clear the drag
 * preview, or switch between the panel and the frame buttons; most branches then request a redraw,
 * and onDraw paints the preview from stackPreview's state. handleTouch routes raw touches to the
 * action rows while the panel accepts touches. hideMenu and showMenu keep the panel and the two
 * frames in step.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.system.blur.container.FrameLayoutOnBlur;

import java.util.ArrayList;
import java.util.Iterator;

public final class EditModeOverlay extends AnimatedComponent {

    /**
     * View holder built in bindSlot from the inflated layout; it is null until then, so every
     * other method assumes bindSlot has already run.
     */
    public IconLoader editViews;
    /**
     * Resting vertical offset of the blurred panel; hideMenu parks the hidden panel 6 dp above it,
     * whether it hides at once or animates.
     */
    public float baseTranslationY;
    /**
     * Gates handleTouch: a press can start on an action row only while this is true, and hideMenu
     * clears it.
     */
    public boolean blurTouched;
    /**
     * Drag preview renderer created in bindSlot; onSelect updates its centre, items and drag
     * state, and onDraw paints from it.
     */
    public DraggingPlayerRender stackPreview;
    /**
     * Action row pressed at ACTION_DOWN, kept until UP or CANCEL so that its pressed state can be
     * cleared and, on UP, its click performed.
     */
    public View pressedView;
    /**
     * Set true only by selection kind 8; kinds 6, 7 and 9 clear it.
     */
    public boolean menuShown;

    public EditModeOverlay(int slot, ComponentContext componentContext) {
        super(slot, componentContext);
    }

    @Override
    public final boolean allowsSwipe() {
        return false;
    }

    @Override
    public final Integer getTintColor() {
        return null;
    }

    @Override
    public final long getTimeout() {
        return 0L;
    }

    @Override
    public final int getLayoutId() {
        return 3;
    }

    /**
     * Inflates the edit-mode layout into attachedView, checks the required children, builds
     * editViews, wires the click listeners and creates stackPreview. If any child is missing it
     * stops with that child's resource name instead of leaving the overlay half bound.
     */
    @Override
    public final void bindSlot(int slotId, ContextWrapperView container) {
        ComponentContext componentContext = this.componentContext;
        LayoutInflater inflater = LayoutInflater.from((Context) context);
        WindowContainerView root = attachedView;
        inflater.inflate(R.layout.edit_mode_window_layout, root);

        // Every view of the layout must be present; the last id looked up is reported if one is missing.
        int missingId = R.id.activate_widget_center;
        FrameLayout activateWidgetCenter = (FrameLayout) ViewBindings.findChildViewById(root, R.id.activate_widget_center);
        if (activateWidgetCenter != null) {
            missingId = R.id.edit_action_add_widget;
            LinearLayout addWidget = (LinearLayout) ViewBindings.findChildViewById(root, R.id.edit_action_add_widget);
            if (addWidget != null) {
                missingId = R.id.edit_action_change_wallpaper;
                LinearLayout changeWallpaper = (LinearLayout) ViewBindings.findChildViewById(root, R.id.edit_action_change_wallpaper);
                if (changeWallpaper != null) {
                    missingId = R.id.edit_action_customize;
                    LinearLayout customize = (LinearLayout) ViewBindings.findChildViewById(root, R.id.edit_action_customize);
                    if (customize != null) {
                        missingId = R.id.edit_action_launcher_settings;
                        LinearLayout launcherSettings = (LinearLayout) ViewBindings.findChildViewById(root, R.id.edit_action_launcher_settings);
                        if (launcherSettings != null) {
                            missingId = R.id.edit_action_manage_pages;
                            LinearLayout managePages = (LinearLayout) ViewBindings.findChildViewById(root, R.id.edit_action_manage_pages);
                            if (managePages != null) {
                                missingId = R.id.edit_action_menu;
                                FrameLayoutOnBlur actionMenu = (FrameLayoutOnBlur) ViewBindings.findChildViewById(root, R.id.edit_action_menu);
                                if (actionMenu != null) {
                                    missingId = R.id.edit_mode_done;
                                    FrameLayout done = (FrameLayout) ViewBindings.findChildViewById(root, R.id.edit_mode_done);
                                    if (done != null) {
                                        missingId = R.id.edit_mode_done_pill;
                                        if ((TextView) ViewBindings.findChildViewById(root, R.id.edit_mode_done_pill) != null) {
                                            missingId = R.id.edit_mode_edit_pill;
                                            TextView editPill = (TextView) ViewBindings.findChildViewById(root, R.id.edit_mode_edit_pill);
                                            if (editPill != null) {
                                                // Reached only when all ten lookups succeed; the
                                                // done pill is checked for presence but is not
                                                // passed on to the holder.
                                                editViews = new IconLoader(root, activateWidgetCenter, addWidget, changeWallpaper,
                                                        customize, launcherSettings, managePages, actionMenu, done, editPill, 1);

                                                // Each ClickListener gets this overlay and a
                                                // distinct index from 0 to 6, one per clickable
                                                // view.
                                                done.setOnClickListener(new ClickListener(this, 0));
                                                ((FrameLayout) editViews.callbacks).setOnClickListener(new ClickListener(this, 1));

                                                // Styling reads editViews, so it must follow the
                                                // holder's construction.
                                                applyBlurStyle();
                                                // Two rows depend on the workspace:
                                                // editViews.requestCounter shows only when the dock
                                                // holds no items, and editViews.dataSource only when
                                                // the workspace is a WidgetScreen.
                                                BaseLauncherActivity activity = (BaseLauncherActivity) componentContext;
                                                ((LinearLayout) editViews.requestCounter).setVisibility(activity.getWorkspace().getDockItemCount() == 0 ? View.VISIBLE : View.GONE);
                                                ((LinearLayout) editViews.dataSource).setVisibility((activity.getWorkspace() instanceof WidgetScreen) ? View.VISIBLE : View.GONE);

                                                ((LinearLayout) editViews.keyIds).setOnClickListener(new ClickListener(this, 2));
                                                ((LinearLayout) editViews.requestCounter).setOnClickListener(new ClickListener(this, 3));
                                                ((LinearLayout) editViews.dataSource).setOnClickListener(new ClickListener(this, 4));
                                                ((LinearLayout) editViews.requestIds).setOnClickListener(new ClickListener(this, 5));
                                                ((LinearLayout) editViews.config).setOnClickListener(new ClickListener(this, 6));

                                                // The blurred panel starts hidden at once, without
                                                // animation.
                                                hideMenu(false);
                                                // Views flagged as not drawing skip their own
                                                // onDraw; clearing the flag lets attachedView draw
                                                // when the postInvalidate calls in onSelect ask for
                                                // it.
                                                attachedView.setWillNotDraw(false);
                                                // The preview starts in the animating mode with no
                                                // cached count. itemCount -1 never equals a list
                                                // size, so the first draw with two or more items
                                                // computes the badge label and radius.
                                                DraggingPlayerRender render = new DraggingPlayerRender(componentContext);
                                                render.itemCount = -1;
                                                render.label = "";
                                                render.touchX = 0.0F;
                                                render.animating = true;
                                                render.rootView = attachedView;
                                                stackPreview = render;

                                                // With 2 to 6 dock items the editViews.callbacks
                                                // frame is removed and the panel stays hidden; any
                                                // other count, including 0, 1 or more than 6, leaves
                                                // the frame as inflated.
                                                switch (activity.getWorkspace().getDockItemCount()) {
                                                    case 2:
                                                    case 3:
                                                    case 4:
                                                    case 5:
                                                    case 6:
                                                        ((FrameLayout) editViews.callbacks).setVisibility(View.GONE);
                                                        hideMenu(false);
                                                        break;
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
        // missingId holds the id of the first view whose lookup returned null, so the message
        // names exactly that view.
        Checks.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Styles the blurred panel with a blur radius taken from IconEditHelper's level-3 size, 24 dp
     * rounded corners and the black_40 colour resource.
     */
    public final void applyBlurStyle() {
        ((FrameLayoutOnBlur) editViews.metadata).applyBlurRadius(IconEditHelper.getIconSizeForLevel(3));
        ((FrameLayoutOnBlur) editViews.metadata).setCornerRadius(AppUtils5.dipToPx(24F));
        ((FrameLayoutOnBlur) editViews.metadata).setColor(((Context) context).getColor(R.color.black_40));
    }

    /**
     * Makes both frames fully transparent and then hands each to AnimationHelper.animateScaleIn,
     * so they enter from invisible.
     */
    @Override
    public final void onItem(OverlayEvent event) {
        ArrayList views = new ArrayList();
        views.add((FrameLayout) editViews.taskRunner);
        views.add((FrameLayout) editViews.callbacks);
        for (Iterator m = views.iterator(); m.hasNext(); ) {
            ((View) m.next()).setAlpha(0.0F);
        }
        for (Iterator m = views.iterator(); m.hasNext(); ((View) m.next()).setAlpha(0.0F))
            ;
        AnimationHelper.animateScaleIn((FrameLayout) editViews.taskRunner);
        AnimationHelper.animateScaleIn((FrameLayout) editViews.callbacks);
    }

    /**
     * Dispatches on selectionEvent.kind. The payload's type depends on the kind, so each branch
     * casts it to its own type; kinds outside 0 to 11 do nothing.
     */
    @Override
    public final void onSelect(OverlayEvent selectionEvent) {
        Context ctx = (Context) context;
        if (selectionEvent == null && CoreApplication.instance.isDebuggable()) {
            return;
        }

        switch (selectionEvent.kind) {
            case 0:
            case 2:
                // Kinds 0 and 2 carry a Point. stackPreview.toScreenPoint maps it, and the rounded
                // result becomes the preview centre that onDraw uses; a mapped (10.6, 20.4), for
                // example, gives the centre (11, 20).
                Point point = (Point) selectionEvent.payload;
                PointF center = stackPreview.toScreenPoint(point.x, point.y);
                stackPreview.center.set(Math.round(center.x), Math.round(center.y));
                attachedView.postInvalidate();
                break;

            case 1:
                // Kind 1 carries a ParcelableInfo whose type selects how the dragged item becomes
                // a preview drawable, before the shared redraw at the end of the branch.
                ParcelableInfo contentjson = (ParcelableInfo) selectionEvent.payload;
                switch (contentjson.type) {
                    case 0:
                        TextData textdata = (TextData) ((TextHolder) contentjson).extras;
                        androidx.appcompat.widget.AppCompatTextView textpreviewview2 = new androidx.appcompat.widget.AppCompatTextView(ctx);
                        textpreviewview2.setBackgroundColor(textdata.backgroundColor);
                        textpreviewview2.setText(textdata.text);
                        textpreviewview2.setTextColor(textdata.textColor);
                        break;

                    // These types are all previewed from their bitmap.
                    case 1:
                    case 7:
                    case 9:
                    case 10:
                    case 11:
                    case 13:
                        BitmapItem bitmapitem = (BitmapItem) ((ImageHolder) contentjson).extras;
                        // Without a bitmap there is nothing to preview, so the method returns
                        // before the redraw.
                        if (bitmapitem == null || bitmapitem.bitmap == null) {
                            return;
                        }
                        Drawable drawable = new BitmapDrawable(ctx.getResources(), bitmapitem.bitmap);
                        // Bounds equal the bitmap's pixel size, and animateBackToCenter receives
                        // the item's stored position.
                        drawable.setBounds(0, 0, bitmapitem.bitmap.getWidth(), bitmapitem.bitmap.getHeight());
                        stackPreview.animateBackToCenter(drawable, bitmapitem.positionX, bitmapitem.positionY);
                        break;

                    case 8:
                        // Type 8 is an app widget, and its preview size comes from the provider's
                        // minimum size, counted in 70 dp cells.
                        AppWidgetInfoParcelable appwidgetinfoparcelable = (AppWidgetInfoParcelable) ((ParcelableState) contentjson).extras;

                        if (appwidgetinfoparcelable == null || appwidgetinfoparcelable.providerInfo == null) {
                            Logger5.logIssue("skip preview widget mock because provider info is null");
                            return;
                        }
                        Drawable drawable1 = WidgetUtils.getWidgetPreview(appwidgetinfoparcelable.providerInfo).drawable;
                        // The minimum sizes are converted to pixels and then to cell spans by
                        // WidgetUtils.computeSpan.
                        int minHeight = AppUtils5.dpToPx(appwidgetinfoparcelable.providerInfo.minHeight);
                        int minWidth = AppUtils5.dpToPx(appwidgetinfoparcelable.providerInfo.minWidth);
                        int hSpan = WidgetUtils.computeSpan(minHeight);
                        int wSpan = WidgetUtils.computeSpan(minWidth);

                        int viewWidth;
                        int viewHeight;

                        // With a known intrinsic size the preview keeps the drawable's aspect
                        // ratio and fixes the side with the larger span to 70 dp per cell, or the
                        // height on a tie. For example, a ratio of 2.0 with wSpan 4 and hSpan 2
                        // gives a width of 4 × 70 dp and half that height.
                        if (drawable1.getIntrinsicWidth() > 0 && drawable1.getIntrinsicHeight() > 0) {
                            float ratio = (drawable1.getIntrinsicWidth() * 1.0F) / drawable1.getIntrinsicHeight();
                            if (hSpan < wSpan) {
                                viewWidth = AppUtils5.dipToPx(70F) * wSpan;
                                viewHeight = (int) ((float) viewWidth / ratio);
                            } else {
                                viewHeight = AppUtils5.dipToPx(70F) * hSpan;
                                viewWidth = (int) ((float) viewHeight * ratio);
                            }
                        } else {
                            // Drawables with no intrinsic size report -1, so they fill the span
                            // grid exactly instead.
                            viewWidth = wSpan * AppUtils5.dipToPx(70F);
                            viewHeight = hSpan * AppUtils5.dipToPx(70F);
                        }
                        drawable1.setBounds(new Rect(0, 0, viewWidth, viewHeight));
                        stackPreview.animateBackToCenter(drawable1, appwidgetinfoparcelable.positionX, appwidgetinfoparcelable.positionY);
                        break;

                    default:
                        // Unhandled types are only logged; the redraw below still runs.
                        Logger5.logIssue("need mockItem: " + contentjson.type);
                        break;
                }
                attachedView.postInvalidate();
                return;

            case 3:
                // Kind 3 hands the renderer a drag state and leaves the animating mode, so onDraw
                // switches to drawItems.
                ListWithOffset listwithoffset = (ListWithOffset) selectionEvent.payload;
                stackPreview.animating = false;
                stackPreview.dragState = listwithoffset;
                View decorview = stackPreview.rootView;
                if (listwithoffset != null && listwithoffset.items != null) {
                    // Item coordinates arrive in screen space and are made relative to the root
                    // view. Anchored items are shifted by its window position and the others by
                    // its screen position; an unanchored baseX of 500 with the view at screen x 40
                    // becomes 460.
                    int[] location_rooView = new int[2];
                    int[] location_window = new int[2];
                    decorview.getLocationOnScreen(location_rooView);
                    decorview.getLocationInWindow(location_window);
                    for (int i = 0; i < listwithoffset.items.size(); i++) {
                        DragItem backdropitem = (DragItem) listwithoffset.items.get(i);
                        if (backdropitem == null) {
                            continue;
                        }
                        if (backdropitem.anchored) {
                            backdropitem.anchorX = backdropitem.anchorX - (float) location_window[0];
                            backdropitem.anchorY = backdropitem.anchorY - (float) location_window[1];
                            continue;
                        }
                        backdropitem.baseX = backdropitem.baseX - location_rooView[0];
                        backdropitem.baseY = backdropitem.baseY - location_rooView[1];
                    }
                }
                // Whether a hover target exists is read now and passed to a task posted on the
                // main thread.
                boolean flag = stackPreview.hasHoveringTarget();
                ThreadUtils.runOnMain(new ActionRunnable10(3, stackPreview, flag));
                attachedView.postInvalidate();
                return;

            case 4:
                // Kind 4 iterates a copy of the hover animators, so the renderer's own list is
                // already empty while each animator is cancelled; folders are then refreshed.
                DraggingPlayerRender stackpreview = stackPreview;
                ArrayList arraylist = new ArrayList(stackpreview.hoverTargets);
                stackpreview.hoverTargets.clear();
                Iterator iterator = arraylist.iterator();
                while (iterator.hasNext()) {
                    ValueAnimator valueanimator = (ValueAnimator) iterator.next();
                    valueanimator.cancel();
                }

                stackpreview.collectAndRefreshFolders();
                attachedView.postInvalidate();
                return;

            case 5:
                // Kind 5 posts an AnimateStackTask with the backdrop bitmap and its position. A
                // missing holder, item or bitmap skips both the task and the redraw.
                ImageHolder backdrop_holder = (ImageHolder) selectionEvent.payload;
                if (backdrop_holder != null && backdrop_holder.extras != null) {
                    BitmapItem backdrop_bitmap = (BitmapItem) backdrop_holder.extras;
                    if (backdrop_bitmap.bitmap != null) {
                        BitmapDrawable drawable2 = new BitmapDrawable(ctx.getResources(), backdrop_bitmap.bitmap);
                        drawable2.setBounds(0, 0, backdrop_bitmap.bitmap.getWidth(), backdrop_bitmap.bitmap.getHeight());
                        ThreadUtils.runOnMain(new AnimateStackTask(stackPreview, backdrop_bitmap.positionX, backdrop_bitmap.positionY, drawable2));
                        attachedView.postInvalidate();
                        return;
                    }
                    break;
                }
                break;

            // Kinds 6 and 9 behave the same: they clear menuShown and restore the frames through
            // showMenu.
            case 6:
                menuShown = false;
                showMenu();
                break;

            // Kind 7 hides the panel at once and makes editViews.primary transparent.
            case 7:
                menuShown = false;
                hideMenu(false);
                ((View) editViews.primary).setAlpha(0.0F);
                break;

            // Kind 8 fades the editViews.callbacks frame out over 180 ms with its clicks disabled
            // first, and shows the editViews.taskRunner frame at full opacity and clickable.
            case 8:
                menuShown = true;
                hideMenu(false);
                ((View) editViews.primary).setAlpha(1.0F);
                ((FrameLayout) editViews.callbacks).setClickable(false);
                ((FrameLayout) editViews.callbacks).animate().cancel();
                ((FrameLayout) editViews.callbacks).animate().alpha(0.0F).setDuration(180L).setInterpolator(InterpolatorFactory.getInterpolator(2F)).setListener(new BlurFadeListener(this, 0)).start();
                ((FrameLayout) editViews.taskRunner).animate().cancel();
                ((FrameLayout) editViews.taskRunner).setAlpha(1.0F);
                ((FrameLayout) editViews.taskRunner).setVisibility(View.VISIBLE);
                ((FrameLayout) editViews.taskRunner).setClickable(true);
                break;

            case 9:
                menuShown = false;
                showMenu();
                break;

            // Kinds 10 and 11 hide and show the whole overlay; INVISIBLE keeps its layout space.
            case 10:
                ((BlurLayout) attachedView).setVisibility(View.INVISIBLE);
                break;

            case 11:
                ((BlurLayout) attachedView).setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Pausing ends edit mode through the edit-mode controller and resets the touch state's mode to
     * 0.
     */
    @Override
    public final void onPause() {
        BaseLauncherActivity activity = (BaseLauncherActivity) this.componentContext;
        ((EditModeController) activity.launcherHost.touchController.touchState.editMode).endEditMode();
        activity.launcherHost.touchController.touchState.mode = 0;
    }

    /**
     * Hides the blurred panel either at once or with a 180 ms fade and a 6 dp upward slide, ending
     * at the same alpha and offset either way. The running animation and its listener are cleared
     * first, and blurTouched and clicks are turned off immediately, so handleTouch stops routing
     * presses even before a fade ends.
     */
    public final void hideMenu(boolean animated) {
        blurTouched = false;
        ((FrameLayoutOnBlur) editViews.metadata).animate().cancel();
        ((FrameLayoutOnBlur) editViews.metadata).animate().setListener(null);
        ((FrameLayoutOnBlur) editViews.metadata).setClickable(false);

        // Only the immediate path sets GONE here; the animated path leaves visibility to the
        // BlurFadeListener attached below.
        if (!animated) {
            ((FrameLayoutOnBlur) editViews.metadata).setAlpha(0.0F);
            ((FrameLayoutOnBlur) editViews.metadata).setTranslationY(baseTranslationY - AppUtils5.dipToPx(6F));
            ((FrameLayoutOnBlur) editViews.metadata).setVisibility(View.GONE);
            return;
        }
        ((FrameLayoutOnBlur) editViews.metadata).animate()
                .alpha(0.0F)
                .translationY(baseTranslationY - AppUtils5.dipToPx(6F))
                .setDuration(180L)
                .setInterpolator(InterpolatorFactory.getInterpolator(2F))
                .setListener(new BlurFadeListener(this, 2))
                .start();
    }

    /**
     * Restores the normal controls: primary is made opaque, the panel is hidden, and the
     * editViews.taskRunner frame is shown and clickable. The editViews.callbacks frame follows the
     * same dock rule as bindSlot: it is removed for 2 to 6 dock items and otherwise fades in from
     * 0 over 180 ms.
     */
    public final void showMenu() {
        ((View) editViews.primary).setAlpha(1.0F);
        hideMenu(false);

        BaseLauncherActivity activity = (BaseLauncherActivity) this.componentContext;
        switch (activity.getWorkspace().getDockItemCount()) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                ((FrameLayout) editViews.callbacks).setAlpha(0.0F);
                ((FrameLayout) editViews.callbacks).setVisibility(View.GONE);
                ((FrameLayout) editViews.callbacks).setClickable(false);
                break;

            default:
                ((FrameLayout) editViews.callbacks).animate().cancel();
                ((FrameLayout) editViews.callbacks).animate().setListener(null);
                ((FrameLayout) editViews.callbacks).setAlpha(0.0F);
                ((FrameLayout) editViews.callbacks).setVisibility(View.VISIBLE);
                ((FrameLayout) editViews.callbacks).setClickable(true);
                ((FrameLayout) editViews.callbacks).animate().alpha(1.0F).setDuration(180L).setInterpolator(InterpolatorFactory.getInterpolator(2F)).start();
                break;
        }
        ((FrameLayout) editViews.taskRunner).animate().cancel();
        ((FrameLayout) editViews.taskRunner).setAlpha(1.0F);
        ((FrameLayout) editViews.taskRunner).setVisibility(View.VISIBLE);
        ((FrameLayout) editViews.taskRunner).setClickable(true);
    }

    /**
     * Drives the five action rows by hand from raw touch events. DOWN picks the first row under
     * the finger, MOVE keeps its pressed look in step with whether the finger stays inside, and UP
     * clicks it only if the finger is still inside. A DOWN outside the panel, or any DOWN while
     * blurTouched is false, drops the press and hides the panel with animation.
     */
    public final void handleTouch(MotionEvent event) {
        int action = event.getActionMasked();
        View actionViews[] = {
                (LinearLayout) editViews.keyIds, (LinearLayout) editViews.requestCounter, (LinearLayout) editViews.dataSource,
                (LinearLayout) editViews.requestIds, (LinearLayout) editViews.config
        };

        View targetView = null;
        for (View view : actionViews) {
            if (isTouchInside(view, event)) {
                targetView = view;
                break;
            }
        }

        boolean blurTouch = blurTouched && isTouchInside((FrameLayoutOnBlur) editViews.metadata, event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (!blurTouch) {
                    if (pressedView != null) {
                        pressedView.setPressed(false);
                        pressedView = null;
                    }
                    hideMenu(true);
                    return;
                }

                // A DOWN on the panel but between rows stores null here, so the following MOVE and
                // UP events do nothing.
                pressedView = targetView;
                updatePressState(pressedView, event, true);
                break;

            case MotionEvent.ACTION_MOVE:
                if (pressedView != null) {
                    updatePressState(pressedView, event, isTouchInside(pressedView, event));
                }
                break;

            case MotionEvent.ACTION_UP:
                // Both values are captured before pressedView is cleared, because the click must
                // reach the view pressed at DOWN.
                boolean inside = pressedView != null && isTouchInside(pressedView, event);
                View toClick = pressedView;

                if (pressedView != null) {
                    pressedView.setPressed(false);
                    pressedView = null;
                }

                if (inside) {
                    toClick.performClick();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                if (pressedView != null) {
                    pressedView.setPressed(false);
                    pressedView = null;
                }
                break;
        }
    }

    /**
     * Hit-tests in screen coordinates by comparing the view's global visible rect with the raw
     * pointer position. Only visible parts can match; a null, hidden or fully clipped view returns
     * false.
     */
    public static boolean isTouchInside(View view, MotionEvent event) {
        if (view == null || view.getVisibility() != View.VISIBLE) return false;
        Rect rect = new Rect();
        if (view.getGlobalVisibleRect(rect)) {
            return rect.contains((int) event.getRawX(), (int) event.getRawY());
        }
        return false;
    }

    /**
     * Moves the drawable hotspot to the touch point, relative to the view's visible rect, before
     * setting the pressed state. For example, raw (300, 820) on a rect at (100, 800) gives the
     * hotspot (200, 20).
     */
    public static void updatePressState(View v, MotionEvent event, boolean pressed) {
        if (v == null) return;
        Rect rect = new Rect();
        if (v.getGlobalVisibleRect(rect)) {
            v.drawableHotspotChanged(event.getRawX() - rect.left, event.getRawY() - rect.top);
        }
        v.setPressed(pressed);
    }

    /**
     * Has two modes. While stackPreview.animating is set, it draws each item itself plus a count
     * badge; otherwise it delegates to drawItems with the drag state's items in two passes, the
     * flag true and then false.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        if (stackPreview.animating) {
            int count = stackPreview.items.size();
            // The negative and positive Float.MAX_VALUE seed the bounding box, which only the
            // untracked items extend.
            float maxX = -3.4028235E+38F;
            float maxY = -3.4028235E+38F;
            float minX = Float.MAX_VALUE;
            float minY = Float.MAX_VALUE;

            for (int i = 0; i < count; i++) {
                RenderItem item = (RenderItem) stackPreview.items.get(i);
                int saved = canvas.save();
                float w = item.width;
                android.graphics.drawable.Drawable d = item.drawable;
                float h = item.height;
                float left, top, scale;
                // Items without a tracked point are centred on stackPreview.center plus their own
                // offset and drawn 1.137 times larger. Tracked items use their stored point and
                // scale from 1 at touchY 0 up to about 1.137 at touchY 1.
                if (!stackPreview.itemsById.containsKey(d)) {
                    float cx = stackPreview.center.x - (w / 2.0f);
                    left = cx + item.offset.x;
                    float cy = stackPreview.center.y - (h / 2.0f);
                    top = cy + item.offset.y;
                    float right = left + w;
                    float bottom = top + h;
                    if (left < minX) minX = left;
                    if (top < minY) minY = top;
                    if (right > maxX) maxX = right;
                    if (bottom > maxY) maxY = bottom;
                    scale = 1.137f;
                } else {
                    PointF pt = (PointF) stackPreview.itemsById.get(d);
                    if (pt == null) continue;
                    left = pt.x;
                    top = pt.y;
                    scale = 1.0f + (stackPreview.touchY * 0.13699996f);
                }
                canvas.translate(left, top);
                canvas.scale(scale, scale, w / 2.0f, h / 2.0f);
                d.draw(canvas);
                canvas.restoreToCount(saved);
            }

            // The badge appears only for two or more items and sits on the top-right corner of the
            // bounding box, pushed outward by 5% of its radius.
            if (count > 1) {
                // Label and radius are recomputed only when the count changes. The radius is the
                // larger of 10 dp and half the text width plus 6 dp; at density 2, a 20 px label
                // gives max(20, 22) = 22.
                if (stackPreview.itemCount != count) {
                    stackPreview.itemCount = count;
                    String label = String.valueOf(count);
                    stackPreview.label = label;
                    float dens = stackPreview.density;
                    stackPreview.touchX = Math.max(dens * 10.0f, (stackPreview.labelPaint.measureText(label) / 2.0f) + (6.0f * dens));
                }
                float r = stackPreview.touchX;
                float offset = 0.05f * r;
                float bcx = maxX + offset;
                float bcy = minY - offset;

                canvas.drawCircle(bcx, bcy, r, stackPreview.borderPaint);
                canvas.drawCircle(bcx, bcy, stackPreview.touchX, stackPreview.strokePaint);

                android.graphics.Paint.FontMetrics fm = stackPreview.labelPaint.getFontMetrics();
                // The baseline is derived from the font's ascent and descent and the badge centre
                // y, and the text is drawn at the badge centre x.
                float textY = NumberUtils.centerBaseline(fm.ascent, fm.descent, 2.0f, bcy);
                canvas.drawText(stackPreview.label, bcx, textY, stackPreview.labelPaint);
            }
        } else {
            // In this mode dragState must already be set; onSelect kind 3 sets it together with
            // clearing animating.
            ArrayList out = stackPreview.dragState.items;
            int itemsCount = out.size();
            int totalItems = stackPreview.items.size();
            stackPreview.drawItems(canvas, out, itemsCount, totalItems, true);
            stackPreview.drawItems(canvas, out, itemsCount, totalItems, false);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        ThemePackageUtils.applyWindowInsetsFlags(attachedView, 1);
    }
}
