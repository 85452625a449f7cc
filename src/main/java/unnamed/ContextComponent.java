package unnamed;

/**
 * A part of the measurement component that keeps the component context (a ComponentContext2)
 * it belongs to, from which it reaches the shared services such as the log.
 */
public class ContextComponent {
    public final Object context;

    public ContextComponent(Object context) {
        this.context = context;
    }
}
