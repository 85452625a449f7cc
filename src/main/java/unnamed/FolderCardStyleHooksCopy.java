// FolderCard.onStyleChanged() and applyData(), moved out of it (com.lanravik.launcher.dna...item.FolderCard): another version's hooks of the dna classic folder card (FolderDetailsView.refreshStyle and EventLogger.observe(FolderCard, ActionCallback), which this version lacks, no twin); nothing in this version constructs a FolderCard (its only builder LayoutHelper.createCard is called by LocalGridView, not reached, and HomePage, built only by PageScroller, which only the dna Os classes and FolderDetailsView's folder layout build, and FolderDetailsView only by FolderCard itself), so they stay out of the build (left-out.txt).
final class FolderCardStyleHooksCopy {
    @Override
    public void onStyleChanged() {
        super.onStyleChanged();
        if (detailsRef != null && detailsRef.get() != null) {
            detailsRef.get().refreshStyle();
        }
    }

    @Override
    public void applyData() {
        super.applyData();
        updateStyle();
        // Observed actions reset the folder to state 0 through MessageHub.
        EventLogger.observe(this, new ActionCallback() {
            @Override
            public void onAction() {
                notifyDefaultState();
            }
        });

    }
}
