package unnamed;

/** The dependencies a provider hands, together with the context, to a ContextualHolder. */
public final class DependencyBundle {
}
