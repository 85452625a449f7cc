/*
 * Runs one queued batch of FadeMoveItemAnimator work: kind 0 animates moves, kind 1 changes, and
 * any other kind additions. Each entry's holder is added to the animator's matching running list.
 * A ViewPropertyAnimator is then started with the matching duration and a listener that gets the
 * holder and the animator. Afterwards the batch is cleared and removed from the animator's pending
 * list of batches, so the items list shared with the animator is emptied by every run.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.Iterator;

public final class FadeAnimationTask implements Runnable {
    public final int kind;

    public final FadeMoveItemAnimator owner;
    public final ArrayList items;

    public FadeAnimationTask(FadeMoveItemAnimator animator, ArrayList current, int kind) {
        this.kind = kind;
        this.owner = animator;
        this.items = current;
    }

    @Override
    public final void run() {
        ArrayList current = this.items;
        FadeMoveItemAnimator animator = this.owner;
        switch (kind) {
            case 0: {
                Iterator iterator = current.iterator();
                while (iterator.hasNext()) {
                    MoveInfo moveInfo = (MoveInfo) iterator.next();
                    ViewHolderBase holder = moveInfo.holder;
                    View view = holder.itemView;
                    // Example: fromX 100 and toX 160 give deltaX 60, so X is animated back to 0.
                    // Equal fromY and toY give deltaY 0, and Y gets no target. Both deltas also go
                    // to MoveListener.
                    int deltaX = moveInfo.toX - moveInfo.fromX;
                    int deltaY = moveInfo.toY - moveInfo.fromY;
                    if (deltaX != 0) {
                        view.animate().translationX(0.0f);
                    }
                    if (deltaY != 0) {
                        view.animate().translationY(0.0f);
                    }
                    // animate() returns the same ViewPropertyAnimator as the calls above, so the
                    // translation targets start together with this duration.
                    ViewPropertyAnimator anim = view.animate();
                    animator.moveAnimations.add(holder);
                    long duration = animator.moveDuration;
                    anim.setDuration(duration).setListener(new MoveListener(animator, holder, deltaX, view, deltaY, anim)).start();
                }
                // Clearing happens only after every entry has started; then the emptied batch
                // leaves movesLists.
                current.clear();
                animator.movesLists.remove(current);
                return;
            }
            case 1: {
                Iterator iterator = current.iterator();
                while (iterator.hasNext()) {
                    ChangeInfo change = (ChangeInfo) iterator.next();
                    ArrayList changeAnimations = animator.changeAnimations;
                    long changeDuration = animator.changeDuration;
                    ViewHolderBase oldHolder = change.oldHolder;
                    View oldView;
                    // Either holder of a change may be null; that half of the animation is then
                    // skipped.
                    if (oldHolder == null) {
                        oldView = null;
                    } else {
                        oldView = oldHolder.itemView;
                    }
                    ViewHolderBase newHolder = change.newHolder;
                    View newView = null;
                    if (newHolder != null) {
                        newView = newHolder.itemView;
                    }
                    if (oldView != null) {
                        ViewPropertyAnimator oldAnim = oldView.animate().setDuration(changeDuration);
                        changeAnimations.add(change.oldHolder);
                        // The old view slides by the change offset while fading out. For example,
                        // fromX 0 and toX 40 end at translationX 40 and alpha 0.
                        oldAnim.translationX(change.toX - change.fromX);
                        oldAnim.translationY(change.toY - change.fromY);
                        oldAnim.alpha(0.0f).setListener(new ChangeAnimationListener(animator, change, oldAnim, oldView, 0)).start();
                    }
                    if (newView != null) {
                        // The new view slides to no offset and fades to full opacity over the same
                        // duration. The two listeners differ only in their last argument: 0 for
                        // the old view, 1 for the new.
                        ViewPropertyAnimator newAnim = newView.animate();
                        changeAnimations.add(change.newHolder);
                        newAnim.translationX(0.0f).translationY(0.0f).setDuration(changeDuration).alpha(1.0f).setListener(new ChangeAnimationListener(animator, change, newAnim, newView, 1)).start();
                    }
                }
                current.clear();
                animator.changesLists.remove(current);
                return;
            }
            default: {
                Iterator iterator = current.iterator();
                while (iterator.hasNext()) {
                    ViewHolderBase holder = (ViewHolderBase) iterator.next();
                    View view = holder.itemView;
                    ViewPropertyAnimator anim = view.animate();
                    animator.addAnimations.add(holder);
                    long addDuration = animator.addDuration;
                    // Added items only fade in to alpha 1 over addDuration; no translation is set.
                    anim.alpha(1.0f).setDuration(addDuration).setListener(new AddListener(animator, holder, view, anim)).start();
                }
                current.clear();
                animator.additionsLists.remove(current);
            }
        }
    }
}
