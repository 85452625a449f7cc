package unnamed;

/** Builds launch gates for the launcher activity it was made with. */
public final class ContextGate {
    public final ComponentContext context;

    public ContextGate(ComponentContext context) {
        this.context = context;
    }
}
