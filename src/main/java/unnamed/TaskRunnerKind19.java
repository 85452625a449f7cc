// Kind 19 of TaskRunner.run, moved out of it: another version's desk-icons sync (AppListLoader.selection, which this version's AppListLoader lacks, into DeskSyncConsumer over HomeMetadataRepository.queryAllAsync with a FailureCallback(task) form the abstract FailureCallback lacks). `grep -rn "new TaskRunner(" src --include=*.java --include=*.kt` -> literal kinds 1, 2, 7, 8, 9, 13, 14, 15, 16, 18, 20, 21, 22, 23, 24, 29 and the SpecialEffectsController form (12): nothing builds kind 19, so it stays out of the build (left-out.txt).
package unnamed;


final class TaskRunnerKind19 {
            case 19: {
                AppListLoader loader = (AppListLoader) state;
                TaskRunnable4 task = (TaskRunnable4) arg;
                ArrayList items = loader.selection.toList();
                HomeMetadataRepository repository = (HomeMetadataRepository) ServiceLocator2.get(
                        HomeMetadataRepository.class, true);
                DeskSyncConsumer consumer = new DeskSyncConsumer(loader, items);
                FailureCallback failureCallback = new FailureCallback(task);
                repository.queryAllAsync(consumer, failureCallback);
                return;
            }
}
