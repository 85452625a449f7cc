package unnamed;

/**
 * A handler of one message kind that the ad web view sends. The handlers of the tree come from
 * different SDK versions and name their methods differently, and nothing calls them through this
 * type, so it carries no members.
 */
public interface GmsgHandler {
}
