// Kind 1 of TouchDispatcher (its onTouch case), moved out of it: another version's category-row drag handle (CategoryHolder with pageHost.managePage, a class this version lacks; the same holder's move callback was moved out of ManagerImpl as ManagerImplCategoryMoveCopy.java). Nothing builds kind 1 (`grep -rn "TouchDispatcher(" src`: only CapturingRunnable's kind 4; IconSliderLayout's 5 is a SeekTouchDispatcher), so it stays out of the build (left-out.txt).
final class TouchDispatcherKind1 {
	public final boolean onTouch(View view, MotionEvent event) {
		switch (kind) {
			case 1: {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					final CategoryHolder holder = (CategoryHolder) target;
					CategoryManagePage page = holder.pageHost.managePage;
					if (page != null) {
						page.touchAttacher.attach(holder);
						// Raised elevation keeps the dragged category above its siblings. The 37
						// dp value is converted to pixels for the screen density.
						holder.view.setZ(LauncherUtils.dpToPxInt(37.0F));
						// Returning true consumes the down event, so the view's own onTouchEvent
						// does not see it.
						return true;
					}
				}
				return false;
			}
		}
	}
}
