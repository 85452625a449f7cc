package unnamed;

public interface EventListener2 {

    void report(String message);

    default void onShow(Event3 event) {
    }

    default void onHide(Event3 event) {
    }

    default void onDismiss(Event3 event) {
    }

    /**
     * Only failure has a default action: it reports "custom".
     */
    default void onFailure(Event3 event) {
        report("custom");
    }
}
