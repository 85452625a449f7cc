package unnamed;

import android.os.Trace;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

/**
 * Base {@link UploadDataSink} that hands read and rewind results over to executors.
 */
public abstract class UploadSink extends UploadDataSink {
  /** Serial executor that runs the multi-step upload work. */
  public final SerialExecutor3 serialExecutor;
  /** The executor to call the callbacks on. */
  public final Executor callbackExecutor;
  public final UploadDataProvider retryPolicy;
  public int readState;

  public long length;

  public long readOffset;

  public ByteBuffer readBuffer;

  /**
   * 0 while awaiting a read result, 1 while awaiting a rewind, 2 once a result is being
   * dispatched; starts at 3.
   */
  public final AtomicInteger pendingState = new AtomicInteger(3);

  public UploadSink(Executor serialExecutor, Executor callbackExecutor, UploadDataProvider retryPolicy) {
    this.serialExecutor = new SerialExecutor3(this, serialExecutor);
    this.callbackExecutor = callbackExecutor;
    this.retryPolicy = retryPolicy;
  }

  /**
   * Posts a callback task onto {@link #callbackExecutor}.
   *
   * @param callbackTask The processing logic and callback invocation.
   * @param tag The trace section name.
   */
  public final void postToExecutor(CallbackTask2 callbackTask, String tag) {
    SafeTrace.beginSection("".concat(tag));
    try {
      callbackExecutor.execute(new DispatchRunnable10(13, tag, callbackTask));
    } finally {
      Trace.endSection();
    }
  }

  /**
   * Posts a task onto {@link #serialExecutor}; a rejected task is reported as an upload error.
   *
   * @param resultTask The logic to run.
   * @param tag The trace section name.
   */
  public final void postToSerialExecutor(RewindCallback resultTask, String tag) {
    try {
      SafeTrace.beginSection("".concat(tag));
      try {
        serialExecutor.execute(new TaskRunner3(this, tag, resultTask, 28));
      } finally {
        Trace.endSection();
      }
    } catch (RejectedExecutionException e) {
      onUploadError(e);
    }
  }

  @Override
  public final void onReadError(Exception exception) {
    onUploadError(exception);
  }

  @Override
  public final void onReadSucceeded(boolean finalChunk) {
    if (pendingState.compareAndSet(0, 2)) {
      ReadResultRunnable resultTask = new ReadResultRunnable(this, finalChunk, 1);
      postToExecutor(new CallbackTask2(((OutputChannelSink) this).request, /*resultTask=*/ resultTask, 2), "onReadSucceeded");
    } else {
      ErrorReporter.report(
          "onReadSucceeded() called when not awaiting a read result; in state: " + pendingState.get());
    }
  }

  @Override
  public final void onRewindError(Exception exception) {
    onUploadError(exception);
  }

  @Override
  public final void onRewindSucceeded() {
    if (pendingState.compareAndSet(1, 2)) {
      ReadStartRunnable resultTask = new ReadStartRunnable(this, 0);
      postToExecutor(new CallbackTask2(((OutputChannelSink) this).request, /*resultTask=*/ resultTask, 2), "startRead");
    } else {
      ErrorReporter.report(
          "onRewindSucceeded() called when not awaiting a rewind; in state: " + pendingState.get());
    }
  }

  /**
   * Called when upload fails as a result of an exception.
   *
   * @param exception The failing exception.
   */
  public abstract void onUploadError(Exception exception);
}
