/*
 * Runnable whose kind picks one of two jobs on a recycler view. Kind 0 acts only when u is set and
 * no layout is pending, then requests a layout, sets w or calls p depending on s and x. Any other
 * kind takes the item animator's four pending lists and starts them in stages: the first list
 * fades out at once, moves and changes follow after its duration, and adds wait for the longest
 * earlier stage. n0 is then cleared.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class RecyclerAnimationTask implements Runnable {
    public final int kind;
    public final RecyclerView recyclerView;

    public RecyclerAnimationTask(RecyclerView recyclerView, int kind) {
        this.kind = kind;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        RecyclerView recyclerView = this.recyclerView;
        switch (kind){
            case 0:
                // Nothing happens when u is false or a layout is already requested.
                if (recyclerView.u && !recyclerView.isLayoutRequested()) {
                    if (!recyclerView.s) {
                        recyclerView.requestLayout();
                    } else if (recyclerView.x) {
                        recyclerView.w = true;
                    } else {
                        recyclerView.p();
                    }
                }
                break;
            default:
                // With no item animator, only the n0 reset below runs.
                RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
                if (itemAnimator != null) {
                    p41 defaultAnimator = (p41) itemAnimator;
                    long removeDuration = defaultAnimator.d;
                    ArrayList pendingAdditions = defaultAnimator.h;
                    boolean additionsEmpty = pendingAdditions.isEmpty();
                    ArrayList pendingMoves = defaultAnimator.j;
                    boolean movesEmpty = pendingMoves.isEmpty();
                    ArrayList pendingChanges = defaultAnimator.k;
                    boolean changesEmpty = pendingChanges.isEmpty();
                    ArrayList addAnimations = defaultAnimator.i;
                    boolean addsEmpty = addAnimations.isEmpty();

                    // Nothing is started unless at least one of the four lists has entries.
                    boolean everythingEmpty = additionsEmpty && movesEmpty && addsEmpty && changesEmpty;
                    if (!everythingEmpty) {
                        Iterator iterator = pendingAdditions.iterator();

                        View view;
                        // Each holder in the first list is added to q before its fade to alpha 0
                        // over removeDuration starts.
                        while (iterator.hasNext()) {
                            BaseViewHolder holder = (BaseViewHolder) iterator.next();
                            view = holder.itemView;
                            ViewPropertyAnimator animatorCompat = view.animate();
                            defaultAnimator.q.add(holder);
                            animatorCompat.setDuration(removeDuration).alpha(0.0F).setListener(new k41(defaultAnimator, holder, animatorCompat, view, 0)).start();
                        }

                        // Cleared after starting, so the same holders are not animated twice on a
                        // later run.
                        pendingAdditions.clear();
                        if (!movesEmpty) {
                            // Moves are copied into a fresh batch registered in m and the pending
                            // list cleared, so entries queued later form a new batch.
                            ArrayList moves = new ArrayList();
                            moves.addAll(pendingMoves);
                            defaultAnimator.m.add(moves);
                            pendingMoves.clear();
                            BatchRunnable moveAnimation = new BatchRunnable(defaultAnimator, moves, 0);
                            // If anything faded, moves start removeDuration later, posted on the
                            // first move's view; otherwise they run at once.
                            if (!additionsEmpty) {
                                o41 moveInfo = (o41)moves.get(0);
                                view = moveInfo.a.itemView;
                                view.postOnAnimationDelayed(moveAnimation, removeDuration);
                            } else {
                                moveAnimation.run();
                            }
                        }

                        // Changes follow the same pattern, batched in n and delayed by
                        // removeDuration only when something faded.
                        if (!changesEmpty) {
                            ArrayList changes = new ArrayList();
                            changes.addAll(pendingChanges);
                            defaultAnimator.n.add(changes);
                            pendingChanges.clear();
                            TaskRunnable changeAnimation = new TaskRunnable(3, defaultAnimator, changes);
                            if (!additionsEmpty) {
                                n41 changeInfo = (n41)changes.get(0);
                                view = changeInfo.a.itemView;
                                view.postOnAnimationDelayed(changeAnimation, removeDuration);
                            } else {
                                changeAnimation.run();
                            }
                        }

                        if (!addsEmpty) {
                            ArrayList adds = new ArrayList();
                            adds.addAll(addAnimations);
                            defaultAnimator.l.add(adds);
                            addAnimations.clear();
                            BatchRunnable addAnimation = new BatchRunnable(defaultAnimator, adds, 1);
                            // Adds wait for the longer of the move and change delays plus the fade
                            // duration; example: removeDuration 120, move delay 250, no changes
                            // gives max(250, 0) + 120 = 370.
                            if (!additionsEmpty || !movesEmpty || !changesEmpty) {
                                long additionDelay = additionsEmpty ? 0L : removeDuration;
                                long moveDelay = (movesEmpty ? 0L : defaultAnimator.e);
                                long changeDelay = (changesEmpty ? 0L : defaultAnimator.f);
                                long totalDelay;
                                if (moveDelay > changeDelay) {
                                    totalDelay = moveDelay;
                                }else {
                                    totalDelay = changeDelay;
                                }
                                long totalDelay2 = (totalDelay + additionDelay);
                                BaseViewHolder animation = (BaseViewHolder) adds.get(0);
                                view = animation.itemView;
                                view.postOnAnimationDelayed(addAnimation, totalDelay2);
                            }else {
                                addAnimation.run();
                            }
                        }
                    }
                }

                // Cleared on every pass through the default branch, whether or not anything was
                // animated.
                recyclerView.n0 = false;
                break;
        }
    }
}
