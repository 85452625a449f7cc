/*
 * Requires each ViewPager2 page to fill the pager in both dimensions; attaching needs no check.
 */
package unnamed;

import android.view.View;

public final class PageSizeValidator implements PageValidatorCallback {

	@Override
	public final void onAttached(View view) {

	}

	@Override
	public final void validate(View view) {
		// The cast fails if the view's layout params are not OverlayLayoutParams.
		OverlayLayoutParams params = (OverlayLayoutParams) view.getLayoutParams();
		// -1 is match_parent, so either dimension using another size triggers the report.
		if (params.width != -1 || params.height != -1) {
			ErrorReporter.report("Pages must fill the whole ViewPager2 (use match_parent)");
		}
	}
}
