/*
 * Wraps a launcher item view so it can be dragged, deleted, saved and wobbled. bind stores the
 * host and item data, and delete, saveItem and applyPosition then read them, so bind has to come
 * first. The drag info and the running wobble animation are also kept in WeakHolder instances, and
 * the wobble AnimatorSet is taken from and returned to the pool in WobbleConfig.history. Every
 * setWobbling call reports the resulting wobble state to parentCallback through notifyHost.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Parcelable;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.CycleInterpolator;

import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.List;
import java.util.Random;

public final class DraggableItemController implements DraggableItem {
    /**
     * Holds the Parcelable passed to restoreState; applyPosition clears it once a cell position
     * has been stored.
     */
    public final WeakHolder dragInfoHolder;
    /**
     * Second reference to the started wobble set, used when animatorSet is null at stop time.
     */
    public final WeakHolder animationHolder;
    public final View view;
    public WindowHost listener;
    public LauncherItemEntity itemData;
    /**
     * True from the moment a wobble set is started until setWobbling(false) ends it.
     */
    public boolean animating;
    public ParentCallback parentCallback;
    public AnimatorSet animatorSet;
    /**
     * updating and pendingRefresh are changed inside synchronized (this) in saveItem and reset by
     * bind.
     */
    public boolean updating;
    public boolean pendingRefresh;

    public DraggableItemController(final View view) {
        this.view = view;
        this.dragInfoHolder = new WeakHolder();
        this.animationHolder = new WeakHolder();
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void restoreState(final Parcelable parcelable) {
        this.dragInfoHolder.set(parcelable);
    }

    @Override
    public final void delete() {
        // The parent is read before removeFromParent detaches the view, so a PageView parent can
        // still be told afterwards.
        final ViewParent parent = this.view.getParent();
        HomeMetadataRepository.deleteItem(this.itemData, null);
        // The stored item is deleted whether or not a workspace model is returned; only the
        // model-side removal is skipped when it is null.
        final WorkspaceManager model = LauncherUtils2.getWorkspaceModel(this.listener, "ItemWrapper.onDelete", true);
        if (model != null) {
            final long container = this.itemData.containerId;
            final LauncherItemEntity itemData = this.itemData;
            model.removeChild(container, itemData);
            model.notifyContainerChanged(itemData.containerId);
        }
        this.removeFromParent();
        if (parent instanceof PageView) {
            ((PageView) parent).onChildRemoved();
        }
    }

    @Override
    public final void restoreScale() {
        FadeAnimations.postFadeTo(this.view, 1.0f, 300);
    }

    @Override
    public final void cleanup() {
        this.removeFromParent();
    }

    @Override
    public final void saveItem() {
        final HomeMetadataRepository fingerprintPolicy = AppContainer.instance.get(HomeMetadataRepository.class);
        final LauncherItemEntity itemData = this.itemData;
        synchronized (this) {
            // Unsaved items are inserted once; calls made meanwhile only mark a pending refresh.
            if (itemData.id == 0L) {
                if (this.updating) {
                    this.pendingRefresh = true;
                    return;
                }
                this.updating = true;
                this.pendingRefresh = false;
                // updating is already true at this point, so further saves before the insert
                // finishes only set pendingRefresh.
                fingerprintPolicy.insert(itemData, new CompositeHolder(8, this, fingerprintPolicy, itemData, false));
                return;
            }
        }
        // Items with a non-zero id skip the locked branch and are updated directly, with no
        // callback.
        fingerprintPolicy.update(itemData, null);
    }

    @Override
    public final void bind(final WindowHost listener, final LauncherItemEntity itemData) {
        this.listener = listener;
        this.itemData = itemData;
        // Clearing both flags means the newly bound item is not treated as having an insert in
        // flight.
        this.updating = false;
        this.pendingRefresh = false;
    }

    @Override
    public final boolean cancelWobble() {
        // The return value tells the caller whether a wobble was actually stopped.
        if (!this.animating) {
            return false;
        }
        this.setWobbling(false);
        return true;
    }

    @Override
    public final void startWobble() {
        this.setWobbling(true);
    }

    @Override
    public final void scaleDown() {
        // Uses 0.87 over 300 ms; restoreScale undoes it with 1.0 over the same duration.
        FadeAnimations.postFadeTo(this.view, 0.87f, 300);
    }

    @Override
    public final void setCellPosition(final int cellX, final int cellY) {
        this.applyPosition(cellX, cellY, true);
    }

    @Override
    public final View getView() {
        return this.view;
    }

    @Override
    public final int getDragDirection() {
        return -1;
    }

    @Override
    public final Parcelable getDraggableInfo() {
        return (Parcelable) this.dragInfoHolder.get();
    }

    @Override
    public final LauncherItemEntity getMetaData() {
        return this.itemData;
    }

    @Override
    public final void setWobbling(final boolean wobbling) {
        // Local copy of the flag; this.animating is updated separately in each branch.
        final boolean animating = this.animating;
        final WeakHolder animationHolder = this.animationHolder;
        final View view = this.view;
        if (wobbling) {
            if (!animating) {
                this.animating = true;
                final WobbleConfig wobbleConfig = AppComponents.components.get(WobbleConfig.class);
                // Offsets are symmetric around zero, so an amplitude of 3 gives a translation
                // range from -3 to 3.
                final float amplitude = WobbleConfig.amplitude;
                final float minOffset = 0.0f - amplitude;
                final float maxOffset = 0.0f + amplitude;
                AnimatorSet set;
                // Reuses a pooled set when one is available; otherwise builds rotation, X and Y
                // animators with randomised rhythms so items drift out of step.
                if ((set = (AnimatorSet) wobbleConfig.history.acquire()) == null) {
                    set = new AnimatorSet();
                    final ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, wobbleConfig.rotationHolder);
                    ofPropertyValuesHolder.setRepeatCount(ValueAnimator.INFINITE);
                    final Random random = FadeAnimations.random;
                    // nextInt(6) + 4 gives a rotation interpolator of 4 to 9 cycles.
                    ofPropertyValuesHolder.setInterpolator(new CycleInterpolator(random.nextInt(6) + 4));
                    final Property translation_X = View.TRANSLATION_X;
                    final float[] array = new float[2];
                    array[0] = minOffset;
                    final int last = 1;
                    array[last] = maxOffset;
                    final ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, translation_X, array);
                    ofFloat.setRepeatCount(ValueAnimator.INFINITE);
                    // nextInt(3) + 8 gives 8 to 10 cycles for the X translation.
                    ofFloat.setInterpolator(new CycleInterpolator(random.nextInt(3) + 8));
                    final Property translation_y = View.TRANSLATION_Y;
                    final float[] array2 = new float[2];
                    // Y starts at the opposite end from X (max to min), so the two translations
                    // move in opposite directions.
                    array2[0] = maxOffset;
                    array2[last] = minOffset;
                    final ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(view, translation_y, array2);
                    ofFloat2.setRepeatCount(ValueAnimator.INFINITE);
                    ofFloat2.setInterpolator(new CycleInterpolator(random.nextInt(3) + 8));
                    // The duration falls between 2200 and 2999 ms.
                    set.setDuration(random.nextInt(800) + 2200);
                    set.playTogether(ofPropertyValuesHolder, ofFloat, ofFloat2);
                } else {
                    // Children 1 and 2 are the X and Y animators, following the playTogether
                    // order; the offsets are reapplied for the current amplitude and the whole set
                    // is retargeted to this view.
                    final List childAnimations = set.getChildAnimations();
                    ((ObjectAnimator) childAnimations.get(1)).setFloatValues(minOffset, maxOffset);
                    ((ObjectAnimator) childAnimations.get(2)).setFloatValues(maxOffset, minOffset);
                    set.setTarget(view);
                }
                set.start();
                this.animatorSet = set;
                animationHolder.set(set);
            }
        } else if (animating) {
            this.animating = false;
            AnimatorSet running;
            // Prefers the field and falls back to the weak holder only when the field is null.
            if ((running = this.animatorSet) == null) {
                running = (AnimatorSet) animationHolder.get();
            }
            if (running != null) {
                running.end();
                final WobbleConfig wobbleConfig2 = AppComponents.components.get(WobbleConfig.class);
                // Release builds return the set to the pool directly, while other builds catch and
                // print any exception thrown by release.
                if (DnaLauncherApp.instance.isRelease()) {
                    wobbleConfig2.history.release(running);
                } else {
                    try {
                        wobbleConfig2.history.release(running);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                ViewHelper.reportIssue("How could it stopped before?");
            }
            this.animatorSet = null;
            animationHolder.ref = null;
            // The view's rotation and translations are set back to zero after end so it comes to
            // rest with no offset.
            view.setRotation(0.0f);
            view.setTranslationX(0.0f);
            view.setTranslationY(0.0f);
        }
        // Runs on every call, including calls that changed nothing.
        this.notifyHost();
    }

    public final void applyPosition(final int cellX, final int cellY, final boolean save) {
        final LauncherItemEntity itemData = this.itemData;
        // cellH takes cellX and cellV takes cellY.
        itemData.cellH = cellX;
        itemData.cellV = cellY;
        // Drag info is dropped because the new position is now held in the item data.
        this.dragInfoHolder.ref = null;
        if (save) {
            this.saveItem();
        }
        final View view = this.view;
        final ViewParent parent = view.getParent();
        // Layout params are rebuilt only when the parent is a ChildRefreshable; any other parent
        // keeps the old params.
        if (parent instanceof ChildRefreshable) {
            view.setLayoutParams(CommonUtils3.fillLayoutParams(itemData, ((ChildRefreshable) parent).asBubbleHost(), null));
        }
    }

    public final void removeFromParent() {
        final View view = this.view;
        final ViewParent parent = view.getParent();
        // Does nothing when the view is already detached.
        if (parent != null) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    public final void notifyHost() {
        final ParentCallback parentCallback = this.parentCallback;
        // With no callback set, wobble changes are not reported anywhere.
        if (parentCallback != null) {
            parentCallback.onWobblingChanged(this.animating);
        }
    }
}
