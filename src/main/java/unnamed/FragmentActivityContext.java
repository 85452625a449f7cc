package unnamed;

/**
 * The activity a launcher panel lives in.
 */
public interface FragmentActivityContext {
}
