package unnamed;

/**
 * The state ColorQuantizer kind 25 starts in.
 */
public enum DefaultState {
    NONE
}
