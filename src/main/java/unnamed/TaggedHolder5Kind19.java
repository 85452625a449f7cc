// Kind 19 of TaggedHolder5, moved out of it (perform): another version's workspace attach step (WorkspaceManager.attach(LauncherItemEntity, IndexedCallback), which this version's WorkspaceManager lacks; no twin found); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class TaggedHolder5Kind19 {
            case 19:
                ((WorkspaceManager) this.third).attach((LauncherItemEntity) this.first, new IndexedCallback(11, this));
                return;
}
