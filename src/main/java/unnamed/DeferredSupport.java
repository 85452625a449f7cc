package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Job that is completed explicitly and handles exceptions when one of its ancestor jobs does.
 */
public class DeferredSupport extends JobBase implements JobInterface {
  public final boolean isNested;

  public DeferredSupport(ParentJob parent) {
    super(true);
    initParentJob(parent);
    isNested = deepCheckNested();
  }

  @Override
  public final boolean onCancelComplete() {
    return true;
  }

  @Override
  public final boolean handlesException() {
    return isNested;
  }

  public final boolean joinIfNeeded() {
    return makeCompleting(Unit.INSTANCE);
  }

  /** Walks up the parent handles until a job that handles exceptions is found. */
  private boolean deepCheckNested() {
    AtomicReferenceFieldUpdater updater = JobBase.parentHandleUpdater;
    ChildHandle handle = (ChildHandle) updater.get(this);
    ParentJobNode node = handle instanceof ChildJobNode ? (ChildJobNode) handle : null;
    if (node == null) {
      return false;
    }

    JobBase current = node.getJob();
    while (true) {
      if (current.handlesException()) {
        return true;
      }
      ChildHandle parentHandle = (ChildHandle) updater.get(current);
      ParentJobNode parentJobNode =
          parentHandle instanceof ChildJobNode ? (ChildJobNode) parentHandle : null;
      if (parentJobNode == null) {
        return false;
      }
      current = parentJobNode.getJob();
    }
  }
}
