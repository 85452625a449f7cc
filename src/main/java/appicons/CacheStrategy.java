package appicons;

/** How long a loaded icon stays in the icon cache: kept, or dropped when the cache's timer clears it. */
public enum CacheStrategy {
    PERSIST,
    TIMER_CLEAR
}
