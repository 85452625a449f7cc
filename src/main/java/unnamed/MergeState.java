package unnamed;

/**
 * A plain record of loosely typed slots that its users fill and read themselves: a dialog (config
 * title, firstList message, selectedList and best buttons, seenKeys action) or a media card
 * (config track, firstList artwork, selectedList title, seenKeys subtitle, best content intent,
 * merged controller, flag active). The billing merge and the notification media state use its
 * twin SearchResultCollector.
 */
public final class MergeState {
    public Object config;
    public Object firstList;
    public Object selectedList;
    public Object seenKeys;
    public Object best;
    public Object merged;
    public boolean flag;
}
