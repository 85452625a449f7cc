/*
 * A single-method callback that receives an Event together with its EventData.
 */
package unnamed;

public interface EventCallback {
    void onEvent(Event event, EventData data);
}
