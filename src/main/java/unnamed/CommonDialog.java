/*
 * Shows a dialog view inside a container and keeps a static registry of which dialog each
 * container shows now. showIn attaches the view and records it in activeById under the container's
 * identity hash. For a non-animated show, showIn also hides the dialog already there and pushes it
 * onto that key's stack in stackedById. dismiss animates the content and scrim away, updates the
 * registry and pops the stack to show the replaced dialog again. Content comes from setContent,
 * setConfig, addItems or setCustomView, and a button click dismisses before running the matching
 * action. showIn and dismiss move themselves onto the main thread, and each show takes a rising
 * sequence number so dismissTopmost can close the newest one.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

public final class CommonDialog extends BaseDialogView {
    /**
     * Maps each container key (System.identityHashCode of the group) to a ValueHolder4 whose value
     * is the dialog shown there now, or null once it is gone.
     */
    public static final HashMap activeById = new HashMap();
    /**
     * Per container key, a stack of holders for dialogs that a later non-animated showIn hid;
     * dismiss pops it to show the newest one again.
     */
    public static final HashMap stackedById = new HashMap();
    /**
     * Raised by one on each showIn and copied into showSequence, so a larger number means a later
     * show.
     */
    public static long lastShownOrder = 0;

    public TextView titleView;
    public TextView messageView;
    public TextView positiveButton;
    public TextView negativeButton;
    public TextView neutralButton;
    public FrameLayout customContainer;
    public LinearLayoutCompat listContainer;
    public StateHolder3 content;
    /**
     * Ended when the dialog is dismissed without a button click and not because another dialog
     * replaced it; it fires as the hide starts.
     */
    public Terminable cancelFromOutside;
    /**
     * Ended when the scrim fade started by dismiss finishes.
     */
    public Terminable hideCompleteCallback;
    /**
     * Container and key from the latest showIn; dismiss reads them and then resets them to null
     * and 0.
     */
    public ViewGroup ownerGroup;
    public int ownerKey;
    /**
     * Set on a dialog that showIn is replacing, so its dismiss does not pop the stack and show an
     * older dialog over the new one.
     */
    public boolean suspended;
    /**
     * Also set on a replaced dialog, so its dismiss skips cancelFromOutside; dismiss clears it
     * again.
     */
    public boolean replacePending;
    /**
     * Set by onClick and reset by showIn; while true, dismiss does not end cancelFromOutside.
     */
    public boolean userDismissed;
    public long showSequence;
    /**
     * The content's offset from the top (DispatchRunnable4 6): the room left under it, at least
     * minFraction of the height unless bottom aligned; animateOffset moves it there, pendingApply
     * marks that move as running.
     */
    public boolean bottomAligned;
    public float minFraction;
    public float offset;
    public boolean animateOffset;
    public boolean pendingApply;

    /** The content's Y in this view for an offset from the top, past the top padding. */
    public final float toTranslation(float offset) {
        return getPaddingTop() + offset;
    }

    /** Moves the view to the offset in an animation; pendingApply clears when it ends. */
    public final void applyTranslation(View view, float offset) {
        view.animate().y(toTranslation(offset)).setDuration(300L).withEndAction(() -> pendingApply = false).start();
    }

    public CommonDialog(Context context) {
        // Presentation settings of the base view; hiddenScale 0.9 is the scale dismiss shrinks the
        // content to while moving it out.
        super(context);
        this.hiddenScale = 0.9f;
        this.dimColorRes = R.color.black_40;
        this.widthFraction = -1;
        this.verticalPositionRatio = 0.38200003f;
    }

    /**
     * Each holder's value is nulled before the maps are cleared, so a holder still held elsewhere
     * reads null; no view is detached or animated here.
     */
    public static void clearAll() {
        Iterator it = activeById.values().iterator();
        while (it.hasNext()) {
            ((ValueHolder4) it.next()).value = null;
        }
        activeById.clear();
        Iterator it2 = stackedById.values().iterator();
        while (it2.hasNext()) {
            Iterator it3 = ((Stack) it2.next()).iterator();
            while (it3.hasNext()) {
                ((ValueHolder4) it3.next()).value = null;
            }
        }
        stackedById.clear();
    }

    // Returns the dialog shown in the group with this key, or null if none is attached
    public static CommonDialog findById(int i) {
        ValueHolder4 holder = (ValueHolder4) activeById.get(Integer.valueOf(i));
        if (holder == null) return null;

        CommonDialog dialog = (CommonDialog) holder.value;
        if (dialog == null) return null;

        // A dialog no longer attached counts as gone: its holder is emptied, and the key's entry
        // is dropped only when no replaced dialog is waiting on the key's stack.
        if (dialog.getParent() == null) {
            holder.value = null;
            Stack stack = (Stack) stackedById.get(Integer.valueOf(i));
            if (stack == null || stack.isEmpty()) {
                activeById.remove(Integer.valueOf(i));
            }
            return null;
        }

        return dialog;
    }

    public static boolean dismissTopmost(View rootView) {
        CommonDialog topmost = null;

        // Iterates over a copy of the keys because findById can remove entries from activeById
        // while the loop runs.
        Iterator it = new ArrayList(activeById.keySet()).iterator();
        while (it.hasNext()) {
            int key = (Integer) it.next();
            CommonDialog dialog = findById(key);

            if (dialog == null) continue;
            // With a root view given, only dialogs in that window are considered; null considers
            // all of them.
            if (rootView != null && dialog.getRootView() != rootView) continue;

            // The newest show wins: with sequences 3 and 7 attached, the dialog with 7 is
            // dismissed.
            if (topmost == null || dialog.showSequence > topmost.showSequence) {
                topmost = dialog;
            }
        }

        if (topmost != null) {
            topmost.dismiss();
            return true;
        }
        return false;
    }

    /**
     * A null action hides the view. A non-zero resource id wins over text, and with neither the
     * view is hidden.
     */
    public static void bindLabel(TextView textView, ValueParser action) {
        if (action == null) {
            textView.setVisibility(View.GONE);
            return;
        }

        textView.setVisibility(View.VISIBLE);

        if (action.position != 0) {
            textView.setText(action.position);
        } else if (!TextUtils.isEmpty(action.text)) {
            textView.setText(action.text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void bindViews() {
        this.titleView = (TextView) findViewById(R.id.title);
        this.messageView = (TextView) findViewById(R.id.message);
        this.positiveButton = (TextView) findViewById(R.id.positive_button);
        this.negativeButton = (TextView) findViewById(R.id.negative_button);
        this.neutralButton = (TextView) findViewById(R.id.neutral_button);
        this.customContainer = (FrameLayout) findViewById(R.id.custom_container);
        this.listContainer = (LinearLayoutCompat) findViewById(R.id.list_item_container);
    }

    @Override
    public final void setupButtons() {
        // All three buttons report their clicks to this view's onClick.
        ViewUtils.setOnClickListeners(this, this.positiveButton, this.negativeButton, this.neutralButton);
    }

    @Override
    public final void dismiss() {
        // Off the main thread, a DialogRunnable carries the work over and this call returns, so
        // everything below runs on the main thread.
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMain(new DialogRunnable(this, 3));
            return;
        }

        // Owner group and key are read before being reset further down, because the restore and
        // registry steps need them.
        ViewGroup group = this.ownerGroup;
        int key = this.ownerKey;

        float scaleFrom = this.hiddenScale;
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMain(new DialogRunnable(this, 1));
        } else if (!this.dismissing) {
            if (this.animating) {
                // Stops a running show animation so the hide starts from where the content is now.
                contentView.animate().cancel();
            }

            this.dismissing = true;
            this.showing = false;
            setEnabled(false);

            // Content slides to hiddenPosition.y while shrinking to hiddenScale over 500 ms, then
            // finishHide runs; the scrim fades over the same 500 ms.
            contentView.animate()
                    .y(hiddenPosition.y)
                    .scaleX(scaleFrom)
                    .scaleY(scaleFrom)
                    .setDuration(500L)
                    .setListener(null)
                    .withEndAction(this::finishHide)
                    .setInterpolator(InterpolatorFactory.getInterpolator(2.5f))
                    .start();

            // The scrim animator is built once, fading from dimColorRes to transparent, and later
            // dismissals reuse it.
            if (dimAnimator == null) {
                dimAnimator = AnimationHelper.animateColor(
                        scrimView,
                        androidx.core.content.ContextCompat.getColor(getContext(), dimColorRes),
                        androidx.core.content.ContextCompat.getColor(getContext(), R.color.transparent),
                        500,
                        null);
            }

            // Old listeners are dropped first so a dialog dismissed again does not end
            // hideCompleteCallback once per earlier dismissal.
            dimAnimator.removeAllListeners();
            dimAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    // The scrim is clear once the hide is done; the caller is told then.
                    if (hideCompleteCallback != null) {
                        hideCompleteCallback.end();
                    }
                }
            });
            dimAnimator.start();

            // A replacement consumes its flag without a callback; otherwise cancelFromOutside ends
            // only when no button click started the dismissal.
            if (this.replacePending) {
                this.replacePending = false;
            } else if (!this.userDismissed && this.cancelFromOutside != null) {
                this.cancelFromOutside.end();
            }
        }

        // Ownership is cleared here, so a repeated dismiss has no group to restore into and looks
        // up key 0.
        this.ownerGroup = null;
        this.ownerKey = 0;

        boolean wasSuspended = this.suspended;
        this.suspended = false;
        Stack stack = (Stack) stackedById.get(key);
        // Bring back the dialog this one replaced in the same group
        if (!wasSuspended && group != null && stack != null) {
            // Pops until a holder still has a dialog, skipping ones nulled by clearAll: A shown,
            // then B shown without animation, then B dismissed brings A back through showIn(group,
            // true). The return skips the cleanup below because that showIn already points the
            // key's holder at A.
            while (!stack.isEmpty()) {
                ValueHolder4 holder = (ValueHolder4) stack.pop();
                CommonDialog restoredDialog = (CommonDialog) holder.value;
                if (restoredDialog != null) {
                    restoredDialog.showIn(group, true);
                    return;
                }
            }
            stackedById.remove(key);
        }

        ValueHolder4 currentHolder = (ValueHolder4) activeById.get(key);
        // Only the dialog still registered for the key clears the holder; one that a newer dialog
        // already took over leaves it alone.
        if (currentHolder == null || currentHolder.value != this) return;

        currentHolder.value = null;
        // The entry stays while replaced dialogs wait on the stack.
        if (stack == null || stack.isEmpty()) {
            activeById.remove(key);
        }
    }

    /**
     * Title comes from pending and message from active; the positive, negative and neutral buttons
     * come from queued, paused and completed. onClick later reads content for the button actions.
     */
    public final void setContent(StateHolder3 content) {
        this.content = content;

        bindLabel(titleView, content.pending);
        bindLabel(messageView, content.active);

        // The positive and negative buttons keep their current state unless the content is dirty
        // or supplies a label; with dirty set, a missing label hides the button. The neutral
        // button is always bound, so a null label hides it.
        if (content.dirty || content.queued != null) {
            bindLabel(positiveButton, content.queued);
        }
        if (content.dirty || content.paused != null) {
            bindLabel(negativeButton, content.paused);
        }
        bindLabel(neutralButton, content.completed);
    }

    /**
     * Shows a DialogConfig: its title, message and confirm button (no cancel button); confirming
     * runs onConfirm after the dialog starts hiding, as a positive action does.
     */
    public final void setConfig(DialogConfig config) {
        StateHolder3 holder = new StateHolder3();
        holder.pending = toLabel(config.title);
        holder.active = toLabel(config.message);
        holder.queued = toLabel(config.confirmText);
        holder.dirty = true;
        Runnable onConfirm = config.onConfirm;
        if (onConfirm != null) {
            holder.pendingTransform = onConfirm::run;
        }
        setContent(holder);
    }

    /**
     * A null text yields a null label, which bindLabel turns into a hidden view; otherwise the
     * resource id and the text, flattened to a String, are copied.
     */
    public static ValueParser toLabel(dialogtext.TextConfig text) {
        if (text == null) {
            return null;
        }
        ValueParser label = new ValueParser();
        label.position = text.textRes;
        label.text = text.text == null ? null : text.text.toString();
        return label;
    }

    public final void addItems(ArrayList items) {
        int[] palette = this.colorPalette;
        // Spreads picks over the palette: for 3 items, stride is max(7/3, 1) = 2 and start is
        // clamp(7 - (3*2 - 1), 0, 6) = 2, giving indices 2, 4 and 6. With more items than colours,
        // stride is 1, start clamps to 0 and the modulo wraps. An empty list divides by zero and
        // throws ArithmeticException.
        int stride = Math.max(palette.length / items.size(), 1);
        int startIdx = ClampUtils.clamp(palette.length - (items.size() * stride - 1), 0, palette.length - 1);

        for (int i = 0; i < items.size(); i++) {
            ButtonSpec button = (ButtonSpec) items.get(i);

            TaggedHolder holder = TaggedHolder.bind(
                    LayoutInflater.from(getContext()).inflate(R.layout.common_dialog_item, null, false)
            );

            ConstraintLayout rootView = (ConstraintLayout) holder.third;      // row container
            TextView subtitleView = (TextView) holder.second;                 // helper / subtitle
            ImageView iconView = (ImageView) holder.first;                    // icon
            TextView titleView = (TextView) holder.fourth;                    // title

            // A non-positive icon id hides the icon; a resource that fails to load or colour hides
            // it too, so the other rows are still built.
            if (button.iconRes <= 0) {
                iconView.setVisibility(View.GONE);
            } else {
                try {
                    iconView.setImageResource(button.iconRes);

                    int colorIndex = (startIdx + i * stride) % palette.length;
                    int colorRes = palette[colorIndex];
                    int colorValue = CoreApplication.instance.getColor(colorRes);

                    iconView.setBackgroundTintList(ColorStateList.valueOf(colorValue));
                } catch (Exception ignored) {
                    iconView.setImageDrawable(null);
                    iconView.setVisibility(View.GONE);
                }
            }

            // Only a shown icon gets the black SRC_IN filter; the tint call below runs either way,
            // with the row's tint or the default item tint.
            if (iconView.getVisibility() == View.VISIBLE) {
                iconView.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            }

            ContextChecks.applyTint(
                    getContext(),
                    iconView,
                    button.tint != null ? button.tint : R.color.dialog_item_tint_color
            );

            titleView.setText(button.title);

            if (TextUtils.isEmpty(button.subtitle)) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setText(button.subtitle);
                subtitleView.setVisibility(View.VISIBLE);
            }

            // Icons get 5 dp of padding on every side, converted to pixels.
            int padding = AppUtils5.dipToPx(5.0f);
            iconView.setPadding(padding, padding, padding, padding);

            rootView.setOnClickListener(new SwitchClickListener(16, this, button));

            // Width -1 is MATCH_PARENT; height is the dialog_item_height dimension.
            listContainer.addView(
                    rootView,
                    new ViewGroup.LayoutParams(
                            -1,
                            AppUtils5.getDimenPixels(R.dimen.dialog_item_height)
                    )
            );
        }

        // A list replaces the title, message and button row.
        this.titleView.setVisibility(View.GONE);
        this.messageView.setVisibility(View.GONE);
        findViewById(R.id.button_layout).setVisibility(View.GONE);
    }

    @Override
    public final void onClick(View view) {
        super.onClick(view);
        // Set before the button dismisses, so dismiss counts it as a user choice and skips
        // cancelFromOutside.
        userDismissed = true;

        if (view == positiveButton) {
            // Each button dismisses first and runs its action afterward, so the action runs with
            // the hide already started and the registry already updated.
            dismiss();
            if (content.pendingTransform != null) {
                content.pendingTransform.invoke();
            }
            return;
        }

        if (view == negativeButton) {
            dismiss();
            if (content.pausedTransform != null) {
                content.pausedTransform.invoke();
            }
            return;
        }

        if (view == neutralButton) {
            dismiss();
            if (content.timer != null) {
                content.timer.invoke();
            }
        }
    }

    public void setCancelFromOutSide(Terminable cancelFromOutside) {
        this.cancelFromOutside = cancelFromOutside;
    }

    public void setCustomView(View view) {
        // Hides the title, message and button row; each call adds one more child to
        // customContainer.
        titleView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        findViewById(R.id.button_layout).setVisibility(View.GONE);
        customContainer.addView(view);
    }

    public void setHideCompleteCallback(Terminable callback) {
        this.hideCompleteCallback = callback;
    }

    @Override
    public void setImeAvoidEnabled(boolean enabled) {
        super.setImeAvoidEnabled(enabled);
    }

    public final void showIn(ViewGroup viewGroup, boolean animated) {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMain(new UiActionRunnable(this, viewGroup, animated, 2));
            return;
        }

        ownerGroup = viewGroup;
        userDismissed = false;
        // Containers are told apart by their identity hash, the key for every registry lookup.
        int key = System.identityHashCode(viewGroup);
        ownerKey = key;

        // Hide the dialog already shown in this group and keep it for later restore
        if (!animated) {
            CommonDialog existing = findById(key);

            if (existing != null && existing != this) {
                // Flags are set before dismiss so it neither ends cancelFromOutside nor pops the
                // stack; the push comes after dismiss so that call does not see the dialog being
                // stored.
                existing.replacePending = true;
                existing.suspended = true;
                existing.dismiss();

                Stack stack = (Stack) stackedById.get(ownerKey);
                if (stack == null) {
                    stack = new Stack();
                    stackedById.put(ownerKey, stack);
                }
                stack.push(new ValueHolder4(existing));
            }
        }

        prepareShow();

        // The view is added only if it has no parent yet.
        if (getParent() == null) {
            viewGroup.addView(this);
        }

        // The DialogRunnable is delayed 120 ms for an animated show and posted with no delay
        // otherwise.
        ThreadUtils.runOnMainDelayed(new DialogRunnable(this, 2), animated ? 120L : 0L);

        // The third show since start gets 3; dismissTopmost picks the largest.
        showSequence = ++lastShownOrder;

        // An existing holder is reused, so one emptied by a replaced dialog now holds this one.
        ValueHolder4 holder = (ValueHolder4) activeById.get(ownerKey);
        if (holder == null) {
            holder = new ValueHolder4();
            activeById.put(ownerKey, holder);
        }

        holder.setValue(this);
    }

    public final void postShow() {
        // Queues the DialogRunnable on this view's message queue rather than running it now.
        post(new DialogRunnable(this, 0));
    }

    /**
     * Seven colour resources that addItems spreads over its row icons.
     */
    public final int[] colorPalette = new int[] {
            R.color.teal300,
            R.color.teal400,
            R.color.teal500,
            R.color.teal600,
            R.color.teal700,
            R.color.teal800,
            R.color.teal900
    };
}
