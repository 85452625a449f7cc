package unnamed;

/** A model that carries the source it was made from. */
public class SourceModel {
    public Object source;

    public Object getSource() {
        return source;
    }
}
