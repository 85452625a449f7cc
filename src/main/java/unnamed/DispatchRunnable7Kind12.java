// Kind 12 of DispatchRunnable7, moved out of it: another version's page-content refresh (reads PageContent.view/update(), which this version's abstract PageContent lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class DispatchRunnable7Kind12 {
            case 12: {
                PageContent holder = (PageContent) target;
                View boundView = holder.view;
                // A detached or missing view is not updated.
                if (boundView != null && boundView.isAttachedToWindow()) {
                    holder.update();
                }
                return;
            }
}
