// Cases 17 and 25 of DispatchRunnable.run, moved out of it: a copy of androidx WorkManager's Processor (startWork's worker set-up and the future listener that drops the finished worker and tells onExecuted), reading the served Processor's private state (lock, runningWorkers, tokensByWorkSpec, markExecuted) under the names WorkerRunner/TaskReporter/ResourceOwner; nothing builds kind 25 (no 4-argument call ends in 25) and only case 25 builds kind 17, so both stay out of the build (left-out.txt).
package unnamed;

final class DispatchRunnableWorkProcessorCopy {
            } case 17: {
                WorkerRunner wm = (WorkerRunner) this.first;
                RequestResult req = (RequestResult) this.second;
                ResultHolder runner = (ResultHolder) this.third;
                boolean needsReschedule = true;
                try {
                    needsReschedule = (Boolean) req.future.get();
                } catch (InterruptedException | ExecutionException ignored) {

                }
                synchronized (wm.lock) {
                    WorkGenerationalId id = WorkSpecIds.generationalId(runner.workSpec);
                    String workSpecId = id.workSpecId;
                    ResultHolder current = wm.getWorker(workSpecId);
                    if (current == runner) {
                        wm.removeWorker(workSpecId);
                    }

                    LogFactory.getInstance().getClass();

                    Iterator it = ((ArrayList) wm.listeners).iterator();
                    while (it.hasNext()) {
                        ((Listener2) it.next()).onExecuted(id, needsReschedule);
                    }

                }
                break;

			} case 25: {
				TaskReporter reporter = (TaskReporter) this.first;
				ReportItem report = (ReportItem) this.second;
				RewardRequest complete = (RewardRequest) this.third;
				WorkerRunner wm = (WorkerRunner) reporter.runner;
				WorkGenerationalId id = report.id;
				String workSpecId = id.workSpecId;
				final List<Scheduler> schedulers = new ArrayList<>();
				CompletionCallback tmpWorkSpec = (CompletionCallback) wm.database.runInTransaction(new TaskListener(wm, schedulers, workSpecId, 2));
				if (tmpWorkSpec == null) {
					LogFactory.getInstance().warning(WorkerRunner.TAG, "Didn't find WorkSpec for id " + id);
					wm.markExecuted(id);
				} else {
					synchronized (wm.lock) {
						ResultHolder holder;
						synchronized (wm.lock) {
							holder = wm.getWorker(workSpecId);
						}
						if (holder != null) {
							Set<ReportItem> tagAdds = (Set<ReportItem>) wm.tokensByWorkSpec.get(workSpecId);
							ReportItem first = tagAdds.iterator().next();
							if (first.id.generation == id.generation) {
								tagAdds.add(report);
								LogFactory.getInstance().getClass();
							} else {
								wm.markExecuted(id);
							}
						} else
						if (tmpWorkSpec.generation != id.generation) {
							wm.markExecuted(id);
						} else {
							ResourceOwner df = new ResourceOwner(wm.context, wm.configuration, wm.taskExecutor, wm, wm.database, tmpWorkSpec, schedulers);
							if (complete != null) {
								df.extras = complete;
							}

							ResultHolder runner = new ResultHolder(df);

							RequestResult future = ContinuationUtils.launchFuture(((CoroutineDispatcherBase) runner.executor.dispatcher).plus(ContextUtilsGlobal.create()), new GenerationTask(runner, null, 1));

							Runnable listener = new DispatchRunnable(wm, future, runner, 17);
							HandlerExecutor mainThreadExecutor = (HandlerExecutor) wm.taskExecutor.mainThreadExecutor;
							future.future.addListener(listener, mainThreadExecutor);
							wm.runningWorkers.put(workSpecId, runner);
							Set<ReportItem> tagAdds = new HashSet<>();
							tagAdds.add(report);
							wm.tokensByWorkSpec.put(workSpecId, tagAdds);

							LogFactory.getInstance().getClass();
						}
					}
				}
				break;
}
