package unnamed;

/** Told when a bubble view is dropped on the list it watches (MultiDispatcher's child walk). */
public interface BubbleHost {
    void onBubbleDropped(BubbleView bubble);
}
