/*
 * Abstract base that only holds a public enabled flag for subclasses.
 */
package unnamed;

/**
 * 提供开关
 */
public abstract class ToggleBase {
    public boolean enabled;
}
