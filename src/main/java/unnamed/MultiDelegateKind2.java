// Kind 2 of MultiDelegate, moved out of it (accept): another version's category-label step (queues a ProductLabelTask over AppLabelRepository; ProductLabelTask is missing and no twin found); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class MultiDelegateKind2 {
            // The slots are the reverse of case 3: category key in primary, repository in
            // secondary.
            case 2: {
                LauncherAppItem entry = (LauncherAppItem) action;
                String categoryKey = (String) primary;
                ProductIdPair idPair = new ProductIdPair(categoryKey, entry.searchKey);
                var repository = (AppLabelRepository) secondary;
                repository.getClass();
                ProductLabelTask labelTask = new ProductLabelTask(repository,
                        idPair,
                        entry.searchKey,
                        0);
                TaskRunner.execute(labelTask);
                break;
            }
}
