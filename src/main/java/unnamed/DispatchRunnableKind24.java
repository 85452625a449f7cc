// Kind 24 of DispatchRunnable (the four-argument form), moved out of it: another version's widget-stack unstack step (finds the stacked card for an item, clears the stack, resets its grid helper - WidgetStackView has no helper field and its GridHelper class is missing - and re-adds the widget to the page); nothing builds DispatchRunnable(stack, item, onDone, 24) (`grep -rn -A2 "new DispatchRunnable(" src | grep ", *24)"` is empty; the (24, this, ad) and (24, this) forms in NativeAdLoadCallback and StateHolder name constructors that do not exist), so it stays out of the build (left-out.txt).
package unnamed;

final class DispatchRunnableKind24 {
			} case 24: {
				WidgetStackView stack = (WidgetStackView) this.first;
				LauncherItemEntity meta = (LauncherItemEntity) this.second;
				Runnable onDone = (Runnable) this.third;
				Deletable widget = null;
				for (int i = 0; i < stack.getChildCount(); i++) {
					View child = stack.getChildAt(i);
					if (child instanceof Deletable) {
						Deletable card = (Deletable) child;
						if (card.getMetaData().id == meta.id) {
							widget = card;
							break;
						}
					}
				}
				ItemModel gridHost = ClampUtils.toItemModel(stack);
				if (widget != null) {
					stack.removeView(widget.getView());
				}
				stack.removeAllViews();
				stack.helper.reset();
				if (gridHost != null) {
					if (widget == null) {
						widget = ((BaseLauncherActivity) stack.controller).getWorkspace().getLauncherItemFactory().createItem(meta);
					}
					if (widget != null) {
						gridHost.addView(widget.getView(), AnalyticsLogger.createLayoutParams(meta, gridHost.getGridSpec(), null));
					}
				}
				if (onDone != null) {
					onDone.run();
				}
				break;
}
