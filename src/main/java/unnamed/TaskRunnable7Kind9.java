// Kind 9 of TaskRunnable7, moved out of it: the media-card retry of SearchPanelController (the search panel of AppSearchFragment, another version's minimal home page built only by the left-out HomeLauncherController); no `new TaskRunnable7(` passes 9, so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnable7Kind9 {
            case 9:
                ((SearchPanelController) this.target).bindMediaCard((ServiceProxy) this.payload, (MergeState) this.extra, this.count + 1);
                return;
}
