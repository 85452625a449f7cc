package unnamed;

/**
 * The source a desk toolbar action comes from. ToolbarActionListener's kind-2 form takes one only
 * to tell that form apart; it keeps the desk alone.
 */
public final class DeskSource {
}
