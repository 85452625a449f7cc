/*
 * Visitor base: subclasses must implement visitParam, while the two other visits default to
 * no-ops.
 */
package unnamed;

public abstract class ParamVisitor {
    public abstract void visitParam(int index);
    public void visitIntFloat(int a, float b, int c) {}
    public void visitInt(int a) {}
}
