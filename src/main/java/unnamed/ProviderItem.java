package unnamed;

/** A fallback label or icon MultiCallback can give for a position (it gives none); no member of it is called. */
public interface ProviderItem {
}
