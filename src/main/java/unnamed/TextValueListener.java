package unnamed;

/**
 * Told the new text of an input.
 */
public interface TextValueListener {
    void onTextChanged(String text);
}
