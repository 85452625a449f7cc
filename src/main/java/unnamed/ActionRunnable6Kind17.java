// Case 17 of ActionRunnable6.run, moved out of it: a copy of kotlinx-coroutines' LimitedDispatcher worker loop (runs queued tasks, handing the rest back to the dispatcher after 16 when it needs dispatch), reading the dispatcher's internal queue (ConfigHolder.nextTask) and dispatch check; nothing builds kind 17 (grep -rn "new ActionRunnable6(" src: kinds 2, 11, 28, 21, 0, 7, 19, 20, 16, 12, 24, 14, 22, 9, 3, 8, 4 and ResourceHolder's variable kind), so it stays out of the build (left-out.txt).
package unnamed;

final class ActionRunnable6Kind17 {
				case 17: {
					ConfigHolder configHolder = (ConfigHolder) target;
					LaunchHandler handler = configHolder.handler;
					int runs = 0;
					// Drain queued tasks; after 16 runs hand the rest back to the dispatcher when it asks for it.
					do {
						try {
							((Runnable) payload).run();
						} catch (Throwable th) {
							IconLabelUtils.handleCoroutineException(EmptyContextChain.INSTANCE, th);
						}
						Runnable next = configHolder.nextTask();
						if (next == null) {
							return;
						}
						payload = next;
					} while (++runs < 16 || !handler.isDispatchNeeded(configHolder));
					// payload already holds the next unrun task, so dispatching this same object
					// resumes from that task.
					handler.dispatch(configHolder, this);
					break;
				}
}
