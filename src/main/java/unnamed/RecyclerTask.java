/*
 * A Runnable bound to a RecyclerView whose kind picks one of two jobs. Kind 0 runs a deferred
 * layout step, guarded by the view's u flag and by no layout already being requested. Every other
 * kind starts the item animator's queued removals, moves, changes and additions, staging each
 * later group behind the earlier ones. It then clears the view's n0 flag. The animator must be a
 * BasicItemAnimator, or the cast throws ClassCastException.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class RecyclerTask implements Runnable {
    public final int kind;
    public final RecyclerView recyclerView;

    public RecyclerTask(RecyclerView recyclerView, int i) {
        this.kind = i;
        this.recyclerView = recyclerView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        RecyclerView recyclerView = this.recyclerView;
        switch (i) {
            case 0:
                // Nothing happens unless u is set and no layout is requested. If s is clear, a
                // plain requestLayout is issued. Otherwise x decides between raising w and calling
                // p directly.
                if (recyclerView.u && !recyclerView.isLayoutRequested()) {
                    if (!recyclerView.s) {
                        recyclerView.requestLayout();
                        return;
                    } else if (recyclerView.x) {
                        recyclerView.w = true;
                        return;
                    } else {
                        recyclerView.p();
                        return;
                    }
                } else {
                    return;
                }
            default:
                // With no animator nothing is animated, but n0 is still cleared below.
                ItemAnimatorBase itemAnimatorBase = recyclerView.M;
                if (itemAnimatorBase != null) {
                    BasicItemAnimator animator = (BasicItemAnimator) itemAnimatorBase;
                    long j = animator.removeDuration;
                    ArrayList arrayList = animator.pendingRemovals;
                    boolean z = !arrayList.isEmpty();
                    ArrayList arrayList2 = animator.pendingMoves;
                    boolean z2 = !arrayList2.isEmpty();
                    ArrayList arrayList3 = animator.pendingChanges;
                    boolean z3 = !arrayList3.isEmpty();
                    ArrayList arrayList4 = animator.pendingAdditions;
                    boolean z4 = !arrayList4.isEmpty();
                    // Work is done only if at least one queue holds entries. The four flags are
                    // taken before any queue is cleared, so later steps still know what was
                    // queued.
                    if (z || z2 || z4 || z3) {
                        // Removals start at once: each view fades to alpha 0 over removeDuration
                        // and its holder is recorded in removeAnimations. AnimationEndListener
                        // receives the animator, holder, animation and view.
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            ViewHolderBase viewHolderBase = (ViewHolderBase) it.next();
                            View view = viewHolderBase.itemView;
                            ViewPropertyAnimator animate = view.animate();
                            animator.removeAnimations.add(viewHolderBase);
                            animate.setDuration(j).alpha(0.0f).setListener(new AnimationEndListener(animator, viewHolderBase, animate, view, 0)).start();
                        }
                        arrayList.clear();
                        if (z2) {
                            // The batch is copied and the pending list cleared, so entries queued
                            // while this batch waits go into a fresh batch. The copy is kept in
                            // movesList.
                            ArrayList arrayList5 = new ArrayList();
                            arrayList5.addAll(arrayList2);
                            animator.movesList.add(arrayList5);
                            arrayList2.clear();
                            PendingAnimationRunner moveRunner = new PendingAnimationRunner(animator, arrayList5, 0);
                            // When removals exist, moves are posted on the first move's view to
                            // start after removeDuration; otherwise they run now.
                            if (z) {
                                View view2 = ((MoveInfo) arrayList5.get(0)).holder.itemView;
                                WeakHashMap weakHashMap = AnimationCompat.viewMap;
                                view2.postOnAnimationDelayed(moveRunner, j);
                            } else {
                                moveRunner.run();
                            }
                        }
                        if (z3) {
                            ArrayList arrayList6 = new ArrayList();
                            arrayList6.addAll(arrayList3);
                            animator.changesList.add(arrayList6);
                            arrayList3.clear();
                            PendingAnimationRunner changeRunner = new PendingAnimationRunner(animator, arrayList6, 1);
                            // Changes follow the same rule as moves, posted on the first change's
                            // old holder view.
                            if (z) {
                                View view3 = ((ChangeInfo) arrayList6.get(0)).oldHolder.itemView;
                                WeakHashMap weakHashMap2 = AnimationCompat.viewMap;
                                view3.postOnAnimationDelayed(changeRunner, j);
                            } else {
                                changeRunner.run();
                            }
                        }
                        // Additions are batched the same way and kept in additionsList; they run
                        // at once only when nothing else was queued.
                        if (z4) {
                            ArrayList arrayList7 = new ArrayList();
                            arrayList7.addAll(arrayList4);
                            animator.additionsList.add(arrayList7);
                            arrayList4.clear();
                            PendingAnimationRunner addRunner = new PendingAnimationRunner(animator, arrayList7, 2);
                            if (z || z2 || z3) {
                                // additions wait for the removals, then for the longer of moves and changes
                                long j2 = z ? j : 0L;
                                // Example: removeDuration 120, moveDuration 250 and no changes
                                // queued give 120 + max(250, 0) = 370 ms. With no removals, the
                                // delay is only the longer of the queued move and change
                                // durations.
                                long max = Math.max(z2 ? animator.moveDuration : 0L, z3 ? animator.changeDuration : 0L) + j2;
                                View view4 = ((ViewHolderBase) arrayList7.get(0)).itemView;
                                WeakHashMap weakHashMap3 = AnimationCompat.viewMap;
                                view4.postOnAnimationDelayed(addRunner, max);
                            } else {
                                addRunner.run();
                            }
                        }
                    }
                }
                // Reached on every path of this kind, including no animator or empty queues.
                recyclerView.n0 = false;
                return;
        }
    }
}
