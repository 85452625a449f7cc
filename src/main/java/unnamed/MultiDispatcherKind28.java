// Kind 28 of MultiDispatcher (the body of scrollToItem and the method onAnimateShow), moved out of it: the slider auto-fade of SearchPanelController (the search panel of AppSearchFragment, another version's minimal home page built only by the left-out HomeLauncherController); only AppSearchFragment:397 builds `new MultiDispatcher(28, controller)`, so it stays out of the build (left-out.txt). scrollToItem stays in the owner (SearchListener) with an empty body.
package unnamed;

final class MultiDispatcherKind28 {
    // Kind 28 (AppListFragment's listener, target the search panel's controller): the list
    // highlighted a letter's first app or cleared its highlight; the panel's slider fading follows
    // its state again.
        ((SearchPanelController) target).updateAutoFade();

    public void onAnimateShow() {
        ((SearchPanelController) target).updateAutoFade();
    }
}
