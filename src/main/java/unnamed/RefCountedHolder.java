/*
 * Holds an atomic reference count that starts at zero and drops by one on each release. Its two
 * static pools are shared by all instances.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class RefCountedHolder extends BaseTask2 {

	public static final ObjectPool SMALL_POOL = new ObjectPool(3);
	public static final CipherThreadLocal BUFFER_POOL = new CipherThreadLocal(12);
	public final AtomicInteger refCount;

	public RefCountedHolder() {
		this.refCount = new AtomicInteger();
	}

	@Override
	public final void release() {
		this.refCount.decrementAndGet();
	}

}
