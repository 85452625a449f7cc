package unnamed;

// Converts input to CharSequence
public interface TextConverter {
    /**
     * Takes any Object, so each implementation decides which inputs it accepts.
     */
    CharSequence convert(Object obj);
}
