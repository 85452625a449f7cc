/*
 * Animates item removals, additions, moves and changes in a list, tracked in three stages.
 * Requests are queued in the pending lists. Batches of queued work are held in the per-kind lists
 * of lists. Views whose animations are running are held in the four running lists. Ending an item
 * or all items snaps views back to alpha 1 and zero translation, reports each holder finished, and
 * removes it from every stage. Once all eleven lists are empty, the finished listeners are
 * notified.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;

public final class ListItemAnimator extends BaseItemAnimator {

    /**
     * Shared across instances and filled lazily with a new ValueAnimator's default interpolator
     * the first time any holder is reset.
     */
    public static TimeInterpolator sInterpolator;

    public boolean supportsChangeAnimations;

    public final ArrayList<BaseViewHolder> mPendingRemovals;
    public final ArrayList<BaseViewHolder> mPendingAdditions;
    public final ArrayList<ItemMoveInfo> mPendingMoves;
    public final ArrayList<ItemChangeInfo> mPendingChanges;

    public final ArrayList<ArrayList<BaseViewHolder>> mAdditionsList;
    public final ArrayList<ArrayList<ItemMoveInfo>> mMovesList;
    public final ArrayList<ArrayList<ItemChangeInfo>> mChangesList;

    public final ArrayList<BaseViewHolder> mAddAnimations;
    public final ArrayList<BaseViewHolder> mMoveAnimations;
    public final ArrayList<BaseViewHolder> mRemoveAnimations;
    public final ArrayList<BaseViewHolder> mChangeAnimations;

    /**
     * Sets the defaults: additions and removals last 120 ms, moves and changes 250 ms, and change
     * animations are on.
     */
    public ListItemAnimator() {
        listener = null;
        finishedListeners = new ArrayList<>();
        addDuration = 120L;
        removeDuration = 120L;
        moveDuration = 250L;
        changeDuration = 250L;
        supportsChangeAnimations = true;
        mPendingRemovals = new ArrayList<>();
        mPendingAdditions = new ArrayList<>();
        mPendingMoves = new ArrayList<>();
        mPendingChanges = new ArrayList<>();
        mAdditionsList = new ArrayList<>();
        mMovesList = new ArrayList<>();
        mChangesList = new ArrayList<>();
        mAddAnimations = new ArrayList<>();
        mMoveAnimations = new ArrayList<>();
        mRemoveAnimations = new ArrayList<>();
        mChangeAnimations = new ArrayList<>();
    }

    /**
     * Cancels each holder's running view animation, walking backwards; the list itself is left
     * unchanged.
     */
    public static void cancelAll(ArrayList<BaseViewHolder> viewHolders) {
        for (int i = viewHolders.size() - 1; i >= 0; i--) {
            viewHolders.get(i).itemView.animate().cancel();
        }
    }

    @Override
    public final boolean animateChange(BaseViewHolder oldHolder, BaseViewHolder newHolder,
                                       GuidePosition preInfo, GuidePosition postInfo) {
        // GuidePosition's position and length are used here as left and top coordinates.
        int fromLeft = preInfo.position;
        int fromTop = preInfo.length;
        int toLeft;
        int toTop;
        // An ignored new holder keeps the old coordinates, so the change has no offset.
        if (newHolder.shouldIgnore()) {
            toLeft = preInfo.position;
            toTop = preInfo.length;
        } else {
            toLeft = postInfo.position;
            toTop = postInfo.length;
        }
        // A holder changing into itself is animated as a move
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop);
        }
        View oldView = oldHolder.itemView;
        final float prevTranslationX = oldView.getTranslationX();
        final float prevTranslationY = oldView.getTranslationY();
        final float prevAlpha = oldView.getAlpha();
        // Resetting ends any animation already running on the holder, and that clears its
        // translation and alpha; the values saved just before are put back so the old view stays
        // where it appeared.
        resetAnimation(oldHolder);
        // recover prev translation/alpha
        oldView.setTranslationX(prevTranslationX);
        oldView.setTranslationY(prevTranslationY);
        oldView.setAlpha(prevAlpha);
        View newView = newHolder.itemView;
        resetAnimation(newHolder);
        // Offsets the new view so it starts where the old one appeared. For example, fromLeft 0,
        // toLeft 100 and a previous translation of 10 give -(100 - 0 - 10) = -90, placing the new
        // view at 10.
        newView.setTranslationX(-(int) (toLeft - fromLeft - prevTranslationX));
        newView.setTranslationY(-(int) (toTop - fromTop - prevTranslationY));
        // The new view starts invisible and is only queued here; the running stage picks it up
        // from mPendingChanges later.
        newView.setAlpha(0.0f);
        ItemChangeInfo changeInfo = new ItemChangeInfo();
        changeInfo.oldHolder = oldHolder;
        changeInfo.newHolder = newHolder;
        changeInfo.fromLeft = fromLeft;
        changeInfo.fromTop = fromTop;
        changeInfo.toLeft = toLeft;
        changeInfo.toTop = toTop;
        mPendingChanges.add(changeInfo);
        return true;
    }

    @Override
    public final void endAnimation(BaseViewHolder item) {
        // Removes the holder from every stage and restores its view. Lists are walked backwards so
        // that removing by index never skips an entry.
        final View view = item.itemView;
        view.animate().cancel();
        for (int i = mPendingMoves.size() - 1; i >= 0; i--) {
            ItemMoveInfo moveInfo = mPendingMoves.get(i);
            if (moveInfo.holder == item) {
                view.setTranslationY(0.0f);
                view.setTranslationX(0.0f);
                dispatchAnimationFinished(item);
                mPendingMoves.remove(i);
            }
        }
        endChangeAnimation(mPendingChanges, item);
        if (mPendingRemovals.remove(item)) {
            view.setAlpha(1.0f);
            dispatchAnimationFinished(item);
        }
        if (mPendingAdditions.remove(item)) {
            view.setAlpha(1.0f);
            dispatchAnimationFinished(item);
        }

        for (int i = mChangesList.size() - 1; i >= 0; i--) {
            ArrayList<ItemChangeInfo> changes = mChangesList.get(i);
            endChangeAnimation(changes, item);
            if (changes.isEmpty()) {
                mChangesList.remove(i);
            }
        }
        for (int i = mMovesList.size() - 1; i >= 0; i--) {
            ArrayList<ItemMoveInfo> moves = mMovesList.get(i);
            // Each batch is left after its first match, and a batch that becomes empty is dropped
            // from mMovesList.
            for (int j = moves.size() - 1; j >= 0; j--) {
                ItemMoveInfo moveInfo = moves.get(j);
                if (moveInfo.holder == item) {
                    view.setTranslationY(0.0f);
                    view.setTranslationX(0.0f);
                    dispatchAnimationFinished(item);
                    moves.remove(j);
                    if (moves.isEmpty()) {
                        mMovesList.remove(i);
                    }
                    break;
                }
            }
        }
        for (int i = mAdditionsList.size() - 1; i >= 0; i--) {
            ArrayList<BaseViewHolder> additions = mAdditionsList.get(i);
            if (additions.remove(item)) {
                view.setAlpha(1.0f);
                dispatchAnimationFinished(item);
                if (additions.isEmpty()) {
                    mAdditionsList.remove(i);
                }
            }
        }
        mRemoveAnimations.remove(item);
        mAddAnimations.remove(item);
        mChangeAnimations.remove(item);
        mMoveAnimations.remove(item);
        // The final check notifies the finished listeners if this item was the last thing running.
        dispatchFinishedWhenDone();
    }

    @Override
    public final void endAnimations() {
        int count = mPendingMoves.size();
        for (int i = count - 1; i >= 0; i--) {
            ItemMoveInfo item = mPendingMoves.get(i);
            View view = item.holder.itemView;
            view.setTranslationY(0.0f);
            view.setTranslationX(0.0f);
            dispatchAnimationFinished(item.holder);
            mPendingMoves.remove(i);
        }
        // Pending removals are reported finished without any change to their views.
        count = mPendingRemovals.size();
        for (int i = count - 1; i >= 0; i--) {
            BaseViewHolder item = mPendingRemovals.get(i);
            dispatchAnimationFinished(item);
            mPendingRemovals.remove(i);
        }
        count = mPendingAdditions.size();
        for (int i = count - 1; i >= 0; i--) {
            BaseViewHolder item = mPendingAdditions.get(i);
            item.itemView.setAlpha(1.0f);
            dispatchAnimationFinished(item);
            mPendingAdditions.remove(i);
        }
        count = mPendingChanges.size();
        for (int i = count - 1; i >= 0; i--) {
            ItemChangeInfo changeInfo = mPendingChanges.get(i);
            BaseViewHolder oldHolder = changeInfo.oldHolder;
            if (oldHolder != null) {
                endChangeAnimationIfNecessary(changeInfo, oldHolder);
            }
            BaseViewHolder newHolder = changeInfo.newHolder;
            if (newHolder != null) {
                endChangeAnimationIfNecessary(changeInfo, newHolder);
            }
        }
        // All pending changes were ended above, so the list is cleared in one step; if nothing
        // else is running, the batch and running stages are skipped.
        mPendingChanges.clear();
        if (!isRunning()) {
            return;
        }

        int listCount = mMovesList.size();
        for (int i = listCount - 1; i >= 0; i--) {
            ArrayList<ItemMoveInfo> moves = mMovesList.get(i);
            count = moves.size();
            for (int j = count - 1; j >= 0; j--) {
                ItemMoveInfo moveInfo = moves.get(j);
                BaseViewHolder item = moveInfo.holder;
                View view = item.itemView;
                view.setTranslationY(0.0f);
                view.setTranslationX(0.0f);
                dispatchAnimationFinished(moveInfo.holder);
                moves.remove(j);
                if (moves.isEmpty()) {
                    mMovesList.remove(moves);
                }
            }
        }
        listCount = mAdditionsList.size();
        for (int i = listCount - 1; i >= 0; i--) {
            ArrayList<BaseViewHolder> additions = mAdditionsList.get(i);
            count = additions.size();
            for (int j = count - 1; j >= 0; j--) {
                BaseViewHolder item = additions.get(j);
                View view = item.itemView;
                view.setAlpha(1.0f);
                dispatchAnimationFinished(item);
                additions.remove(j);
                if (additions.isEmpty()) {
                    mAdditionsList.remove(additions);
                }
            }
        }
        listCount = mChangesList.size();
        for (int i = listCount - 1; i >= 0; i--) {
            ArrayList<ItemChangeInfo> changes = mChangesList.get(i);
            count = changes.size();
            for (int j = count - 1; j >= 0; j--) {
                ItemChangeInfo change = changes.get(j);
                BaseViewHolder oldHolder = change.oldHolder;
                if (oldHolder != null) {
                    endChangeAnimationIfNecessary(change, oldHolder);
                }
                BaseViewHolder newHolder = change.newHolder;
                if (newHolder != null) {
                    endChangeAnimationIfNecessary(change, newHolder);
                }
                if (changes.isEmpty()) {
                    mChangesList.remove(changes);
                }
            }
        }
        cancelAll(mRemoveAnimations);
        cancelAll(mMoveAnimations);
        cancelAll(mAddAnimations);
        cancelAll(mChangeAnimations);
        // When any finished listener is registered, ErrorReporter5.dispatchFinished is called;
        // otherwise the empty list is cleared.
        ArrayList listeners = finishedListeners;
        if (listeners.size() > 0) {
            listeners.get(0).getClass();
            ErrorReporter5.dispatchFinished();
        } else {
            listeners.clear();
        }
    }

    @Override
    public final boolean isRunning() {
        // True while any of the eleven lists holds work: pending, batched or running.
        return (!mPendingAdditions.isEmpty() || !mPendingChanges.isEmpty()
                || !mPendingMoves.isEmpty() || !mPendingRemovals.isEmpty()
                || !mMoveAnimations.isEmpty() || !mRemoveAnimations.isEmpty()
                || !mAddAnimations.isEmpty() || !mChangeAnimations.isEmpty()
                || !mMovesList.isEmpty() || !mAdditionsList.isEmpty()
                || !mChangesList.isEmpty());
    }

    public final boolean animateMove(BaseViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // The start point includes any translation the view already has. For example, fromX 0 with
        // translation 20 and toX 100 give fromX 20 and deltaX 80.
        fromX += (int) view.getTranslationX();
        fromY += (int) holder.itemView.getTranslationY();
        resetAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // With no distance to travel, the holder is reported finished at once and false is
        // returned, so nothing is queued.
        if (deltaX == 0 && deltaY == 0) {
            dispatchAnimationFinished(holder);
            return false;
        }
        if (deltaX != 0) {
            // The view is shifted back by the delta so it still appears at its old spot, e.g. -80
            // for a deltaX of 80.
            view.setTranslationX(-deltaX);
        }
        if (deltaY != 0) {
            view.setTranslationY(-deltaY);
        }
        ItemMoveInfo moveInfo = new ItemMoveInfo();
        moveInfo.holder = holder;
        moveInfo.fromX = fromX;
        moveInfo.fromY = fromY;
        moveInfo.toX = toX;
        moveInfo.toY = toY;
        mPendingMoves.add(moveInfo);
        return true;
    }

    public final void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            ArrayList listeners = finishedListeners;
            if (listeners.size() > 0) {
                listeners.get(0).getClass();
                ErrorReporter5.dispatchFinished();
            } else {
                listeners.clear();
            }
        }
    }

    /**
     * Ends the change on each entry that references the item; an entry is removed only after both
     * of its holders have been cleared.
     */
    public final void endChangeAnimation(ArrayList<ItemChangeInfo> infoList, BaseViewHolder item) {
        for (int i = infoList.size() - 1; i >= 0; i--) {
            ItemChangeInfo changeInfo = infoList.get(i);
            if (endChangeAnimationIfNecessary(changeInfo, item)) {
                if (changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                    infoList.remove(changeInfo);
                }
            }
        }
    }

    /**
     * Clears whichever side of the change matches the item, checking the new holder before the old
     * one. Returns false when neither matches; otherwise restores the view and reports the holder
     * finished.
     */
    public final boolean endChangeAnimationIfNecessary(ItemChangeInfo changeInfo, BaseViewHolder item) {
        if (changeInfo.newHolder == item) {
            changeInfo.newHolder = null;
        } else if (changeInfo.oldHolder == item) {
            changeInfo.oldHolder = null;
        } else {
            return false;
        }
        item.itemView.setAlpha(1.0f);
        item.itemView.setTranslationX(0.0f);
        item.itemView.setTranslationY(0.0f);
        dispatchAnimationFinished(item);
        return true;
    }

    /**
     * Gives the holder's view animator the shared interpolator, then ends all of its tracked
     * animations.
     */
    public final void resetAnimation(BaseViewHolder holder) {
        if (sInterpolator == null) {
            sInterpolator = new ValueAnimator().getInterpolator();
        }
        holder.itemView.animate().setInterpolator(sInterpolator);
        endAnimation(holder);
    }
}
