package unnamed;

/** Told when the model's account changes, with the message that goes with it. */
public interface ModelListener {
    void onAccountChanged(int accountId, String message);
}
