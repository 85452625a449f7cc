// Kind 11 of CapturingRunnable (its case in run and the method layoutPanel), moved out of it: the search panel layout of AppSearchFragment (another version's minimal home page, built only by the left-out HomeLauncherController; this version's is AppDrawerFragment); only AppSearchFragment:468 builds `new CapturingRunnable(controller, this, containerHolder, 11)`, so it stays out of the build (left-out.txt).
package unnamed;

final class CapturingRunnableKind11 {
         case 11:
            this.layoutPanel();
            return;

   /**
    * Attaches the search result list, preview and touch overlay to the fragment, then sets the
    * slider auto-fade state.
    */
   private final void layoutPanel() {
      FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(-1, -1);
      listParams.gravity = 80;
      SearchPanelController controller = (SearchPanelController) this.thirdPayload;
      // getHeight() is 0 until the search bar is laid out. The same height is the bottom margin of
      // the list, preview and overlay, so all three end at its top edge.
      listParams.bottomMargin = controller.searchBar.getHeight();
      FilterableListPresenter presenter = controller.toolbar;
      ViewSpan span = new ViewSpan();
      span.position = -1;
      RecyclerView recyclerView = presenter.recyclerView;
      RecycleInfoAdapter panelState = presenter.adapter;
      PreviewHolder holder = new PreviewHolder();
      holder.view = recyclerView;
      recyclerView.setOverScrollMode(0);
      OverscrollEdgeEffectFactory edgeEffectFactory = new OverscrollEdgeEffectFactory(recyclerView);
      edgeEffectFactory.listener = null;
      recyclerView.setEdgeEffectFactory(edgeEffectFactory);
      recyclerView.setOnApplyWindowInsetsListener(new ListInsetsListener(holder));
      recyclerView.addItemDecoration(new DecorationDispatcher(0, holder), -1);
      holder.adapter = panelState;
      holder.offsetStart = 0;
      holder.offsetEnd = 0;
      holder.setSpan(span);
      SystemInsets insets = ((BaseActivity) presenter.componentContext).insets;
      // The fading edge length is 0.618 of the smaller vertical inset, clamped to 3–10 dp.
      // Example: insets of 24 and 48 px at density 2 give 14 px, inside the 6–20 px range.
      int fadingEdge = MathUtils.clamp((int) (Math.min(insets.top, insets.bottom) * 0.618F), LauncherUtils.dpToPxInt(3.0F), LauncherUtils.dpToPxInt(10.0F));
      View listView = holder.view;
      if (fadingEdge <= 0) {
         listView.setVerticalFadingEdgeEnabled(false);
      } else {
         listView.setVerticalFadingEdgeEnabled(true);
         holder.view.setFadingEdgeLength(fadingEdge);
      }
      if (holder.span == null) {
         holder.setSpan(new ViewSpan());
      }
      View resultView = holder.view;
      AppSearchFragment fragment = (AppSearchFragment) this.firstPayload;
      fragment.addChildView(resultView, 0, listParams);
      // The result list and the overlay both start hidden (GONE).
      resultView.setVisibility(8);
      FrameLayout.LayoutParams previewParams = new FrameLayout.LayoutParams(-1, -1);
      previewParams.bottomMargin = controller.searchBar.getHeight();
      // secondPayload is the app list's PreviewHolder (AppSearchFragment builds this task with it).
      fragment.addChildView(((PreviewHolder) this.secondPayload).view, 0, previewParams);
      fragment.addSlider(controller.slider);
      controller.overlay = new View((Context) controller.context);
      controller.overlay.setVisibility(8);
      controller.overlay.setOnTouchListener(new TouchDispatcher(4, this));
      FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(-1, -1);
      overlayParams.gravity = 80;
      overlayParams.bottomMargin = controller.searchBar.getHeight();
      int searchBarIndex = fragment.indexOfChild(controller.searchBar);
      fragment.addChildView(controller.overlay, searchBarIndex, overlayParams);
      fragment.finishLayout();
      controller.state = 0;
      controller.updateAutoFade();
      controller.autoFade = (Boolean) ((MinimalSettings) ((ServiceContainer) AppComponents.components.serviceContainer).get(MinimalSettings.class)).autoHideSlider.getValue();
      controller.updateAutoFade();
      if (controller.expanded) {
         controller.animateSliderVisibility(true);
      }

      controller.searchBar.refresh();
   }
}
