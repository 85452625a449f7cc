/*
 * Holds one process-wide, thread-safe ConcurrentLinkedQueue shared through a static field.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class SharedQueue {
	public static final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();
}
