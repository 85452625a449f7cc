/*
 * Shows a modal dialog window made of a dimmed full-screen root that holds one card, whose content
 * comes from a module chosen by the bound config's type. bindTouchHelper inflates the views,
 * bindState (reached from onDataUpdate or onItemChanged) installs a new NoticeViewConfig and
 * resets every per-dialog flag, rebuildDialog swaps the card and its content, and onResume plays
 * the enter animation. Centered cards animate in and out through animator delegates.
 * Bottom-gravity cards act as sheets that intercept and acceptsTouch let the user drag down to
 * close. Back presses, taps outside the card and downward drags start the exit, and dismiss
 * removes the window and runs the config's callback at most once.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanravik.launcher.R;
import com.system.blur.container.FrameLayoutOnBlur;

import java.util.HashMap;

public final class DialogModuleView extends ComponentBase2
        implements Loadable, TouchInterceptor {

    /**
     * Config of the currently bound dialog. Many methods fall back to built-in defaults while it
     * is null.
     */
    public NoticeViewConfig dialogInfo;
    public View dialogRoot;
    public FrameLayout dialogCard;
    public ValueAnimator animator;
    public ViewHolderFactory dialogModule;
    /**
     * Drawable resource last applied to the card. Zero means none has been applied, which makes
     * updateCardBackground set one.
     */
    public int backgroundRes;
    /**
     * Last color written to the root. animateBackground uses it as the start color, so a new fade
     * continues from wherever the previous one stopped.
     */
    public int backgroundColor = Color.TRANSPARENT;
    /**
     * Reused by isTouchInsideCard so hit tests allocate no Rect per touch event.
     */
    public final Rect visibleRect = new Rect();
    /**
     * Set by onResume so the enter animation plays once per bound config. bindState clears it.
     */
    public boolean shown;
    public boolean dismissing;
    /**
     * Set by postDelayedOnce. While set, a back press skips removing the DeleteDialog cached
     * target.
     */
    public boolean postPending;
    public boolean interactionLocked;
    public boolean moduleNotified;
    public boolean dismissCallbackRan;
    /**
     * Non-bottom gravity only: true while a gesture that began inside the card is being kept from
     * the views behind.
     */
    public boolean intercepting;
    /**
     * Bottom gravity only: true when the current gesture went down inside the card. acceptsTouch
     * ignores gestures without it.
     */
    public boolean tracking;
    public boolean dragging;
    public int touchSlop;
    public float downX;
    public float downY;
    /**
     * Card translation at ACTION_DOWN. Drag targets are measured from it, so a grab in
     * mid-animation does not jump.
     */
    public float startTranslationY;
    public VelocityTracker velocityTracker;

    public DialogModuleView(WindowHost host, int id) {
        super(host, id);
    }

    @Override
    public final void bindTouchHelper(int id, ContextTask container) {
        // The layout is inflated into the container and attached to it, then root and card are
        // looked up inside the container.
        Context context = getContext();
        LayoutInflater.from(context).inflate(R.layout.window_dna_dialog, container, true);
        dialogRoot = container.findViewById(R.id.dialog_root);
        dialogCard = (FrameLayout) container.findViewById(R.id.dialog_card);
        // The card setup below matches what rebuildDialog applies to a replacement card, so a
        // swapped card behaves the same.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dialogCard.setId(R.id.dialog_card);
        dialogCard.setClickable(true);
        dialogCard.setFocusable(true);
        dialogCard.setClipChildren(false);
        dialogCard.setClipToPadding(false);
        dialogCard.setClipToOutline(true);
        updateCardLayout();
        // The dim starts fully transparent until onResume fades it in.
        setBackgroundAlpha(0f);
        updateCardBackground();
        // The card is clickable, so it consumes its own taps. Only taps on the dimmed area outside
        // the card reach this listener and dismiss the dialog unless interaction is locked.
        dialogRoot.setOnClickListener(v -> {
            if (!interactionLocked) dismiss();
        });
        // Builds content only if a config is already bound. Otherwise bindState does it later.
        rebuildDialog();
    }

    @Override
    public final int getContentType() { return 10002; }

    @Override
    public final boolean onBackPressed() {
        // Always returns true, so back never passes through, even when the press is ignored
        // because an exit is running or interaction is locked.
        if (dismissing || interactionLocked) return true;
        dismissing = true;
        // moduleNotified makes onBind(this) run once per bound dialog, whether the dialog closes
        // through back, drag or dismiss.
        if (!moduleNotified && dialogModule != null) {
            moduleNotified = true;
            dialogModule.onBind(this);
        }
        // A pending posted action means the config's state is still in use, so the DeleteDialog
        // cached target is kept.
        if (!postPending && dialogInfo != null) {
            Parcelable state = dialogInfo.state;
            if (state instanceof DeleteDialog) {
                DeleteDialogUtils.removeCachedTarget(((DeleteDialog) state).meta);
            }
        }
        animateBackground(0f);
        if (dialogCard == null) {
            dismiss();
            return true;
        }
        // Bottom sheets slide out downward instead of playing the centered exit animator.
        if (isBottomGravity()) {
            animateOutDrag();
            return true;
        }
        // Centered exit: a ShowAnimator delegate with an anticipate interpolator over 350 ms.
        // DragAnimatorListener mode 1 receives its end.
        AnimatorConfig config = new AnimatorConfig();
        config.duration = 350L;
        config.baseValue = AppContext.getBaseValue((Context) contextHolder);
        config.interpolator = InterpolatorCache.getAnticipateInterpolator(0.7f);
        ViewDelegate animator = new ShowAnimator(dialogCard, 1);
        animator.stateHolder = config;
        animator.refreshView();
        animator.startAnimation(new DragAnimatorListener(this, 1));
        return true;
    }

    /**
     * Any exit path can call this. moduleNotified and dismissCallbackRan keep the module
     * notification and the callback to one run each per bound config.
     */
    @Override
    public final void dismiss() {
        if (!moduleNotified && dialogModule != null) {
            moduleNotified = true;
            dialogModule.onBind(this);
        }
        ((LocalWindowManager) ((BaseLauncherActivity) (WindowHost) contextHolder).getLauncherModel().windowManager)
                .removeWindow(new WindowContainerChange(16, 10002, -1, null));
        if (!dismissCallbackRan && dialogInfo != null && dialogInfo.dismissCallback != null) {
            dismissCallbackRan = true;
            // A failing callback is logged and swallowed, so the window removal above still
            // stands.
            try {
                dialogInfo.dismissCallback.run();
            } catch (RuntimeException e) {
                ViewHelper.logEvent("DialogModule", "dismiss callback failed: " + e.getMessage(), false);
            }
        }
    }

    @Override
    public final boolean acceptsTouch(MotionEvent event) {
        // Only gestures that intercept marked as tracking on a bottom sheet are handled. Every
        // other event gets false.
        if (!isBottomGravity() || dialogCard == null || interactionLocked || !tracking) return false;
        int action = event.getActionMasked();
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // Raw coordinates are used so the card's own translation does not shift the
                // measured finger position.
                float dy = event.getRawY() - downY;
                float target = startTranslationY + dy;
                if (target < 0f) {
                    // resist dragging the card above its resting position
                    target = Math.max(-dpToPx(48), target * 0.35f);
                }
                // Downward movement stops at the fully hidden position.
                target = Math.min(target, hiddenTranslationY());
                dialogCard.setTranslationY(target);
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (interactionLocked) {
                    animateBackToPosition();
                    resetTouchState();
                    return true;
                }
                float velocity = 0f;
                if (velocityTracker != null) {
                    // Velocity is in pixels per 200 ms, which is the unit the 30dp threshold below
                    // is compared against.
                    velocityTracker.computeCurrentVelocity(200);
                    velocity = velocityTracker.getYVelocity();
                }
                float translation = dialogCard.getTranslationY();
                // Closes on a fling or a far enough pull. At density 2 with a 600px card, the
                // distance threshold is max(96, 210) = 210px and the velocity threshold is 60px
                // per 200 ms, so a slow release at 150px springs back.
                float distanceThreshold = Math.max(dpToPx(48), dialogCard.getHeight() * 0.35f);
                boolean close = velocity > dpToPx(30) || translation > distanceThreshold;
                if (close) {
                    // Marks the exit so intercept ignores new gestures. animateOutDrag resets the
                    // touch state itself.
                    dismissing = true;
                    animateOutDrag();
                } else {
                    animateBackToPosition();
                    resetTouchState();
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                animateBackToPosition();
                resetTouchState();
                return true;
        }
        // Other actions, such as pointer up or down, are consumed only once a drag has begun.
        return dragging;
    }

    /**
     * Returns TRUE to take over the gesture, FALSE to keep it from the views behind,
     * or null to leave the event to default handling.
     */
    @Override
    public final Boolean intercept(MotionEvent event) {
        // Centered cards do not drag. They only keep gestures that start on the card away from the
        // views behind.
        if (!isBottomGravity()) {
            int actionMasked = event.getActionMasked();
            // Touch state is cleared on UP and CANCEL before the early return below, so a gesture
            // that ends while dismissing still releases the VelocityTracker.
            if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                resetTouchState();
            }
            if (dialogCard == null || dismissing) {
                intercepting = false;
                return null;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A down outside the card returns null, letting the root's click listener
                    // treat it as an outside tap.
                    intercepting = isTouchInsideCard(event);
                    return intercepting ? Boolean.FALSE : null;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    Boolean result = intercepting ? Boolean.FALSE : null;
                    intercepting = false;
                    return result;
                }
                default:
                    return intercepting ? Boolean.FALSE : null;
            }
        }
        // Bottom-sheet path. It is skipped while dismissing or locked, so no new drag can start
        // during an exit.
        if (dialogCard != null && !dismissing && !interactionLocked) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    tracking = isTouchInsideCard(event);
                    dragging = false;
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startTranslationY = dialogCard.getTranslationY();
                    if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
                    velocityTracker.clear();
                    velocityTracker.addMovement(event);
                    // Stops any running slide so the drag starts from the card's current
                    // translation.
                    dialogCard.animate().cancel();
                    // Down events are always kept from the views behind, even outside the card,
                    // because a drag is only decided on later moves.
                    return Boolean.FALSE;
                case MotionEvent.ACTION_MOVE: {
                    if (!tracking) return null;
                    if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // A drag starts once vertical travel passes the touch slop and is larger than
                    // horizontal travel. With slop 16, dx 5 and dy 20 start a drag, while dx 30
                    // and dy 20 do not.
                    if (!dragging && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                        dragging = true;
                        // TRUE hands the rest of the gesture over, and acceptsTouch then moves the
                        // card.
                        return Boolean.TRUE;
                    }
                    return dragging ? Boolean.TRUE : Boolean.FALSE;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    resetTouchState();
                    return null;
                default:
                    return null;
            }
        }
        int actionMasked = event.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            resetTouchState();
        }
        return null;
    }

    @Override
    public final Integer computeAccentColor() {
        return null;
    }

    @Override
    public final void onDataUpdate(OverlayEvent update) {
        bindState(update);
    }

    @Override
    public final void onItemChanged(OverlayEvent update) {
        bindState(update);
    }

    public final void bindState(OverlayEvent update) {
        // A null update or a payload of another type is logged and ignored, and the previous
        // dialog stays bound.
        Parcelable parcelable = update == null ? null : update.data;
        if (!(parcelable instanceof NoticeViewConfig)) {
            ViewHelper.logEvent("DialogModule", "missing dialog info", false);
            return;
        }
        dialogInfo = (NoticeViewConfig) parcelable;
        // Every per-dialog flag is reset so the new config can show, notify its module, run its
        // callback and post again.
        shown = false;
        postPending = false;
        dismissing = false;
        moduleNotified = false;
        dismissCallbackRan = false;
        interactionLocked = false;
        intercepting = false;
        resetTouchState();
        // Cancels a running dim fade so it cannot overwrite the zero alpha set next.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        setBackgroundAlpha(0f);
        // Clears transforms left by a drag or exit so the next enter animation starts from the
        // resting pose.
        if (dialogCard != null) {
            dialogCard.animate().cancel();
            dialogCard.setTranslationY(0f);
            dialogCard.setScaleX(1f);
            dialogCard.setScaleY(1f);
        }
        rebuildDialog();
    }

    @Override
    public final void onSizeChanged(int width, int height) {
        updateCardLayout();
    }

    @Override
    public final void onSettled(boolean night) {
        updateCardBackground();
    }

    @Override
    public final void onReset2() {
        updateCardLayout();
        updateCardBackground();
    }

    @Override
    public final void setCancelLocked(boolean hoisted) {
        // Locking drops an in-progress drag. intercept and acceptsTouch then refuse new ones until
        // unlocked.
        interactionLocked = hoisted;
        if (hoisted) resetTouchState();
    }

    @Override
    public final void animateOut() {
        // Ignored while locked. Otherwise the attached container handles the dismissal.
        if (!interactionLocked) {
            WindowContainerView container = attachedView;
            if (container != null) {
                container.notifyWindowDismiss();
            }
        }
    }

    @Override
    public final boolean isSwipeable() {
        return false;
    }

    @Override
    public final void onAlphaChanged(float alpha, boolean isAnimating) {
        if (dialogRoot != null) dialogRoot.setAlpha(alpha);
    }

    @Override
    public final void onResume() {
        // Runs once per bound config, and only after the card exists and the view is attached.
        if (shown || dialogCard == null || attachedView == null) return;
        shown = true;
        animateBackground(1f);
        if (isBottomGravity()) {
            dialogCard.animate().cancel();
            dialogCard.setScaleX(1f);
            dialogCard.setScaleY(1f);
            dialogCard.setAlpha(1f);
            clearBlurAlpha();
            // start off screen; the posted action slides the card in once laid out
            dialogCard.setTranslationY(hiddenTranslationY());
            dialogCard.post(this::animateBackToPosition);
            attachedView.animateProgress(0f, 1f, null);
            return;
        }
        // Centered entry uses a FadeAnimator delegate with the same timing as the centered exit.
        AnimatorConfig config = new AnimatorConfig();
        config.duration = 350L;
        config.baseValue = AppContext.getBaseValue((Context) contextHolder);
        config.interpolator = InterpolatorCache.getAnticipateInterpolator(0.7f);
        ViewDelegate animator = new FadeAnimator(dialogCard, 0);
        animator.stateHolder = config;
        animator.refreshView();
        // The blur overlay is made fully opaque before the card animates in.
        clearBlurAlpha();
        animator.startAnimation(new DragAnimatorListener(this, 0));
        attachedView.animateProgress(0f, 1f, null);
    }

    public final void rebuildDialog() {
        if (dialogRoot == null || dialogInfo == null) return;
        // The card is swapped only when the root is a FrameLayout. Otherwise the inflated card is
        // kept whatever the blur flag says.
        if (dialogRoot instanceof FrameLayout) {
            FrameLayout root = (FrameLayout) dialogRoot;
            boolean useBlur = dialogInfo.blurred;
            // A new card is built when there is none or when its class does not match the config's
            // blurred flag, since blur needs FrameLayoutOnBlur.
            if (dialogCard == null || useBlur != (dialogCard instanceof FrameLayoutOnBlur)) {
                FrameLayout card = useBlur ? new FrameLayoutOnBlur(getContext(), true) : new FrameLayout(getContext());
                card.setId(R.id.dialog_card);
                card.setClickable(true);
                card.setFocusable(true);
                card.setClipChildren(false);
                card.setClipToPadding(false);
                card.setClipToOutline(true);
                ViewGroup.LayoutParams oldParams = dialogCard == null ? null : dialogCard.getLayoutParams();
                FrameLayout.LayoutParams params;
                // Reuses the old card's layout params so position and gravity carry over, and
                // falls back to a centered full-width wrap-content layout.
                if (oldParams instanceof FrameLayout.LayoutParams) {
                    params = (FrameLayout.LayoutParams) oldParams;
                } else {
                    params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER;
                }
                if (dialogCard != null) root.removeView(dialogCard);
                dialogCard = card;
                // The new card has no background yet, so the cache is cleared and
                // updateCardBackground applies the drawable again.
                backgroundRes = 0;
                root.addView(dialogCard, params);
                updateCardLayout();
                updateCardBackground();
            }
        }
        if (dialogCard == null) return;
        int type = dialogInfo.type;
        ViewHolderFactory module;
        // Types 1, 2 and 4 map to fixed modules. Any other type needs an entry in the registry and
        // gets a RegisteredDialogModule.
        if (type == 1) {
            module = new ThemedDialogModule(14);
        } else if (type == 2) {
            // Type 2 is the edit-mode customize sheet (DnaClickListener 3 opens it on an empty desk).
            module = new EditCustomizePage();
        } else if (type == 4) {
            module = new AltDialogModule(4);
        } else {
            module = null;
            HashMap registry = DialogUtils.registeredTypes;
            RegisteredDialogType entry;
            // The registry map is shared, so reads lock on it.
            synchronized (registry) {
                entry = (RegisteredDialogType) registry.get(type);
            }
            if (entry != null) {
                module = new RegisteredDialogModule();
            }
        }
        // For an unsupported type, the method returns before clearing the card, so the previous
        // content and dialogModule stay in place.
        if (module == null) {
            ViewHelper.logEvent("DialogModule", "unsupported dialog type: " + dialogInfo.type, false);
            return;
        }
        dialogCard.removeAllViews();
        View content = module.createView(LayoutInflater.from(getContext()), dialogCard);
        int contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.LayoutParams contentParams = content.getLayoutParams();
        // Keeps the content's own fixed height when it declares one, and wraps otherwise. Width
        // always fills the card.
        if (contentParams != null && contentParams.height > 0) contentHeight = contentParams.height;
        dialogCard.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                contentHeight));
        // Set only after the content is attached, so dismiss and back notify the module that
        // actually built the visible content.
        dialogModule = module;
        updateCardLayout();
        // Keeps the dim hidden for a config that has not been shown yet.
        if (!shown) setBackgroundAlpha(0f);
        updateCardBackground();
        // Runs last, once the content is attached and the card is laid out and styled.
        module.restoreState(this, dialogInfo.state);
    }

    public final void updateCardLayout() {
        if (dialogCard == null) return;
        // Falls back to the display width before the container is attached or measured.
        int screenWidth = attachedView == null ? 0 : attachedView.getWidth();
        if (screenWidth <= 0) screenWidth = getResourcesCompat().getDisplayMetrics().widthPixels;
        int preferredWidthDp = dialogInfo == null ? 260 : dialogInfo.preferredWidthDp;
        int maxWidthDp = dialogInfo == null ? 380 : dialogInfo.maxWidthDp;
        int sideMarginDp = dialogInfo == null ? 56 : dialogInfo.sideMarginDp;
        int gravity = dialogInfo == null ? Gravity.CENTER : dialogInfo.gravity;
        // The config's topMarginDp serves as the edge margin for both top and bottom gravity.
        int bottomMarginDp = dialogInfo == null ? 0 : dialogInfo.topMarginDp;
        // The preferred width is clamped to the screen minus side margins and capped at the max.
        // With defaults at density 2 on a 1080px screen: max(520, 1080-112) = 968, then min(968,
        // 760) = 760px.
        int cardWidth = Math.min(Math.max(dpToPx(preferredWidthDp), screenWidth - dpToPx(sideMarginDp)), dpToPx(maxWidthDp));
        FrameLayout.LayoutParams params = dialogCard.getLayoutParams() instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) dialogCard.getLayoutParams()
                : new FrameLayout.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = cardWidth;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = gravity;
        // Margins apply only for a full TOP or BOTTOM gravity. CENTER (0x11) matches neither, so
        // both margins are zero.
        params.topMargin = (gravity & Gravity.TOP) == Gravity.TOP
                ? dpToPx(bottomMarginDp)
                : 0;
        params.bottomMargin = (gravity & Gravity.BOTTOM) == Gravity.BOTTOM
                ? dpToPx(bottomMarginDp)
                : 0;
        dialogCard.setLayoutParams(params);
        // Without a config, padding is 22dp on the sides and bottom and 32dp on top.
        dialogCard.setPadding(
                dpToPx(dialogInfo == null ? 22 : dialogInfo.paddingLeft),
                dpToPx(dialogInfo == null ? 32 : dialogInfo.paddingTop),
                dpToPx(dialogInfo == null ? 22 : dialogInfo.paddingRight),
                dpToPx(dialogInfo == null ? 22 : dialogInfo.paddingBottom));
    }

    public final void updateCardBackground() {
        if (dialogCard == null) return;
        int nextRes;
        // Configs that are not blurred get the opaque drawable. Blurred ones, and the no-config
        // case, get the themed drawable for type 1 and the blur drawable otherwise.
        if (dialogInfo == null || dialogInfo.blurred) {
            nextRes = dialogInfo != null && dialogInfo.type == 1
                    ? R.drawable.dna_dialog_themed_bg
                    : R.drawable.dna_dialog_blur_bg;
        } else {
            nextRes = R.drawable.dna_dialog_opaque_bg;
        }
        // Setting the resource only on change avoids reloading the drawable on every layout or
        // night-mode callback.
        if (backgroundRes != nextRes) {
            dialogCard.setBackgroundResource(nextRes);
            backgroundRes = nextRes;
        }
        // A blur card also gets its radius, 30dp corners and a tint that depends on the type.
        if (dialogCard instanceof FrameLayoutOnBlur) {
            FrameLayoutOnBlur blurCard = (FrameLayoutOnBlur) dialogCard;
            int radius = IconEditHelper.getIconSizeForLevel(3);
            int cornerRadius = dpToPx(30);
            int color = getContext().getColor(dialogInfo != null && dialogInfo.type == 1
                    ? R.color.menu_background_blur
                    : R.color.black_40);
            blurCard.applyBlurRadius(radius);
            blurCard.setCornerRadius(cornerRadius);
            blurCard.setColor(color);
        }
    }

    public final void animateBackground(float progress) {
        if (dialogRoot == null) return;
        // A new fade replaces the running one instead of competing with it.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        int color = dialogInfo == null ? Color.TRANSPARENT : dialogInfo.backgroundColor;
        // A fully transparent config color has nothing to fade, so it is applied at once.
        if (Color.alpha(color) == 0) {
            setBackgroundAlpha(progress);
            return;
        }
        // The fade runs from the last applied color to the config color scaled by progress. The
        // listeners receive both ends.
        int from = backgroundColor;
        int to = withAlpha(color, progress);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(350L);
        animator.setInterpolator(InterpolatorCache.getPathInterpolator(2f));
        animator.addUpdateListener(new BackgroundUpdateListener(this, from, to));
        animator.addListener(new BackgroundAnimatorListener(this, to));
        animator.start();
    }

    public final void setBackgroundAlpha(float progress) {
        if (dialogRoot == null) return;
        int color = dialogInfo == null ? Color.TRANSPARENT : dialogInfo.backgroundColor;
        // Recorded so the next animateBackground starts from this exact color.
        backgroundColor = withAlpha(color, progress);
        dialogRoot.setBackgroundColor(backgroundColor);
    }

    public static int withAlpha(int color, float progress) {
        // Progress is clamped to [0, 1] before scaling. An alpha of 200 gives 100 at 0.5 and stays
        // 200 at 1.5. RGB is kept.
        int alpha = Math.round(Color.alpha(color) * Math.max(0f, Math.min(1f, progress)));
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public final boolean isBottomGravity() {
        // Requires every bit of BOTTOM, so CENTER or CENTER_VERTICAL alone do not count.
        return dialogInfo != null && (dialogInfo.gravity & Gravity.BOTTOM) == Gravity.BOTTOM;
    }

    /** Translation that moves the card fully below the bottom edge. */
    public final float hiddenTranslationY() {
        // An unmeasured card is treated as 260dp tall, so the card still starts off screen before
        // the first layout.
        int height = dialogCard == null ? 0 : dialogCard.getHeight();
        if (height <= 0) height = dpToPx(260);
        int bottomMargin = 0;
        if (dialogCard != null && dialogCard.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            bottomMargin = ((FrameLayout.LayoutParams) dialogCard.getLayoutParams()).bottomMargin;
        }
        // Adds 24dp so shadows or overshoot stay out of view. A 600px card with a 32px margin at
        // density 2 gives 600 + 32 + 48 = 680px.
        return height + bottomMargin + dpToPx(24);
    }

    public final boolean isTouchInsideCard(MotionEvent event) {
        if (dialogCard == null || dialogCard.getVisibility() != View.VISIBLE) return false;
        Rect cardRect = visibleRect;
        // A card that is fully clipped or off screen counts as not touched.
        if (!dialogCard.getGlobalVisibleRect(cardRect)) return false;
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        return cardRect.contains(x, y);
    }

    public final void animateBackToPosition() {
        if (dialogCard == null) return;
        dialogCard.animate().cancel();
        // Springs the card back to rest. It also completes the bottom-sheet enter slide.
        // DragAnimatorListener mode 3 receives its end.
        dialogCard.animate()
                .translationY(0f)
                .setDuration(350L)
                .setInterpolator(InterpolatorCache.getPathInterpolator(2.5f))
                .setListener(new DragAnimatorListener(this, 3))
                .start();
    }

    public final int dpToPx(int dp) {
        // Rounds to the nearest pixel. At density 2.625, 48dp becomes 126px.
        return Math.round(dp * getResourcesCompat().getDisplayMetrics().density);
    }

    public final void animateOutDrag() {
        // With no card there is nothing to slide, so the window is closed at once.
        if (dialogCard == null) {
            dismiss();
            return;
        }
        dialogCard.animate().cancel();
        // Ends the drag gesture before the exit animation takes over.
        resetTouchState();
        // Slides the card below the bottom edge. DragAnimatorListener mode 2 receives its end.
        dialogCard.animate()
                .translationY(hiddenTranslationY())
                .setDuration(350L)
                .setInterpolator(InterpolatorCache.getPathInterpolator(2.5f))
                .setListener(new DragAnimatorListener(this, 2))
                .start();
    }

    public final void resetTouchState() {
        tracking = false;
        dragging = false;
        downX = 0f;
        downY = 0f;
        startTranslationY = 0f;
        // The tracker is recycled and set to null so later users obtain a fresh one.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public final void clearBlurAlpha() {
        if (dialogCard instanceof FrameLayoutOnBlur) {
            FrameLayoutOnBlur blurCard = (FrameLayoutOnBlur) dialogCard;
            // The blur overlay's alpha is touched only once the blur is ready.
            if (blurCard.isBlurReady()) {
                blurCard.blurHelper.setAlpha(1f);
            }
        }
    }

    @Override
    public final WindowHost getLauncherWindow() {
        return (WindowHost) contextHolder;
    }

    @Override
    public final void postDelayedOnce(View target, Runnable callback) {
        // Only the first request per bound config is posted. Later ones are dropped until
        // bindState clears the flag.
        if (postPending) return;
        postPending = true;
        target.postDelayed(callback, 120L);
    }

    @Override
    public final long getDurationMillis() {
        return 0L;
    }

    @Override
    public final Context getContext() {
        return (Context) contextHolder;
    }
}
