/*
 * Abstract IconEditHelper subtype that declares no members of its own.
 */
package unnamed;

public abstract class AbstractBase2 extends IconEditHelper {}
