/*
 * Empty abstract subclass of IconEditHelper, adding no members.
 */
package unnamed;

public abstract class BaseTask extends IconEditHelper {
}
