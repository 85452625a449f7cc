/*
 * Declares two yes/no checks that decide whether an event is shown or hidden.
 */
package unnamed;

public interface AdEventFilter {
    boolean shouldShow(dramerex.sa2 event);

    boolean shouldHide(dramerex.sa2 event);
}
