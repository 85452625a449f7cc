package unnamed;

/**
 * The step that opens the suggestion board's host; it keeps the board it was made for.
 */
public final class BoardLaunchTask {
    public final SuggestionBoard board;

    public BoardLaunchTask(SuggestionBoard board) {
        this.board = board;
    }
}
