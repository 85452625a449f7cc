package unnamed;

/**
 * Stand-in for the User Messaging Platform's consent-form callback: told the outcome (null: the
 * form was dismissed with a stored status; else the error); nothing here waits on it.
 */
public final class ConsentCallback {
    public void onResult(IdLabelPair error) {
    }
}
