/*
 * ClientStreamTracer subclass that overrides nothing, so it keeps all base-class behavior.
 */
package unnamed;

public final class NoopStreamTracer extends ClientStreamTracer {
}
