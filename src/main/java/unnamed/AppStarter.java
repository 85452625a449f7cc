package unnamed;

/**
 * Takes the payload a start request carries (a bundle) and gives the (gms) task that completes with it.
 */
public interface AppStarter {
    com.google.android.gms.tasks.Task extractPayload(Object payload);
}
