/*
 * An interface with one method: collect takes an Emitter and a ContextHolder and returns an
 * Object.
 */
package unnamed;

public interface FlowSource {
    Object collect(Emitter flowCollector, ContextHolder continuation);
}
