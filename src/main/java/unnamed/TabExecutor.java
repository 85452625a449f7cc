/*
 * Executor subtype adding no methods, usable wherever an Executor is expected.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface TabExecutor extends Executor {
}
