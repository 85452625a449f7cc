/*
 * Abstract base that fixes every FunctionReference constructor argument to 0 or null.
 */
package unnamed;

public abstract class BaseFlowNode extends FunctionReference implements BaseMarker {
    protected BaseFlowNode() {
        super(0, null, null, null, 0);
    }
}
