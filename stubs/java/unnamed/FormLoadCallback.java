package unnamed;

/** Stand-in for the User Messaging Platform's form-load callback: told once the form page loaded. */
public interface FormLoadCallback {
    void onLoaded(ConsentFormState form);
}
