package unnamed;

/** An item that has a label to show and sort by. */
public interface LabeledItem {
    String getLabel();
}
