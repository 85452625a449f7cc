// Kind 10 of MultiDelegate, moved out of it (onDone): another version's unload step (reads ItemList2.target / DataStore.listener, builds an abstract Callback4 and the missing UnloadTask; no twin found); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class MultiDelegateKind10 {
            case 10: {
                ResultListener2 dataSource = (ResultListener2) ((DataStore) ((ItemList2) primary).target).listener;
                Callback4 callback = new Callback4(12, this);
                dataSource.getClass();
                TaskRunner.execute(new UnloadTask(10, dataSource, callback));
                break;
            }

}
