/*
 * Sets the contract for a rule that tests a holder and supplies the actions for it.
 */
package unnamed;

public abstract class FilterRule {
    public abstract boolean matches(ObjectPool2 holder);
    public abstract ContextHolder[] getActions(ObjectPool2 holder);
}
