/*
 * Item animator for list holders that records moves and changes of item views. animateChange and
 * animateMove only record work: they offset each view back to its start and queue a ChangeInfo or
 * LineRange in pendingChanges or pendingMoves. Those pending lists, the nested batch lists and the
 * running-animation lists together decide isRunning. endAnimation and endAnimations cancel view
 * animations, reset views' alpha and translation, report each holder finished and, once nothing is
 * running, notify the registered finished-listeners.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;

public final class FadeMoveItemAnimator extends ItemAnimatorBase {
    /**
     * Shared across instances and filled lazily from a fresh ValueAnimator, so every prepared view
     * gets the platform's default animator interpolator.
     */
    public static TimeInterpolator sDefaultInterpolator;
    /**
     * Each entry holds the holder in layoutRef, the start x and y in start and end, and the target
     * x and y in lineStart and lineEnd.
     */
    public final ArrayList<LineRange> pendingMoves;
    public final ArrayList<ChangeInfo> pendingChanges;
    /**
     * Nested batches of moves, changes and additions; endAnimation drops a batch once it is empty,
     * so isRunning can return false.
     */
    public final ArrayList<ArrayList<LineRange>> movesLists;
    public final ArrayList<ArrayList<ChangeInfo>> changesLists;
    public final ArrayList<ArrayList<ViewHolderBase>> additionsLists;
    public final ArrayList<ViewHolderBase> pendingRemovals;
    public final ArrayList<ViewHolderBase> pendingAdditions;
    /**
     * Holders whose view animation is running; endAnimations cancels these with cancelAll.
     */
    public final ArrayList<ViewHolderBase> removeAnimations;
    public final ArrayList<ViewHolderBase> changeAnimations;
    public final ArrayList<ViewHolderBase> moveAnimations;
    public final ArrayList<ViewHolderBase> addAnimations;

    /**
     * Iterates from the end, which stays correct even if cancelling leads to the holder being
     * removed from this list.
     */
    public static void cancelAll( final ArrayList<ViewHolderBase> viewHolders ) {
        for ( int i = viewHolders.size() - 1; i >= 0; i-- ) {
            viewHolders.get( i ).itemView.animate().cancel();
        }
    }

    /**
     * Detaches holder from one side of a change by clearing newHolder or oldHolder, whichever it
     * is, with newHolder checked first. It then resets the view to alpha 1 and zero translation
     * and reports it finished. If the holder is on neither side, it returns false and changes
     * nothing; callers drop the ChangeInfo once both sides are null.
     */
    public final boolean endChangeAnimation( final ChangeInfo info, final ViewHolderBase holder ) {
        if ( info.newHolder == holder ) {
            info.newHolder = null;
        } else {
            if ( info.oldHolder != holder ) {
                return false;
            }
            info.oldHolder = null;
        }

        final View view = holder.itemView;
        final View oldView = holder.itemView;

        view.setAlpha( 1 );
        oldView.setTranslationX( 0 );
        oldView.setTranslationY( 0 );
        dispatchFinished( holder );

        return true;
    }

    /**
     * Gives the view the default interpolator and ends anything still recorded for the holder.
     * That step can reset translation and alpha, which is why animateChange saves and restores the
     * old view's values around this call.
     */
    public final void prepareForAnimation( final ViewHolderBase holder ) {
        if ( sDefaultInterpolator == null ) {
            sDefaultInterpolator = new ValueAnimator().getInterpolator();
        }
        holder.itemView.animate().setInterpolator( sDefaultInterpolator );
        endAnimation( holder );
    }

    public boolean supportsChangeAnimations;

    /**
     * Durations: 120 for removals and additions, 250 for moves and changes.
     */
    public FadeMoveItemAnimator() {
        this.listener = null;
        this.removeDuration = 120;
        this.addDuration = 120;
        this.moveDuration = 250;
        this.changeDuration = 250;
        this.supportsChangeAnimations = true;
        this.pendingAdditions = new ArrayList();
        this.pendingRemovals = new ArrayList();
        this.pendingMoves = new ArrayList();
        this.pendingChanges = new ArrayList();
        this.additionsLists = new ArrayList();
        this.movesLists = new ArrayList();
        this.changesLists = new ArrayList();
        this.removeAnimations = new ArrayList();
        this.addAnimations = new ArrayList();
        this.moveAnimations = new ArrayList();
        this.changeAnimations = new ArrayList();
    }

    @Override
    public final boolean animateChange(
            final ViewHolderBase oldHolder, final ViewHolderBase newHolder, final ViewSpan preInfo, final ViewSpan postInfo
    ) {
        // ViewSpan.position and length serve as x and y here.
        final int fromX = preInfo.position;
        final int fromY = preInfo.length;
        final int toX;
        final int toY;

        // A recycled new holder keeps the pre-layout position, so the target equals the start.
        if ( newHolder.isRecycled() ) {
            toX = preInfo.position;
            toY = preInfo.length;
        } else {
            toX = postInfo.position;
            toY = postInfo.length;
        }

        // Same holder on both sides means a plain move, not a change entry.
        if ( oldHolder == newHolder ) {
            return animateMove( oldHolder, fromX, fromY, toX, toY );
        }

        final View oldView = oldHolder.itemView;
        final float prevTranslationX = oldView.getTranslationX();
        final float prevTranslationY = oldView.getTranslationY();
        final float prevAlpha = oldView.getAlpha();

        // The old view's current translation and alpha are saved and put back, so it continues
        // from where it is drawn now.
        prepareForAnimation( oldHolder );

        oldView.setTranslationX( prevTranslationX );
        oldView.setTranslationY( prevTranslationY );
        oldView.setAlpha( prevAlpha );

        final View newView = newHolder.itemView;

        prepareForAnimation( newHolder );
        // Offsets the new view to where the old one shows: fromX 0, toX 100 and an old translation
        // of 10 give -(100 - 0 - 10) = -90; alpha 0 starts it invisible.
        newView.setTranslationX( -(int) ( toX - fromX - prevTranslationX ) );
        newView.setTranslationY( -(int) ( toY - fromY - prevTranslationY ) );
        newView.setAlpha( 0 );

        final ChangeInfo info = new ChangeInfo();
        info.oldHolder = oldHolder;
        info.newHolder = newHolder;
        info.fromX = fromX;
        info.fromY = fromY;
        info.toX = toX;
        info.toY = toY;
        this.pendingChanges.add( info );
        return true;
    }

    @Override
    public final void endAnimation( final ViewHolderBase holder ) {
        final View view = holder.itemView;
        view.animate().cancel();

        final ArrayList<LineRange> pendingMoves = this.pendingMoves;
        // Backward loops let entries be removed by index without skipping the next one.
        for ( int i = pendingMoves.size() - 1; i >= 0; i-- ) {
            final LineRange moveInfo = pendingMoves.get( i );
            if ( moveInfo.layoutRef == holder ) {
                view.setTranslationY( 0 );
                view.setTranslationX( 0 );
                dispatchFinished( holder );
                pendingMoves.remove( i );
            }
        }
        // A change entry is dropped only once both its holders have been cleared.
        removeFromList( this.pendingChanges, holder );

        if ( this.pendingAdditions.remove( holder ) ) {
            view.setAlpha( 1 );
            dispatchFinished( holder );
        }

        if ( this.pendingRemovals.remove( holder ) ) {
            view.setAlpha( 1 );
            dispatchFinished( holder );
        }


        final ArrayList<ArrayList<ChangeInfo>> changesLists = this.changesLists;
        for ( int i = changesLists.size() - 1; i >= 0; i-- ) {
            final ArrayList<ChangeInfo> changes = changesLists.get( i );
            removeFromList( changes, holder );
            if ( changes.isEmpty() ) {
                changesLists.remove( i );
            }
        }

        final ArrayList<ArrayList<LineRange>> movesLists = this.movesLists;
        for ( int i = movesLists.size() - 1; i >= 0; i-- ) {
            final ArrayList<LineRange> moves = movesLists.get( i );
            for ( int j = moves.size() - 1; j >= 0; j-- ) {
                final LineRange moveInfo = moves.get( j );
                if ( moveInfo.layoutRef == holder ) {
                    view.setTranslationY( 0 );
                    view.setTranslationX( 0 );
                    dispatchFinished( holder );
                    moves.remove( j );
                    if ( moves.isEmpty() ) {
                        movesLists.remove( i );
                    }
                    // Stops at the first match in this batch; the outer loop goes on with i - 1,
                    // which is unaffected by removing batch i.
                    break;
                }
            }
        }

        final ArrayList<ArrayList<ViewHolderBase>> additionsLists = this.additionsLists;
        for ( int i = additionsLists.size() - 1; i >= 0; i-- ) {
            final ArrayList<ViewHolderBase> additions = additionsLists.get( i );
            if ( additions.remove( holder ) ) {
                view.setAlpha( 1 );
                dispatchFinished( holder );
                if ( additions.isEmpty() ) {
                    additionsLists.remove( i );
                }
            }
        }

        this.moveAnimations.remove( holder );
        this.removeAnimations.remove( holder );
        this.changeAnimations.remove( holder );
        this.addAnimations.remove( holder );
        dispatchFinishedWhenDone();
    }

    @Override
    public final void endAnimations() {
        final ArrayList<LineRange> pendingMoves = this.pendingMoves;
        for ( int i = pendingMoves.size() - 1; i >= 0; i-- ) {
            final LineRange item = pendingMoves.get( i );
            final View view = item.layoutRef.itemView;
            view.setTranslationY( 0 );
            view.setTranslationX( 0 );
            dispatchFinished( item.layoutRef );
            pendingMoves.remove( i );
        }
        final ArrayList<ViewHolderBase> pendingAdditions = this.pendingAdditions;
        for ( int i = pendingAdditions.size() - 1; i >= 0; i-- ) {
            final ViewHolderBase item = pendingAdditions.get( i );
            dispatchFinished( item );
            pendingAdditions.remove( i );
        }
        final ArrayList<ViewHolderBase> removals = this.pendingRemovals;
        for ( int i = removals.size() - 1; i >= 0; i-- ) {
            final ViewHolderBase item = removals.get( i );
            item.itemView.setAlpha( 1 );
            dispatchFinished( item );
            removals.remove( i );
        }
        final ArrayList<ChangeInfo> changes = this.pendingChanges;
        for ( int i = changes.size() - 1; i >= 0; i-- ) {
            final ChangeInfo item = changes.get( i );
            if ( item.oldHolder != null ) {
                endChangeAnimation( item, item.oldHolder );
            }
            if ( item.newHolder != null ) {
                endChangeAnimation( item, item.newHolder );
            }
        }
        changes.clear();
        // If only pending work existed, the method stops here, before the batch lists, cancelAll
        // and the finished-listener step.
        if ( !this.isRunning() ) {
            return;
        }
        final ArrayList<ArrayList<LineRange>> movesLists = this.movesLists;
        for ( int i = movesLists.size() - 1; i >= 0; i-- ) {
            final ArrayList<LineRange> moves = movesLists.get( i );
            for ( int j = moves.size() - 1; j >= 0; j-- ) {
                final LineRange item2 = moves.get( j );
                final View view2 = item2.layoutRef.itemView;
                view2.setTranslationY( 0 );
                view2.setTranslationX( 0 );
                dispatchFinished( item2.layoutRef );
                moves.remove( j );
                if ( moves.isEmpty() ) {
                    movesLists.remove( moves );
                }
            }
        }
        final ArrayList<ArrayList<ViewHolderBase>> additionsLists = this.additionsLists;
        for ( int i = additionsLists.size() - 1; i >= 0; i-- ) {
            final ArrayList<ViewHolderBase> additions = additionsLists.get( i );
            for ( int j = additions.size() - 1; j >= 0; j-- ) {
                final ViewHolderBase item = additions.get( j );
                item.itemView.setAlpha( 1 );
                dispatchFinished( item );
                additions.remove( j );
                if ( additions.isEmpty() ) {
                    additionsLists.remove( additions );
                }
            }
        }
        final ArrayList<ArrayList<ChangeInfo>> changesLists = this.changesLists;
        for ( int i = changesLists.size() - 1; i >= 0; i-- ) {
            final ArrayList<ChangeInfo> currentChangesList = changesLists.get( i );
            for ( int j = currentChangesList.size() - 1; j >= 0; j-- ) {
                final ChangeInfo change = currentChangesList.get( j );
                if ( change.oldHolder != null ) {
                    endChangeAnimation( change, change.oldHolder );
                }
                if ( change.newHolder != null ) {
                    endChangeAnimation( change, change.newHolder );
                }
                if ( currentChangesList.isEmpty() ) {
                    changesLists.remove( currentChangesList );
                }
            }
        }
        // Running view animations are cancelled last, after every queued entry has been reset and
        // reported.
        cancelAll( this.moveAnimations );
        cancelAll( this.addAnimations );
        cancelAll( this.removeAnimations );
        cancelAll( this.changeAnimations );
        // Registered finished-listeners are run and cleared (ItemAnimatorBase); with none there is
        // nothing to tell.
        final ArrayList finishedListeners = this.finishedListeners;
        if ( finishedListeners.size() <= 0 ) {
            finishedListeners.clear();
            return;
        }
        dispatchAnimationsFinished();
    }

    /**
     * True while any of the class's eleven lists holds an entry.
     */
    @Override
    public final boolean isRunning() {
        return
                !this.pendingRemovals.isEmpty() ||
                !this.pendingChanges.isEmpty() ||
                !this.pendingMoves.isEmpty() ||
                !this.pendingAdditions.isEmpty() ||
                !this.addAnimations.isEmpty() ||
                !this.moveAnimations.isEmpty() ||
                !this.removeAnimations.isEmpty() ||
                !this.changeAnimations.isEmpty() ||
                !this.movesLists.isEmpty() ||
                !this.additionsLists.isEmpty() ||
                !this.changesLists.isEmpty();
    }

    /**
     * The start is the layout position plus the view's current translation, so an interrupted move
     * continues from where the view is drawn. With no net movement, the holder is reported
     * finished at once and the method returns false. Otherwise the view is translated back by the
     * delta, so it still appears at its start, and a LineRange is queued. Example: fromX 0,
     * translation 20 and toX 100 give startX 20, deltaX 80 and translationX -80.
     */
    public final boolean animateMove(
            final ViewHolderBase holder,
            final int fromX,
            final int fromY,
            final int toX,
            final int toY
    ) {
        final View view = holder.itemView;
        final int startX = fromX + (int) view.getTranslationX();
        final int startY = fromY + (int) holder.itemView.getTranslationY();
        prepareForAnimation( holder );
        final int deltaX = toX - startX;
        final int deltaY = toY - startY;
        if ( deltaX == 0 && deltaY == 0 ) {
            dispatchFinished( holder );
            return false;
        }
        if ( deltaX != 0 ) {
            view.setTranslationX( (float) -deltaX );
        }
        if ( deltaY != 0 ) {
            view.setTranslationY( (float) -deltaY );
        }
        final LineRange moveInfo = new LineRange();
        moveInfo.layoutRef = holder;
        moveInfo.start = startX;
        moveInfo.end = startY;
        moveInfo.lineStart = toX;
        moveInfo.lineEnd = toY;
        this.pendingMoves.add( moveInfo );
        return true;
    }

    /**
     * Notifies finished-listeners only when every list is empty; an empty listener list is just
     * cleared.
     */
    public final void dispatchFinishedWhenDone() {
        if ( !this.isRunning() ) {
            final ArrayList finishedListeners = this.finishedListeners;
            if ( finishedListeners.size() <= 0 ) {
                finishedListeners.clear();
                return;
            }
            dispatchAnimationsFinished();
        }
    }

    /**
     * Ends holder's side of each change in the list; an entry is removed only when both of its
     * sides are null, and entries not involving holder are untouched.
     */
    public final void removeFromList( final ArrayList<ChangeInfo> list, final ViewHolderBase holder ) {
        for ( int i = list.size() - 1; i >= 0; i-- ) {
            final ChangeInfo item = list.get( i );
            if ( endChangeAnimation( item, holder ) && item.oldHolder == null && item.newHolder == null ) {
                list.remove( item );
            }
        }
    }
}
