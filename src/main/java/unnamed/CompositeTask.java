package unnamed;

/**
 * A task that starts up with the app controller and its policy.
 */
public interface CompositeTask {
    void startup(AppController appController, CallbackAdapter2 policy);
}
