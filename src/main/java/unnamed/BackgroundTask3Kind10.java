// Kind 10 of BackgroundTask3 (its run case), moved out of it: the main-thread bind of a loaded setup thumbnail to a card of SetupsPanel (through SetupsBinder), which nothing in this version constructs (MySetupsPanel is the live twin); kind 10 was built only by ThemePreviewLoader, the SetupsPanel preview loader that is left out with it (`grep -rn "new BackgroundTask3(" src --include=*.java --include=*.kt`), so it stays out of the build (left-out.txt).
package unnamed;

final class BackgroundTask3Kind10 {
    // In run():
            case 10: {
                try {
                    // The result is dropped if the panel was destroyed, its generation moved on,
                    // its card list was replaced, or the index no longer fits; its thumbnail is
                    // then recycled here because no card will own it.
                    if (((SetupsBinder) this.target).panel.destroyed || ((SetupsBinder) this.target).generation != ((SetupsBinder) this.target).panel.generation || ((SetupsBinder) this.target).panel.items != ((SetupsBinder) this.target).cards || this.number >= ((SetupsBinder) this.target).cards.size()) {
                        LoadResult loadResult = (LoadResult) this.subject;
                        if (loadResult.thumbnail != null && !((Bitmap) loadResult.thumbnail).isRecycled()) {
                            ((Bitmap) loadResult.thumbnail).recycle();
                        }
                        LoadResult loadResult2 = (LoadResult) this.subject;
                        loadResult2.thumbnail = null;
                        return;
                    }
                    ImageLoadState s = (ImageLoadState) ((SetupsBinder) this.target).cards.get(this.number);
                    LoadResult loadResult = (LoadResult) this.subject;
                    // The card's previous thumbnail is recycled before being replaced, since
                    // nothing else references it after this point.
                    if (s.thumbnail != null && !s.thumbnail.isRecycled()) {
                        s.thumbnail.recycle();
                    }
                    s.drawable = (LayoutSnapshot) loadResult.drawable;
                    s.thumbnail = (Bitmap) loadResult.thumbnail;
                    s.loaded = loadResult.loaded;
                    s.fadeIn = loadResult.fadeIn;
                    s.cancelled = true;
                    // Ownership of the thumbnail passes to the card; clearing it here keeps the
                    // result from recycling a bitmap the card now shows.
                    loadResult.thumbnail = null;
                    View targetView = s.targetView;
                    if (targetView != null && targetView.getParent() != null) {
                        long latestUpdate = SetupsPanel.getLatestUpdate(((SetupsBinder) this.target).cards);
                        long updatedAt = s.request.updatedAt;
                        // Only a card with a positive update time equal to the newest one in the
                        // list counts as latest; a zero or negative time never does.
                        boolean isLatest = updatedAt > 0L && updatedAt == latestUpdate;
                        ((SetupsBinder) this.target).panel.bindCard(targetView, s, isLatest, ((SetupsBinder) this.target).paddingStart, ((SetupsBinder) this.target).paddingTop,
                                ((SetupsBinder) this.target).paddingEnd, ((SetupsBinder) this.target).paddingBottom);
                        return;
                    }
                    return;
                } finally {
                    ((CountDownLatch) this.extra).countDown();
                }
            }
}
