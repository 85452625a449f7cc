/*
 * Abstract base for EventSink implementations, adding no members of its own.
 */
package unnamed;

public abstract class BaseEventSink implements EventSink {
}
