package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * This class holds the result of a diff between an old and a new list: the snake path and the
 * status of every old and new item.
 */
public final class DiffResult {

    // item stayed the same.
    static final int FLAG_NOT_CHANGED = 1;
    // item stayed in the same location but changed
    static final int FLAG_CHANGED = FLAG_NOT_CHANGED << 1;
    // Item has moved and also changed.
    static final int FLAG_MOVED_CHANGED = FLAG_CHANGED << 1;
    // Item has moved but did not change.
    static final int FLAG_MOVED_NOT_CHANGED = FLAG_MOVED_CHANGED << 1;

    // the matching position is stored above the change flags
    static final int FLAG_OFFSET = 4;

    /**
     * The Myers' snake path.
     */
    public final ArrayList<Snake> snakes;

    /**
     * The old item statuses. The offset for this is the position in the old list.
     */
    public final int[] oldItemStatuses;

    /**
     * The new item statuses. The offset for this is the position in the new list.
     */
    public final int[] newItemStatuses;

    /**
     * The callback that was given to calculate diff method.
     */
    public final DispatchingListener callback;

    /**
     * Sizes of the old and the new list.
     */
    public final int oldListSize;
    public final int newListSize;

    /**
     * True if moves are detected, false otherwise.
     */
    public final boolean detectMoves;


    /**
     * @param diffResult       the callback that compares old and new items
     * @param snakes           the Myers' snake path
     */
    public DiffResult(final DispatchingListener diffResult,
               final ArrayList<Snake> snakes,
               final int[] oldItemStatuses, final int[] newItemStatuses) {
        this.snakes = snakes;
        this.oldItemStatuses = oldItemStatuses;
        this.newItemStatuses = newItemStatuses;
        // The arrays come from the caller and may hold old data. A status of 0 means "no
        // counterpart yet", and findMoveMatches depends on that.
        Arrays.fill(this.oldItemStatuses, 0);
        Arrays.fill(this.newItemStatuses, 0);
        this.callback = diffResult;
        // Both inputs are read as Lists. The sizes fix where the closing snake is placed.
        this.oldListSize = ((List) ((DiffInput) diffResult.input).oldList).size();
        this.newListSize = ((List) ((DiffInput) diffResult.input).newList).size();
        // Always true, so the move pass always runs.
        this.detectMoves = true;

        addRootSnake();
        findMatchingItems();
        if (this.detectMoves) {
            findMoveMatches();
        }
    }

    /**
     * Removes the first pending snake at currentCount with the given direction. Entries after it
     * shift by -1 on removal and +1 on add. When nothing matches, null is returned and no count
     * changes.
     */
    public static PendingSnake popMatchingSnake(final ArrayDeque<PendingSnake> pendingSnakes,
                                                 final int currentCount, final boolean removal) {
        PendingSnake pendingSnake = null;
        Iterator<PendingSnake> iterator = pendingSnakes.iterator();
        while (iterator.hasNext()) {
            final PendingSnake next = iterator.next();
            if (next.index == currentCount && next.reversed == removal) {
                pendingSnake = next;
                iterator.remove();
                break;
            }
        }

        // shift the counts of all snakes that follow the removed one.
        while (iterator.hasNext()) {
                final PendingSnake pendingSnake1=iterator.next();
            if (removal) {
                pendingSnake1.count--;
            } else {
                // add
                pendingSnake1.count++;
            }
        }
        return pendingSnake;
    }

    private void addRootSnake() {
        Snake firstSnake = snakes.isEmpty() ? null : snakes.get(0);
        // A zero-size snake at (0,0) makes the move scan start at the first item.
        if (firstSnake == null || firstSnake.startX != 0 || firstSnake.startY != 0) {
            Snake root = new Snake(0, 0, 0);
            snakes.add(0, root);
        }
        // add a closing snake at the end of both lists.
        snakes.add(new Snake(oldListSize, newListSize, 0));
    }

    /**
     * This method flags each item on the snakes as changed or not changed and records the
     * position of its counterpart in the other list.
     */
    private void findMatchingItems() {
        for (final Snake snake : snakes) {
            // A snake of size 3 at (2,5) pairs old 2,3,4 with new 5,6,7.
            for (int i = 0; i < snake.size; i++) {
                final int oldItemPosition = snake.startX + i;
                final int newItemPosition = snake.startY + i;
                final boolean theSame = callback.areContentsTheSame(oldItemPosition, newItemPosition);
                final int changeFlag = theSame ? FLAG_NOT_CHANGED : FLAG_CHANGED;
                // The counterpart position sits above the 4 flag bits. New position 5 with
                // FLAG_CHANGED gives (5 << 4) | 2 = 82.
                oldItemStatuses[oldItemPosition] = (newItemPosition << FLAG_OFFSET) | changeFlag;
                newItemStatuses[newItemPosition] = (oldItemPosition << FLAG_OFFSET) | changeFlag;
            }
        }
    }

    private void findMoveMatches() {
        // traverse each removal and look for a matching addition outside the snakes
        int posX = 0;
        for (final Snake snake : snakes) {
            while (posX < snake.startX) {
                // Zero means the item is not on any snake and has not yet been matched as a move.
                if (oldItemStatuses[posX] == 0) {
                    int snakeCount = snakes.size();
                    int snakeIndex = 0;
                    int posY = 0;
                    search:
                    while (snakeIndex < snakeCount) {
                        Snake target = snakes.get(snakeIndex);
                        while (true) {
                            // posY only walks the gaps between snakes. The closing snake starts at
                            // newListSize, so posY stays in range whenever it is used as an index.
                            if (posY >= target.startY) {
                                // skip the items on the snake
                                posY = target.startY + target.size;
                                snakeIndex++;
                                break;
                            }
                            if (newItemStatuses[posY] == 0) {
                                // unmatched addition, check whether it is the moved item
                                boolean matching = callback.areItemsTheSame(posX, posY);
                                if (matching) {
                                    int type = callback.areContentsTheSame(posX, posY)
                                            ? FLAG_MOVED_NOT_CHANGED : FLAG_MOVED_CHANGED;

                                    oldItemStatuses[posX] = (posY << FLAG_OFFSET) | type;
                                    newItemStatuses[posY] = (posX << FLAG_OFFSET) | type;
                                    // The first qualifying addition wins, and posX moves on.
                                    break search;
                                }
                            }
                            posY++;
                        }
                    }
                }
                posX++;
            }
            // The snake's own items are already matched, so the scan jumps past them.
            posX = snake.startX + snake.size;
        }
    }
}
