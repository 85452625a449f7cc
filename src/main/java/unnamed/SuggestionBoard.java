package unnamed;

import com.lanravik.ui.container.scroll.container.GridContainer;

/**
 * The board of suggested apps, with the view that shows it and its host.
 */
public final class SuggestionBoard {
    public final GridContainer boardView;
    public final Object host;

    public SuggestionBoard(GridContainer boardView, Object host) {
        this.boardView = boardView;
        this.host = host;
    }
}
