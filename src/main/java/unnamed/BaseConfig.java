package unnamed;

/**
 * Base of the shared animation settings that the component registry hands out one of each
 * (such as WobbleConfig): built once, read by every view that runs the effect.
 */
public abstract class BaseConfig {
}
