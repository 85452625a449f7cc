/*
 * Runs queued PrioritizedTask items on a thread that first takes a permit from the scheduler's
 * threadSemaphore. Urgent tasks run at the thread's starting priority and all others at background
 * priority. When the queue is empty, the thread waits on lock for up to 30 seconds and exits if
 * the queue is still empty under scheduler.threadLock. On exit, terminate returns the permit and
 * clears the scheduler's worker or network slot.
 */
package unnamed;

import android.os.Process;

import java.util.Queue;
import java.util.concurrent.BlockingQueue;

/** Thread that processes a queue of tasks. */
public final class TaskQueueThread extends Thread {
  /** The queue of tasks to execute. */
  public final BlockingQueue taskQueue;

  /** Monitor waited on while the queue is empty. */
  public final Object lock;

  /** Whether the thread has been terminated. */
  public boolean terminated;

  /** The scheduler that owns this thread. */
  public final TaskScheduler scheduler;

  public TaskQueueThread(TaskScheduler scheduler, String name, BlockingQueue queue) {
    this.terminated = false;
    this.scheduler = scheduler;
    BundleUtils.checkNotNull(queue);
    this.lock = new Object();
    this.taskQueue = queue;
    this.setName(name);
  }

  public void terminate() {
    // Runs under the scheduler's threadLock; the terminated flag turns the second call, from run's
    // finally, into a no-op, so the permit is released once.
    synchronized (scheduler.threadLock) {
      if (terminated) {
        return;
      }
      this.scheduler.threadSemaphore.release();
      // Wakes any thread waiting on threadLock, since a permit or slot has just been freed.
      scheduler.threadLock.notifyAll();
      if (this == this.scheduler.workerThread) {
        this.scheduler.workerThread = null;
      } else if (this == this.scheduler.networkThread) {
        this.scheduler.networkThread = null;
      } else {
        ComponentContext2.checkInitialized(((ComponentContext2) this.scheduler.owner).logger);
        ((ComponentContext2) this.scheduler.owner).logger.error
            .log("Current scheduler thread is neither worker nor network");
      }
      terminated = true;
    }
  }

  @Override
  public void run() {
    boolean acquired = false;
    // Acquire a slot from the scheduler's semaphore before processing tasks.
    while (!acquired) {
      try {
        this.scheduler.threadSemaphore.acquire();
        acquired = true;
      } catch (InterruptedException e) {
        ComponentContext2.checkInitialized(((ComponentContext2) this.scheduler.owner).logger);
        ((ComponentContext2) this.scheduler.owner)
            .logger.warnings.error(e, String.valueOf(getName()).concat(" was interrupted"));
      }
    }
    try {
      // Read once, before any task changes the priority, so urgent tasks always get the starting
      // priority back.
      int threadPriority = Process.getThreadPriority(Process.myTid());
      while (true) {
        Queue queue = this.taskQueue;
        PrioritizedTask task = (PrioritizedTask) queue.poll();
        if (task != null) {
          Process.setThreadPriority(task.urgent ? threadPriority : Process.THREAD_PRIORITY_BACKGROUND);
          task.run();
        } else {
          // Wait for more work only if the queue is still empty.
          synchronized (lock) {
            if (queue.peek() == null) {
              try {
                this.lock.wait(30000);
              } catch (InterruptedException e) {
                ComponentContext2.checkInitialized(((ComponentContext2) this.scheduler.owner).logger);
                ((ComponentContext2) this.scheduler.owner)
                    .logger.warnings.error(e, String.valueOf(getName()).concat(" was interrupted"));
              }
            }
          }
          synchronized (scheduler.threadLock) {
            // The queue is checked again under threadLock, the same lock terminate takes, before
            // the thread decides to exit.
            if (taskQueue.peek() == null) {
              terminate();
              return;
            }
          }
        }
      }
    } finally {
      terminate();
    }
  }
}
