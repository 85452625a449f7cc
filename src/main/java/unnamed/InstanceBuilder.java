package unnamed;

/**
 * The builder a lite message hands out from dynamicMethod when it has no setters of its own:
 * it holds a mutable copy of the default instance, as GeneratedBuilder makes it.
 */
public final class InstanceBuilder extends GeneratedBuilder {
    public InstanceBuilder(GeneratedMessage2 defaultInstance) {
        super(defaultInstance);
    }
}
