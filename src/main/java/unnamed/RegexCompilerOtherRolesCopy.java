// RegexCompiler.onEvent (its Callback2 role), moved out of it (onResume/setCurrentPage, collect and onDragAccepted are back in it): a batch-action window's page event over BatchActionWindow.owner/overlayView, a pageController.host.bindPageModel and PageEvent, which no class of either version holds (the first commit's LauncherActivityBase has no pageController either); nothing builds a RegexCompiler on a BatchActionWindow, so it stays out of the build (left-out.txt).
// The owner's class line read: public class RegexCompiler implements UriCursorProvider, ViewCallback, ResultsCallback, ViewAttachListener, Callback2, DataCallback, Consumer0, DatabaseListener, HeapAware, OnCategoryTabClickListener, Observer, SetCollector, Reader, Provider2, AssetFetcherFactory, OnDragListener, RunnableTask4 { (Callback2 went with onEvent; DataCallback, OnCategoryTabClickListener and Provider2 were dropped too: the class holds none of their methods).
final class RegexCompilerOtherRolesCopy {
    @Override
    public void onEvent() {
        BatchActionWindow window = (BatchActionWindow) this.payload;
        ((BaseLauncherActivity) window.owner).pageController.host.bindPageModel(new PageEvent(window.overlayView.view, null));
    }
}
