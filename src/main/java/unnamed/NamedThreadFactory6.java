/*
 * Creates Glide pool threads named "glide-<name>-thread-<n>", with n counting up from 0 per
 * factory. Each runnable is wrapped in a UiTaskRunner that holds this factory, and that runner
 * goes inside a PoolThread. The factory also keeps the daemon flag, the DEFAULT uncaught-throwable
 * strategy and a listener.
 */
package unnamed;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A {@link java.util.concurrent.ThreadFactory} that creates numbered glide threads.
 */
public final class NamedThreadFactory6 implements ThreadFactory {
  public final String name;
  public final GlideExecutor.UncaughtThrowableStrategy priority;
  public final boolean daemon;
  public final NamedThreadFactory3 listener;

  /**
   * getAndIncrement is atomic, so concurrent newThread calls get distinct numbers.
   */
  public final AtomicInteger threadCounter = new AtomicInteger();

  public NamedThreadFactory6(NamedThreadFactory3 listener, String name, boolean daemon) {
    this.listener = listener;
    this.name = name;
    this.priority = GlideExecutor.UncaughtThrowableStrategy.DEFAULT;
    this.daemon = daemon;
  }

  @Override
  public Thread newThread( Runnable runnable) {
    final Thread result =
        new PoolThread(
            new UiTaskRunner(2, this, runnable));
    // With the name "source", for example, threads are named glide-source-thread-0, then
    // glide-source-thread-1, and so on.
    result.setName("glide-" + name + "-thread-" + threadCounter.getAndIncrement());
    return result;
  }
}
