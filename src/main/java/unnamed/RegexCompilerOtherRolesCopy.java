// Five methods of RegexCompiler (onResume/setCurrentPage are back in it, with Consumer0), moved out of it: another version's roles whose payloads no built kind carries - onEvent (Callback2: a batch-action window's page event, PageEvent/BatchActionWindow.owner/overlayView, pageController), onResume/setCurrentPage (Consumer0: the drawer's ClickActionListener.source page hooks), onDragAccepted (OnDragListener: a Flag tracker over BubbleView.children), collect (SetCollector: AppDrawerPreviewView labels/keywords/presenter); the class line's Callback2, Consumer0, OnDragListener and SetCollector went with them. Nothing in this version builds a RegexCompiler with those payloads, so this stays out of the build (left-out.txt).
// The owner's class line read: public class RegexCompiler implements UriCursorProvider, ViewCallback, ResultsCallback, ViewAttachListener, Callback2, DataCallback, Consumer0, DatabaseListener, HeapAware, OnCategoryTabClickListener, Observer, SetCollector, Reader, Provider2, AssetFetcherFactory, OnDragListener, RunnableTask4 { (DataCallback, OnCategoryTabClickListener and Provider2 were dropped too: the class holds none of their methods).
final class RegexCompilerOtherRolesCopy {
    @Override
    public void onEvent() {
        BatchActionWindow window = (BatchActionWindow) this.payload;
        ((BaseLauncherActivity) window.owner).pageController.host.bindPageModel(new PageEvent(window.overlayView.view, null));
    }
}
