// Kind 22 of DispatchTask8, moved out of it: a copy of androidx ProcessLifecycleOwner's delayed-pause runnable (dispatchPauseIfNeeded + dispatchStopIfNeeded), which reads ProcessLifecycleOwner's private resumedCounter, startedCounter, pauseSent, stopSent and registry (as ProcessLifecycleTracker's fields); the served lifecycle-process has it and nothing builds this kind, so it stays out of the build (left-out.txt).
package unnamed;

final class DispatchTask8Kind22 implements Runnable {
	public final int kind;
	public final Object target;

	DispatchTask8Kind22(Object target) {
		this.kind = 22;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (kind) {
		case 22:
			ProcessLifecycleTracker tracker = (ProcessLifecycleTracker) target;
			androidx.lifecycle.a registry = tracker.registry;
			if (tracker.resumedCount == 0) {
				tracker.pauseSent = true;
				registry.e(LifecycleEvent.ON_PAUSE);
			}

			if (tracker.startedCount == 0 && tracker.pauseSent) {
				registry.e(LifecycleEvent.ON_STOP);
				tracker.stopSent = true;
			}

			return;
		}
	}
}
