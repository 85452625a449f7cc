package unnamed;

/**
 * The renderer slot of ViewState; no file sets or reads it in this version.
 */
public interface MenuRenderer {
}
