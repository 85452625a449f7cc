package unnamed;

import android.view.View;

/**
 * Subclasses must handle state changes and slides; onAttach is optional.
 */
public abstract class ViewStateCallback {
	/**
	 * Called when the state of the view changes.
	 * @param view The changed view
	 */
	public abstract void onStateChanged(View view, int state);

	/**
	 * Called while the view moves.
	 * @param view The moving view
	 * @param slideOffset The position of this view
	 */
	public abstract void onSlide(View view, float slideOffset);

	/**
	 * Called when the view is attached. Does nothing by default.
	 * @param view The attached view
	 */
	public void onAttach(View view) {}
}
