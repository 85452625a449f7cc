package unnamed;

/**
 * An action that runs when performed.
 */
public interface Action2 {
    void perform();
}
