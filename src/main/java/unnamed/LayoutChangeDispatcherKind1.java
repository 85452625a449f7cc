// Kind 1 of LayoutChangeDispatcher, moved out of it: CurrentThemePage's scroll-body minimum-height fit; its only builder is CurrentThemePage's layoutChangeListener field, and nothing in this version constructs CurrentThemePage (another version's current-theme page), so it stays out of the build (left-out.txt).
package unnamed;

final class LayoutChangeDispatcherKind1 {
			case 1: {
				CurrentThemePage t = (CurrentThemePage) target;
				if (bottom - top != oldBottom - oldTop) {
					View view1 = ((CurrentThemeBinding) t.binding).scrollView;
					int availableWidth = Math.max(0, view1.getHeight() - view1.getPaddingTop() - view1.getPaddingBottom());
					if (((CurrentThemeBinding) t.binding).currentThemeBody.getMinimumHeight() != availableWidth) {
						((CurrentThemeBinding) t.binding).currentThemeBody.setMinimumHeight(availableWidth);
					}
				}
				break;
			}
}
