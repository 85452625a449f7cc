// Kinds 6 and 7 of ObfuscatedTaskRunner, moved out of them: another version's search-results page setup (kind 6 looks up a SearchIndex service and chains through LauncherTaskRunner 11 / fc7 6; kind 7 lays out a SearchView's results list with its alphabet slider and card: SearchIndex and SearchView exist nowhere in this version). Kind 6 is built only by SearchResultsFragment, which nothing constructs; kind 7 only by MultiCallback.onRefreshRequested, which nothing calls (and with a MultiCallback where kind 7 reads a LauncherTaskRunner); so they stay out of the build (left-out.txt).
package unnamed;

final class ObfuscatedTaskRunnerKinds6And7 {
    public final void run() {
        switch (this.kind) {
            case 6: {
                SearchIndex searchIndex = (SearchIndex) ServiceLocator2.get(SearchIndex.class, true);
                // Wraps this runner in a type 11 LauncherTaskRunner and posts it, together with
                // the search index, to the main thread.
                LauncherTaskRunner launcherTaskRunner = new LauncherTaskRunner(11, this);
                AsyncDataStore.runOnMainThread(new fc7(searchIndex, launcherTaskRunner, false, 6));
                return;
            }
            case 7: {
                SearchView searchView = (SearchView) ((LauncherTaskRunner) this.target).target;
                SearchResultsFragment searchResultsFragment = searchView.fragment;
                // getClass() throws NullPointerException here if the view has no fragment, before
                // any view is touched.
                searchResultsFragment.getClass();
                GuidePosition guidePosition = new GuidePosition();
                guidePosition.position = 1;
                RecyclerView recyclerView = searchResultsFragment.recyclerView;
                ListItemFactory listItemFactory = searchResultsFragment.adapter;
                SliderOverlayController sliderOverlayController = new SliderOverlayController();
                sliderOverlayController.recyclerView2 = recyclerView;
                // Mode 0 is OVER_SCROLL_ALWAYS, so the custom edge effect factory set below gets
                // to draw.
                recyclerView.setOverScrollMode(0);
                BounceEdgeEffectFactory edgeEffectFactory = new BounceEdgeEffectFactory(recyclerView);
                edgeEffectFactory.listener = null;
                recyclerView.setEdgeEffectFactory(edgeEffectFactory);
                recyclerView.setOnApplyWindowInsetsListener(new InsetsApplier(sliderOverlayController));
                recyclerView.addItemDecoration(new SliderDecoration(1, sliderOverlayController), -1);
                sliderOverlayController.slider = listItemFactory;
                sliderOverlayController.sliderHeightOffset = searchResultsFragment.topOffset;
                sliderOverlayController.alphabetListener = searchResultsFragment;
                // If bindSlider leaves the guide null, a default GuidePosition is installed, so guide is
                // set from here on.
                sliderOverlayController.bindSlider(guidePosition);
                if (sliderOverlayController.recyclerView == null) {
                    sliderOverlayController.bindSlider(new GuidePosition());
                }
                searchView.views.container.addView(sliderOverlayController.recyclerView2);
                searchView.views.title.setText(searchView.model.title);
                searchView.views.subtitle.setText(searchView.model.subtitle);
                FutureUtil.setCornerRatio((LinearLayout) searchView.views.leftPanel, 0.38200003f);
                FutureUtil.setCornerRatio((LinearLayout) searchView.views.rightPanel, 0.38200003f);
                View card = (ConstraintLayout) searchView.views.card;
                // The corner radius scales with the card: a 400 px tall card gets about 76.4 px
                // corners. Before layout the height is 0, and so is the radius.
                float height = card.getHeight() * 0.19100001f;
                card.setClipToOutline(true);
                card.setOutlineProvider(new RoundOutlineProvider(height));
                searchView.refreshLayout();
                return;
            }
        }
    }
}
