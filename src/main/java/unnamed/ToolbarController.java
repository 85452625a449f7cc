package unnamed;

/**
 * A toolbar whose parts (navigation icon, logo, title, custom view) are shown by display options;
 * ToolbarState is the one implementation, and no caller uses the type's own members.
 */
public interface ToolbarController {
}
