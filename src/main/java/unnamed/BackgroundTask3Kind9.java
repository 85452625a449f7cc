// Kind 9 of BackgroundTask3, moved out of it: the media-card retry of SearchPanelController (the search panel of AppSearchFragment, another version's minimal home page built only by the left-out HomeLauncherController); only SearchPanelController:245 (left out with it) builds `new BackgroundTask3(this, proxy, mergeState, attempts, 9)`, so it stays out of the build (left-out.txt).
package unnamed;

final class BackgroundTask3Kind9 {
            case 9: {
                SearchPanelController searchPanelController = (SearchPanelController) this.target;
                ServiceProxy counterView = (ServiceProxy) this.subject;
                // The next index, number + 1, is passed on.
                searchPanelController.bindMediaCard(counterView, (MergeState) this.extra, this.number + 1);
                return;
            }
}
