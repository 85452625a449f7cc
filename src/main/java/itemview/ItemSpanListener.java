package itemview;

/** A home item view sized by its span of grid cells (applyLayoutParams sets the size from it). */
public interface ItemSpanListener {
    int getSpanH();

    int getSpanV();

    void applyLayoutParams();
}
