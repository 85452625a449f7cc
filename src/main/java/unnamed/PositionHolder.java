package unnamed;

/** Something clicked in a list that knows its adapter position. */
public interface PositionHolder {
    int position();
}
