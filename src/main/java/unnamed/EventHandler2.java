/*
 * Callback interface extending EventSource, with one handle method taking a TimeContext and a
 * TimeSource.
 */
package unnamed;

public
interface EventHandler2 extends EventSource {
    void handle(TimeContext timeContext, TimeSource timeSource);
}
