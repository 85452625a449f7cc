package unnamed;

/**
 * The host services a launcher screen is given through setHostServices (MetroModeHandler hands in
 * a TaskDispatcher2 of kind 29 over the screen's slot store). The screens keep it and cast it back
 * to TaskDispatcher2 to reach the store and the activity; it declares nothing of its own.
 */
public interface ServiceHost {
}
