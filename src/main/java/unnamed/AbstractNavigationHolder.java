/*
 * Base for backends tied to a ComponentContext2: it keeps that owner and passes the owner's
 * context to AbstractBackend.
 */
package unnamed;

public abstract class AbstractNavigationHolder extends AbstractBackend {
    public final ComponentContext2 owner;

    public AbstractNavigationHolder(ComponentContext2 owner) {
        super(owner.context);
        this.owner = owner;
    }
}
