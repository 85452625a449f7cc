// Kind 3 of MultiDelegate, moved out of it (accept): another version's relabel step (normalizes the system label through QueueHolder/ResourceLoaderHolder, queues a ProductLabelTask and marks it through LabelDao.markLabel; none of these exist in this version, no twin found); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class MultiDelegateKind3 {
            // Only items without a custom label are relabeled, and only when the normalized system
            // label differs from the stored searchKey.
            case 3: {
                LauncherAppItem entry = (LauncherAppItem) action;
                if (TextUtils.isEmpty(entry.customLabel)) {
                    String originalLabel = entry.searchKey;
                    String systemLabel = ((LauncherActivityInfo) secondary).getLabel().toString();
                    String modifiedLabel = ((QueueHolder) ResourceLoaderHolder.shared.delegate).normalize(systemLabel);
                    if (!TextUtils.equals(originalLabel, modifiedLabel)) {
                        ProductIdPair idPair = new ProductIdPair(entry.category, originalLabel);
                        var labelRepository = (AppLabelRepository) primary;
                        // getClass() throws NullPointerException for a null repository before any
                        // task is queued.
                        labelRepository.getClass();
                        TaskRunner.execute(new ProductLabelTask(labelRepository,
                                idPair,
                                originalLabel,
                                0));
                        // The returned instance is discarded; only the call's side effect is
                        // relied on.
                        LauncherDatabase.getInstance(true).getClass();
                        ((LabelDao) LauncherDatabase.getRepository(LabelDao.class)).markLabel(modifiedLabel, true);
                    }
                }
                break;
            }

}
