package unnamed;

/** An action that a popup menu row runs when it is picked (StateHolder kind 11). */
public interface WrapperInterface1 {
    void launchAction();
}
