package unnamed;

/**
 * Who owns the touch stream right now, and whether it is busy with a gesture.
 */
public class TouchOwner {
    public boolean active;
}
