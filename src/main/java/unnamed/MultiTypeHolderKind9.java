// Kind 9 of MultiTypeHolder, moved out of it (onLoaded): another version's history-entry copy into a folder (EntryRequest.stateManager as TaskStateManager, EntryCopier, FailureNotice and an abstract CompositeTask built with six arguments, none of which this version has; no twin found); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class MultiTypeHolderKind9 {
      case 9:
        {
          final EntryRequest accountInfoAsyncTask = (EntryRequest) secondary;
          TaskStateManager domainLayerTaskStateManager = (TaskStateManager) accountInfoAsyncTask.stateManager;
          HistoryEntry sourceEntry = (HistoryEntry) accountInfoAsyncTask.source;
          final HistoryEntry accountInfo = (HistoryEntry) primary;
          final String accountType = (String) accountInfoAsyncTask.key;
          // A null list counts as empty, so the copy gets order 0.
          if (list == null) {
            list = new ArrayList<>();
          }
          HistoryEntry accountHistoryItem = EntryCopier.copy(sourceEntry);
          if (accountHistoryItem == null)
          {
            DaoBase.post(new FailureNotice(accountType, 0));
          }
          else
          {
            // The id is cleared so the copy does not carry the source's id.
            accountHistoryItem.id = 0L;
            accountHistoryItem.state = 2;
            accountHistoryItem.parentId = accountInfo.id;
            accountHistoryItem.containerId = accountInfo.folderId;
            // Null entries are skipped. For example, orders 0, 3 and 1 give 3 + 1 = 4, and an
            // empty list gives -1 + 1 = 0.
            int maxOrder = -1;
            for (HistoryEntry accountHistoryItem2 : (List<HistoryEntry>) list) {
              if (accountHistoryItem2 != null) {
                maxOrder = Math.max(maxOrder, accountHistoryItem2.order);
              }
            }
            accountHistoryItem.order = maxOrder + 1;
            // A scale of 0 or below is replaced by 1.
            if (accountHistoryItem.scaleX <= 0.0f) {
              accountHistoryItem.scaleX = 1.0f;
            }
            if (accountHistoryItem.scaleY <= 0.0f) {
              accountHistoryItem.scaleY = 1.0f;
            }
            CompositeTask insertTask =
                new CompositeTask(
                    domainLayerTaskStateManager,
                    accountInfo,
                    sourceEntry,
                    accountType,
                    6,
                    false
                );
            EntryRepository repository = (EntryRepository) AppContainer.instance.get(EntryRepository.class);
            repository.insert(accountHistoryItem, insertTask);
          }
          return;
        }
}
