package card;

/** A view that answers a fixed id of its kind (the scroll bars' identity()). */
public interface Identifiable {

    int identity();
}
