/*
 * Marker interface that adds nothing to the FlowSource it extends.
 */
package unnamed;

public interface FlowTarget extends FlowSource {
}
