// Kind 22 of DeferredTask, moved out of it: another version's widget-page step (reads WidgetPageFragment with pendingIds/getContent/container/render, which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class DeferredTaskKind22 {
            case 22:
                removePendingWidget();
                return;

    private final void removePendingWidget() {
        WidgetPageFragment fragment = (WidgetPageFragment) this.target;
        // Re-renders only if the id was still pending and both content and container exist.
        if (fragment.pendingIds.remove((String) this.payload)) {
            PageContent content = fragment.getContent();
            if (content != null) {
                ViewGroup container = fragment.container;
                if (container != null) {
                    // Old views are removed first, so rendering does not add a second copy.
                    container.removeAllViews();
                    fragment.render(content);
                }
            }
        }
    }

}
