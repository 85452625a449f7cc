/*
 * Shows a bottom-sheet dialog inside a host ViewGroup and manages dialogs that compete for the
 * same host. Two static maps are keyed by the identity hash of the host. shownDialogs holds a Flag
 * pointing at the dialog currently shown there, and pendingDialogs holds a Stack of Flags for
 * dialogs that newer ones displaced. showIn dismisses and pushes any dialog it displaces.
 * onDismissRequested animates the sheet out, then pops and re-shows the most recent displaced
 * dialog that is still alive. Both methods re-post themselves to the main thread before they touch
 * the maps.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.res.ColorStateList;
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
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

public final class DialogView extends BaseBottomSheet {
    /**
     * Maps host key to the Flag for the dialog currently shown on that host. The Flag is reused
     * across shows, and its ref is cleared rather than the entry being removed while dialogs are
     * still pending.
     */
    public static final HashMap shownDialogs = new HashMap();
    /**
     * Maps host key to a Stack of displaced dialogs, with the most recently displaced dialog on
     * top.
     */
    public static final HashMap pendingDialogs = new HashMap();
    /**
     * Incremented on each showIn and copied into showTimestamp, so a later show always gets a
     * larger value.
     */
    public static long lastShowSequence = 0;
    public ViewGroup targetGroup;
    public int groupKey;
    public MergeState dialogData;
    public TextView titleView;
    public TextView messageView;
    public TextView positiveButton;
    public TextView negativeButton;
    public TextView neutralButton;
    public FrameLayout customContainer;
    public LinearLayoutCompat listItemContainer;
    public long showTimestamp;
    public CancelHandle cancelCallback;
    public CancelHandle hideCompleteCallback;
    public boolean userClicked;
    public boolean suppressCancel;
    public boolean replaceRequested;

    /**
     * Seven shades that addListItems spreads across item icon backgrounds.
     */
    public final int[] gestureTints = new int[]{
            R.color.teal300,
            R.color.teal400,
            R.color.teal500,
            R.color.teal600,
            R.color.teal700,
            R.color.teal800,
            R.color.teal900
    };

    /**
     * minAlpha also serves as the scale the sheet shrinks to when it is dismissed.
     */
    public DialogView(Context context) {
        super(context);
        this.minAlpha = 0.9f;
        this.colorRes = R.color.black_40;
        this.targetY = -1.0f;
        this.heightRatio = 0.38200003f;
    }

    /**
     * Returns the dialog recorded for the host only while it is attached to a parent. A detached
     * dialog is forgotten and null is returned. The entry is removed as well unless displaced
     * dialogs are still pending for that host. A Flag whose ref is already null also returns null,
     * but its entry stays.
     */
    public static DialogView peekDialog(int groupKey) {
        Flag ref = (Flag) shownDialogs.get(Integer.valueOf(groupKey));
        if (ref != null) {
            DialogView view = (DialogView) ref.ref;
            if (view == null || view.getParent() != null) {
                return view;
            }
            ref.ref = null;
            if (!pendingDialogs.containsKey(Integer.valueOf(groupKey)) || ((Stack) pendingDialogs.get(Integer.valueOf(groupKey))).isEmpty()) {
                shownDialogs.remove(Integer.valueOf(groupKey));
                return null;
            }
            return null;
        }
        return null;
    }

    /**
     * A non-zero resource id in position takes priority over text. The view is hidden when state
     * is null, or when it has neither an id nor non-empty text.
     */
    public static void setTextOrHide(TextView tv, StringCursor state) {
        if (state == null) {
            tv.setVisibility(View.GONE);
            return;
        }
        tv.setVisibility(View.VISIBLE);
        if (state.position != 0) {
            tv.setText(state.position);
        } else if (!TextUtils.isEmpty(state.text)) {
            tv.setText(state.text);
        } else {
            tv.setVisibility(View.GONE);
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
        this.listItemContainer = (LinearLayoutCompat) findViewById(R.id.list_item_container);
    }

    @Override
    public final void applyButtonStyles() {
        ViewUtils.setOnClickListeners(this, this.positiveButton, this.negativeButton, this.neutralButton);
    }

    /**
     * Title and message are always bound, and the neutral button is always hidden.
     */
    public final void bindData(MergeState dialogData) {
        this.dialogData = dialogData;
        TextView textView = this.titleView;
        StringCursor cursor = (StringCursor) dialogData.config;
        setTextOrHide(textView, cursor);
        setTextOrHide(this.messageView, (StringCursor) dialogData.firstList);
        // A button is touched only when flag is set or its label exists. Otherwise the button
        // keeps whatever visibility the layout already gave it.
        if (dialogData.flag || (StringCursor) dialogData.selectedList != null) {
            setTextOrHide(this.positiveButton, (StringCursor) dialogData.selectedList);
        }
        if (dialogData.flag || (StringCursor) dialogData.best != null) {
            setTextOrHide(this.negativeButton, (StringCursor) dialogData.best);
        }
        this.neutralButton.setVisibility(View.GONE);
    }

    /**
     * Every ref is nulled before the maps are cleared, so any other holder of these Flag objects
     * sees no dialog instead of a stale one.
     */
    public static void clearAll() {
        Iterator it = shownDialogs.values().iterator();
        while (it.hasNext()) {
            ((Flag) it.next()).ref = null;
        }
        shownDialogs.clear();
        for (Stack stack : (Collection<Stack>) pendingDialogs.values()) {
            Iterator it2 = stack.iterator();
            while (it2.hasNext()) {
                Flag ref = (Flag) it2.next();
                ref.ref = null;
            }
        }
        pendingDialogs.clear();
    }

    /**
     * Hides the title, message and button row. The view is added without removing earlier content,
     * so repeated calls stack views in the container.
     */
    public void setCustomView(View view) {
        this.titleView.setVisibility(View.GONE);
        this.messageView.setVisibility(View.GONE);
        findViewById(R.id.button_layout).setVisibility(View.GONE);
        this.customContainer.addView(view);
    }

    public void setCancelFromOutSide(CancelHandle cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    public void setHideCompleteCallback(CancelHandle hideCompleteCallback) {
        this.hideCompleteCallback = hideCompleteCallback;
    }

    @Override
    public void setImeAvoidEnabled(boolean enabled) {
        super.setImeAvoidEnabled(enabled);
    }

    /**
     * Dismisses the sheet and then updates the host bookkeeping. A call from another thread is
     * re-posted to the main thread and returns at once.
     */
    @Override
    public final void onDismissRequested() {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMainThread(new SheetTask(this, 3));
            return;
        }
        // The host and key are captured before the fields are cleared below, because the restore
        // step still needs them.
        ViewGroup group = this.targetGroup;
        int finalKey = this.groupKey;
        float fMinAlpha = this.minAlpha;
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMainThread(new SheetTask(this, 1));
        } else if (!this.dismissed) {
            if (this.expanded) {
                this.scrollView.animate().cancel();
            }
            this.dismissed = true;
            this.panelOpen = false;
            setEnabled(false);
            // Over 500ms the sheet slides to the rest position and shrinks to minAlpha scale.
            this.scrollView.animate().y(this.panelConfig.restY).scaleX(fMinAlpha).scaleY(fMinAlpha).setDuration(500L).setListener(new SheetAnimatorListener(this, 0)).setInterpolator(InterpolatorCache.getPathInterpolator(2.5f)).start();
            // The cover fade animator is created lazily and reused. Its listeners are replaced on
            // each dismissal, so a listener from an earlier dismissal does not fire again.
            if (this.animator == null) {
                this.animator = FadeAnimations.createColorAnimator(this.coverView, ContextCompat.getColor(getContext(), this.colorRes), ContextCompat.getColor(getContext(), R.color.transparent), 500, null);
            }
            this.animator.removeAllListeners();
            this.animator.addListener(new SheetAnimatorListener(this, 1));
            this.animator.start();
            // A dismissal caused by displacement does not count as a cancel and only resets the
            // flag. A button click does not count either. Any other dismissal calls the cancel
            // callback.
            if (this.suppressCancel) {
                this.suppressCancel = false;
            } else if (!this.userClicked && this.cancelCallback != null) {
                this.cancelCallback.end();
            }
        }
        this.targetGroup = null;
        this.groupKey = 0;
        boolean replaceRequested = this.replaceRequested;
        this.replaceRequested = false;
        Stack pending = (Stack) pendingDialogs.get(Integer.valueOf(finalKey));
        // Bring back the most recent dialog this one replaced, if it is still alive
        if (!replaceRequested && group != null && pending != null) {
            while (!pending.isEmpty()) {
                DialogView previous = (DialogView) ((Flag) pending.pop()).ref;
                if (previous != null) {
                    // The displaced dialog is forced back in, which skips displacing and delays
                    // its show by 120ms. Returning here leaves shownDialogs alone, because showIn
                    // just pointed it at the restored dialog.
                    previous.showIn(group, true);
                    return;
                }
            }
            // Every stacked dialog was already gone, so the empty stack is removed.
            pendingDialogs.remove(Integer.valueOf(finalKey));
        }
        // The shared entry is cleared only if it still points at this dialog. The entry itself is
        // dropped only when nothing is pending for the host.
        Flag ref = (Flag) shownDialogs.get(Integer.valueOf(finalKey));
        if (ref != null && ref.ref == this) {
            ref.ref = null;
            if (pending == null || pending.isEmpty()) {
                shownDialogs.remove(Integer.valueOf(finalKey));
            }
        }
    }

    /**
     * userClicked is set before dismissing, so the cancel callback is skipped. Each button
     * dismisses first and then runs its action if one is set. The neutral button only dismisses.
     */
    @Override
    public final void onClick(View v) {
        super.onClick(v);
        this.userClicked = true;
        if (v == this.positiveButton) {
            onDismissRequested();
            if (((DialogAction) this.dialogData.seenKeys) != null) {
                ((DialogAction) this.dialogData.seenKeys).invoke();
                return;
            }
            return;
        }
        if (v == this.negativeButton) {
            onDismissRequested();
            if (((DialogAction) this.dialogData.merged) != null) {
                ((DialogAction) this.dialogData.merged).invoke();
                return;
            }
            return;
        }
        if (v == this.neutralButton) {
            onDismissRequested();
            this.dialogData.getClass();
        }
    }

    /**
     * Shows this dialog in target. Unless force is set, any other dialog already shown on that
     * host is displaced. The displaced dialog gets suppressCancel, so its cancel callback does not
     * run, and replaceRequested, so its dismissal does not restore anything. It is dismissed and
     * then pushed onto the host's pending stack.
     */
    public final void showIn(ViewGroup target, boolean force) {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMainThread(() -> showIn(target, force));
            return;
        }
        this.targetGroup = target;
        this.groupKey = System.identityHashCode(target);
        if (!force) {
            DialogView existing = peekDialog(this.groupKey);
            if (existing != null && existing != this) {
                existing.suppressCancel = true;
                existing.replaceRequested = true;
                existing.onDismissRequested();
                Stack pending = (Stack) pendingDialogs.get(Integer.valueOf(this.groupKey));
                if (pending == null) {
                    pending = new Stack();
                    pendingDialogs.put(Integer.valueOf(this.groupKey), pending);
                }
                pending.push(new Flag(existing));
            }
        }
        // Resets the state left by an earlier dismissal before the view is reattached.
        prepareShow();
        // A restored dialog may still be attached, so it is added only when it has no parent.
        if (getParent() == null) {
            target.addView(this);
        }
        // The show task runs at once for a new dialog. It waits 120ms for a forced restore, which
        // lets the dismissal that triggered the restore start animating first.
        ThreadUtils.postDelayedOnMain(new SheetTask(this, 2), force ? 120L : 0L);
        showTimestamp = ++lastShowSequence;
        Flag ref = (Flag) shownDialogs.get(Integer.valueOf(this.groupKey));
        if (ref == null) {
            ref = new Flag();
            shownDialogs.put(Integer.valueOf(this.groupKey), ref);
        }
        ref.set(this);
    }

    /**
     * Undoes what an earlier dismissal left (expanded still set, the sheet hidden), so a dialog
     * restored after the one that displaced it shows again.
     */
    public final void prepareShow() {
        expanded = false;
        userClicked = false;
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Spaces icon tints across gestureTints. baseStep is max(7 / n, 1), and the start index is
     * clamped to 0..6. For example, n = 3 gives step 2, start clamp(7 - 5) = 2, and tints 2, 4, 6.
     * n = 10 gives step 1, start 0, and the index wraps mod 7. items must not be empty, because
     * the step divides by its size.
     */
    public final void addListItems(ArrayList items) {
        int maxItems = this.gestureTints.length;
        int baseStep = Math.max(maxItems / items.size(), 1);
        int startTintIndex = MathUtils.clamp(maxItems - ((items.size() * baseStep) - 1), 0, maxItems - 1);
        for (int i = 0; i < items.size(); i++) {
            GestureItem item = (GestureItem) items.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.common_dialog_item, null, false);
            TaggedHolder holder = TaggedHolder.bind(view);
            View container = (ConstraintLayout) holder.third;
            TextView subtitle = (TextView) holder.second;
            TextView title = (TextView) holder.fourth;
            ImageView icon = (ImageView) holder.first;
            // A zero or negative icon resource hides the icon. If setting the image or tint
            // throws, the icon is cleared and hidden instead.
            if (item.iconRes <= 0) {
                icon.setVisibility(View.GONE);
            } else {
                try {
                    icon.setImageResource(item.iconRes);
                    int tintIndex = (startTintIndex + (i * baseStep)) % maxItems;
                    int tintRes = this.gestureTints[tintIndex];
                    icon.setBackgroundTintList(ColorStateList.valueOf(DnaLauncherApp.instance.getColor(tintRes)));
                } catch (Exception e) {
                    icon.setImageDrawable(null);
                    icon.setVisibility(View.GONE);
                }
            }
            if (icon.getVisibility() == View.VISIBLE) {
                icon.setColorFilter(-16777216, PorterDuff.Mode.SRC_IN);
            }
            Integer tintRes2 = item.tintRes;
            if (tintRes2 == null) {
                tintRes2 = Integer.valueOf(R.color.dialog_item_tint_color);
            }
            // The tint is applied whether or not the icon is visible, and a default color resource
            // is used when the item has none.
            ContextChecks.applyTint(getContext(), icon, tintRes2);
            title.setText(item.title);
            if (TextUtils.isEmpty(item.subtitle)) {
                subtitle.setVisibility(View.GONE);
            } else {
                subtitle.setText(item.subtitle);
                subtitle.setVisibility(View.VISIBLE);
            }
            int padPx = LauncherUtils.dpToPxInt(5.0f);
            icon.setPadding(padPx, padPx, padPx, padPx);
            container.setOnClickListener(new ClickActionListener(16, this, item));
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LauncherUtils.getDimensionPixelSize2(R.dimen.dialog_item_height));
            this.listItemContainer.addView(container, params);
        }
        // List mode replaces the normal layout, so the title, message and buttons are hidden after
        // the rows are added.
        this.titleView.setVisibility(View.GONE);
        this.messageView.setVisibility(View.GONE);
        findViewById(R.id.button_layout).setVisibility(View.GONE);
    }
}
