package unnamed;

/** Stand-in for a Google SDK's default entry source, listed after the context's own. */
public final class DefaultSource implements EntrySource {
}
