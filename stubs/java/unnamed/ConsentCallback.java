package unnamed;

/**
 * Stand-in for the User Messaging Platform's consent-form callback: it keeps the outcome it is
 * told (null: the form was dismissed with a stored status; else the error).
 */
public final class ConsentCallback {
    public boolean done;
    public IdLabelPair error;

    public void onResult(IdLabelPair error) {
        this.error = error;
        this.done = true;
    }
}
