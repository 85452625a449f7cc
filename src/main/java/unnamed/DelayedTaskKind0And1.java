// Kinds 0 and 1 of DelayedTask, moved out of it: another version's bubble-page loader steps (BubblePageController, BubbleEntry: neither is in this version); nothing in this version builds these kinds, so they stay out of the build (left-out.txt).
final class DelayedTaskKind0And1 {
            case 0:
                BubblePageController pager = (BubblePageController) owner;
                HashMap<BubbleView, BubbleEntry> entries = pager.bubbleEntries;
                if (ver != pager.pendingCount || pos != pager.activePosition) {
                    return;
                }
                if (pager.pageView == null) {
                    return;
                }
                if (pager.released) {
                    return;
                }
                pager.syncPages();
                Integer minPage = null;
                for (BubbleEntry entry : entries.values()) {
                    Integer page = pager.getPageIndex(entry.item);
                    if (page != null && (minPage == null || page.intValue() < minPage.intValue())) {
                        minPage = page;
                    }
                }
                if (minPage != null) {
                    BubbleView bubbleView = pager.getPageView(minPage);
                    if (bubbleView != null) {
                        BubbleEntry bubbleEntry = (BubbleEntry) entries.get(bubbleView);
                        if (bubbleEntry != null) {
                            pager.addPage(pos, bubbleEntry.item, bubbleEntry.info);
                        }
                    }
                }
                pager.finishLoad(pos);
                return;
            case 1:
                BubblePageController pager2 = (BubblePageController) owner;
                pager2.postPending = false;
                if (ver != pager2.pendingCount || pos != pager2.activePosition) {
                    return;
                }
                if (pager2.pageView == null) {
                    return;
                }
                if (pager2.released) {
                    return;
                }
                int currentPage = pager2.pageView.getCurrentPageIndex();
                pager2.ensurePageLoaded(currentPage, pos);
                pager2.ensurePageLoaded(currentPage + 1, pos);
                pager2.ensurePageLoaded(currentPage - 1, pos);
                pager2.finishLoad(pos);
                return;
}
