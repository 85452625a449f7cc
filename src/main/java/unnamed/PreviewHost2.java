package unnamed;

/**
 * The preview-host role that ClassicPageHost lists as PreviewHost (a helper-written abstract class of that name holds the previewed page). Nothing calls a member through it.
 */
public interface PreviewHost2 {
}
