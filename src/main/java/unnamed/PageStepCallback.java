package unnamed;

/**
 * Steps a pager as the screen over it comes and goes: a dismissed or cancelled screen moves the
 * pager on, a started or suspended one moves it back.
 */
public interface PageStepCallback {
    void onDismiss();

    void onCancel();

    void onActivityStart();

    void onSuspend();
}
