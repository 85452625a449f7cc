package unnamed;

/**
 * Takes the payload a start request carries (a bundle) and gives the task that completes with it.
 */
public interface AppStarter {
    ResultTask extractPayload(Object payload);
}
