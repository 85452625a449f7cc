package unnamed;

/**
 * The presenter slot of ViewState; no file sets or reads it in this version.
 */
public interface Presenter {
}
