package unnamed;

/** The theme state ThemeUtils2 may keep in cachedState; nothing fills or reads it yet. */
public final class StateCache {
}
