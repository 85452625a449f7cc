/*
 * Wraps one launcher item's view and carries its drag info, edit-mode wobble animation, deletion,
 * cell moves and record persistence. setWobbling starts or stops an AnimatorSet borrowed from a
 * shared pool and reports the new state to toggleListener. onLayoutChanged sends new cell
 * coordinates through applyLayout, which may call commitItem. commitItem either hands a shortcut
 * item to a matching pending request or waiting handler, or saves it through
 * HomeMetadataRepository. commitInFlight and commitDeferred keep a new item (id 0) from being
 * inserted twice, and bind and reset clear both flags.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.CycleInterpolator;

import java.util.List;

public final class ItemWrapper implements Deletable {
    public ToggleListener2 toggleListener;
    /**
     * True between starting and stopping the wobble. setWobbling uses it so that repeated start or
     * stop calls do nothing.
     */
    public boolean wobbling;
    /**
     * Set while the first insert of an unsaved item (id 0) is running.
     */
    public boolean commitInFlight;
    public final View itemView;
    /**
     * The running wobble set. animationHolder holds the same set, and stopping falls back to it
     * when this field is null.
     */
    public AnimatorSet wobbleAnimator;
    public ComponentContext componentContext;
    /**
     * Marks a commit that arrived while an insert was in flight; it is set in place of starting a
     * second insert.
     */
    public boolean commitDeferred;
    public final ObservableValue animationHolder;
    public LauncherItemEntity item;
    public final ObservableValue draggableInfo;

    public ItemWrapper(View view) {
        this.itemView = view;
        this.draggableInfo = new ObservableValue();
        this.animationHolder = new ObservableValue();
    }

    public final void setDraggableInfo(Parcelable parcelable) {
        this.draggableInfo.set(parcelable);
    }

    @Override
    public final Parcelable getDraggableInfo() {
        return (Parcelable) this.draggableInfo.get();
    }

    public final void resetDragState() {
        this.draggableInfo.value = null;
    }

    /**
     * The start path and the stop path each act only when the state actually changes. The listener
     * is notified on every call, even when nothing changed.
     */
    public final void setWobbling(boolean enabled) {
        ObservableValue observableValue = this.animationHolder;
        View view = this.itemView;
        if (enabled) {
            if (!this.wobbling) {
                this.wobbling = true;
                WobbleAnimation wobble = AppContainer.instance.get(WobbleAnimation.class);
                float f = WobbleAnimation.WOBBLE_ANGLE;
                // A null from the pool means no spare set exists, so a new one is built. It has
                // three infinite animators: rotation, an X shake and a Y shake. Randomness gives
                // each item its own rotation cycles (4 to 9), shake cycles (8 to 10) and set
                // duration (2200 to 2999 ms), so neighbouring items move differently.
                AnimatorSet set = (AnimatorSet) wobble.recycler.acquire();
                if (set == null) {
                    AnimatorSet created = new AnimatorSet();
                    ObjectAnimator rotation = ObjectAnimator.ofPropertyValuesHolder(view, wobble.rotationHolder);
                    rotation.setRepeatCount(ValueAnimator.INFINITE);
                    rotation.setInterpolator(new CycleInterpolator((float) (AnimationHelper.RANDOM.nextInt(6) + 4)));
                    // The X shake runs between -f and +f, and the Y shake runs the other way, from
                    // +f to -f.
                    ObjectAnimator shakeX = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, new float[]{0.0f - f, 0.0f + f});
                    shakeX.setRepeatCount(ValueAnimator.INFINITE);
                    shakeX.setInterpolator(new CycleInterpolator((float) (AnimationHelper.RANDOM.nextInt(3) + 8)));
                    ObjectAnimator shakeY = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, new float[]{0.0f + f, 0.0f - f});
                    shakeY.setRepeatCount(ValueAnimator.INFINITE);
                    shakeY.setInterpolator(new CycleInterpolator((float) (AnimationHelper.RANDOM.nextInt(3) + 8)));
                    created.setDuration((long) (AnimationHelper.RANDOM.nextInt(800) + 2200));
                    set = created;
                    set.playTogether(rotation, shakeX, shakeY);
                } else {
                    // Children come back in the order passed to playTogether, so indexes 1 and 2
                    // are the X and Y shakes. Their range is refreshed from the current angle and
                    // the whole set is retargeted to this view. The duration and cycle counts from
                    // the earlier use are kept.
                    List childAnimations = set.getChildAnimations();
                    ((ObjectAnimator) childAnimations.get(1)).setFloatValues(new float[]{0.0f - f, 0.0f + f});
                    ((ObjectAnimator) childAnimations.get(2)).setFloatValues(new float[]{0.0f + f, 0.0f - f});
                    set.setTarget(view);
                }
                set.start();
                this.wobbleAnimator = set;
                // The set is stored in both wobbleAnimator and animationHolder, so the stop path
                // can find it through either one.
                observableValue.set(set);
            }
        } else if (this.wobbling) {
            this.wobbling = false;
            AnimatorSet stopped = this.wobbleAnimator;
            if (stopped == null) {
                // Covers the case where wobbleAnimator was lost but the holder still has the set.
                stopped = (AnimatorSet) observableValue.get();
            }
            if (stopped != null) {
                // The set is ended before it goes back to the pool. In non-release builds an
                // exception from release is printed and swallowed; in release builds it
                // propagates.
                stopped.end();
                WobbleAnimation wobble = AppContainer.instance.get(WobbleAnimation.class);
                wobble.getClass();
                if (CoreApplication.instance.isReleaseBuild()) {
                    wobble.recycler.release(stopped);
                } else {
                    try {
                        wobble.recycler.release(stopped);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Logger5.logIssue("How could it stopped before?");
            }
            this.wobbleAnimator = null;
            observableValue.value = null;
            // end() leaves the view at the animators' final values, so rotation and translation
            // are zeroed to put the view back at rest.
            view.setRotation(0.0f);
            view.setTranslationX(0.0f);
            view.setTranslationY(0.0f);
        }
        notifyListener();
    }

    public final void notifyListener() {
        ToggleListener2 listener = this.toggleListener;
        if (listener != null) {
            listener.onResult(this.wobbling);
        }
    }

    public final void startWobble() {
        setWobbling(true);
    }

    /**
     * Returns whether a wobble was actually stopped. It is false when nothing was running.
     */
    public final boolean stopWobble() {
        if (!this.wobbling) {
            return false;
        }
        setWobbling(false);
        return true;
    }

    @Override
    public final void restoreAlpha() {
        AnimationHelper.setAlphaLater(this.itemView, 1.0f, 300);
    }

    /** The item's default click (EditDeleteCornerView.performDefaultClick): the built-in widget's tap, onHover. */
    public final void onClick() {
        ((EditDeleteCornerView) this.itemView).onHover();
    }

    public final void shrink() {
        AnimationHelper.setAlphaLater(this.itemView, 0.87f, 300);
    }

    public final int getPosition() {
        return -1;
    }

    @Override
    public final LauncherItemEntity getMetaData() {
        return this.item;
    }

    @Override
    public final void onDragEnd() {
    }

    @Override
    public final void onLayoutChanged(int cellX, int cellY) {
        applyLayout(cellX, cellY, true);
    }

    @Override
    public final void delete() {
        ViewParent parent = this.itemView.getParent();
        HomeMetadataRepository dao = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
        HomeMetadataRepository.saveAsync(this.item, null);
        // Can return null. Persistence and view removal still happen in that case, but the
        // workspace model is neither updated nor notified.
        WorkspaceManager workspace = LauncherUtils2.getWorkspaceModel(this.componentContext, "ItemWrapper.onDelete", true);
        if (workspace != null) {
            LauncherItemEntity launcherItem = this.item;
            workspace.updateNode(launcherItem.id, null);
            workspace.notifyChanged(this.item.containerId);
        }
        // The parent was read before this call because getParent returns null once the view is
        // removed. The parent is then asked to refresh with the cell now gone.
        removeFromParent();
        if (parent instanceof ViewFinder) {
            ((ViewFinder) parent).refresh();
        }
    }

    public final void detach() {
        removeFromParent();
    }

    /** Sends a measured widget view's size to its provider again (LauncherWidgetManager.runWhenMeasured). */
    public final void refresh() {
        if (this.itemView instanceof ResizableWidgetHostView) {
            ((ResizableWidgetHostView) this.itemView).refreshWidgetSize();
        }
    }

    /** Attach/detach hooks of a widget cell: no per-item work (LauncherWidgetView's are empty too). */
    public final void onItemAttached() {
    }

    public final void onItemDetached() {
    }

    public final void removeFromParent() {
        View view = this.itemView;
        ViewParent parent = view.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    @Override
    public final View getView() {
        return this.itemView;
    }

    @Override
    public final void bind(ComponentContext componentContext, LauncherItemEntity launcherItem) {
        // Clears both commit flags, so a newly bound item never inherits an in-flight insert from
        // the previous one.
        this.componentContext = componentContext;
        this.item = launcherItem;
        this.commitInFlight = false;
        this.commitDeferred = false;
    }

    /** Forgets a commit in flight or deferred once the stack's views are cleared (ViewActionRunnable 0). */
    public final synchronized void reset() {
        this.commitInFlight = false;
        this.commitDeferred = false;
    }

    /**
     * resId is non-zero only for an unsaved item (id 0) of itemType 30000 whose core JSON parses
     * to a ShortcutRecord with a legacy intent. A parse failure counts as 0. When resId is 0, the
     * item is simply saved. Otherwise the item goes to the matching pending request, or to
     * loadedAd when expiryTime equals resId, or it is saved when neither matches.
     */
    public final void commitItem() {
        long resId;
        HomeMetadataRepository dao = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
        LauncherItemEntity launcherItem = this.item;
        Object lock = RequestCache.lock;
        if (launcherItem == null || launcherItem.id != 0 || launcherItem.itemType != 30000 || launcherItem.core == null) {
            resId = 0;
        } else {
            try {
                ShortcutRecord record = (ShortcutRecord) RequestCache.callbacks.fromJson(ShortcutRecord.class, launcherItem.core);
                if (record == null || !record.isLegacyIntent()) {
                    resId = 0;
                } else {
                    resId = record.resId;
                }
            } catch (RuntimeException e) {
                resId = 0;
            }
        }
        // 1: handed to the pending request, 2: handed to the waiting handler, 3: saved here
        int result;
        // Result 0 is interim: it means a hand-off still has to run outside the lock. It always
        // becomes 1 or 2 before the final switch.
        if (resId > 0) {
            PendingEntry pending;
            SlotBinding handler = null;
            // The decision and the marking happen under the lock. The actual dispatch runs after
            // the lock is released.
            synchronized (lock) {
                pending = RequestCache.pendingRequest;
                // The same item object is already attached to a started, unfinished request for
                // this resId, so there is nothing left to do.
                if (pending != null && pending.started && !pending.ready && (LauncherItemEntity) pending.item == launcherItem
                        && ((PendingShortcutOperation) pending.target).resourceId == resId) {
                    result = 1;
                } else if (pending != null && !pending.started && ((PendingShortcutOperation) pending.target).resourceId == resId) {
                    // Claiming the request here means a second commit for the same item takes the
                    // branch above.
                    pending.started = true;
                    pending.item = launcherItem;
                    result = 0;
                } else if (RequestCache.expiryTime == resId) {
                    handler = RequestCache.loadedAd;
                    pending = null;
                    result = 0;
                } else {
                    result = 3;
                }
            }
            if (result == 0) {
                if (pending == null) {
                    if (handler != null) {
                        switch (handler.index) {
                            case 0:
                                handler.provider.dispatchOperation(handler.descriptor, launcherItem, false);
                                break;
                            default:
                                handler.provider.dispatchOperation(handler.descriptor, launcherItem, false);
                                break;
                        }
                    }
                    result = 2;
                } else {
                    SlotBinding request = pending.callback;
                    CallbackAdapter callback = new CallbackAdapter(12, pending);
                    LauncherWidgetManager store = request.provider;
                    PendingShortcutOperation target = request.descriptor;
                    try {
                        // The item is handed off on a background thread. If scheduling fails, the
                        // callback is marked unfinished and the store gets the operation directly
                        // on this thread.
                        ThreadUtils.runInBackground(new BackgroundTask(store, target, callback, launcherItem, 6));
                    } catch (RuntimeException e) {
                        callback.markFinished(false);
                        store.dispatchOperation(target, launcherItem, false);
                    }
                    result = 1;
                }
            }
        } else {
            result = 3;
        }
        switch (result) {
            case 1:
            case 2:
            default:
                return;
            case 3:
                // Locks on this wrapper, so only one insert of an unsaved item starts. A commit
                // arriving during that insert only sets commitDeferred. An item that already has
                // an id falls through to saveMeta, outside the lock.
                synchronized (this) {
                    if (launcherItem.id == 0) {
                        if (this.commitInFlight) {
                            this.commitDeferred = true;
                            return;
                        }
                        this.commitInFlight = true;
                        this.commitDeferred = false;
                        // The insert callback receives this wrapper, the repository and the item.
                        dao.insertAsync(launcherItem, new MultiTypeHolder2(this, dao, launcherItem, 13));
                        return;
                    }
                }
                dao.saveMeta(launcherItem, null);
                return;
        }
    }

    /**
     * cellX is stored in cellH and cellY in cellV. Drag info is cleared before the optional
     * commit. Only a parent that is an AlignGridContainer gets new layout params, built from its
     * grid config.
     */
    public final void applyLayout(int cellX, int cellY, boolean commit) {
        LauncherItemEntity launcherItem = this.item;
        launcherItem.cellH = cellX;
        launcherItem.cellV = cellY;
        resetDragState();
        if (commit) {
            commitItem();
        }
        View view = this.itemView;
        ViewParent parent = view.getParent();
        if (parent instanceof AlignGridContainer) {
            view.setLayoutParams(AnalyticsLogger.createLayoutParams(launcherItem, ((AlignGridContainer) parent).getGridConfig(), null));
        }
    }
}
