package unnamed;

/** Told when the user has passed an authentication prompt. */
public interface AuthResultListener {
    void onSuccess();
}
