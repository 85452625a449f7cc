package unnamed;

/**
 * The view whose focus FocusChangeHandler kind 0 watches for a desk; while suppressed, gaining
 * focus moves the desk nowhere.
 */
public final class FocusSource {
    public boolean suppressed;
}
