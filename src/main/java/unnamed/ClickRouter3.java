/*
 * Click listener that passes each click to its owner Loadable, together with a newly built task
 * object that wraps this listener.
 */
package unnamed;

import android.view.View;

/**
 * Kind 0 dispatches a DispatchRunnable4; any other kind dispatches a DispatchTask.
 */
public final class ClickRouter3 implements View.OnClickListener {
	/**
	 * Fixed at construction. Only 0 is told apart from the other values.
	 */
	public final int kind;
	public final Loadable owner;

	public ClickRouter3(Loadable owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0: owner.dispatchClick(view, new DispatchRunnable4(25, this)); break;
			default: owner.dispatchClick(view, new DispatchTask(12, this)); break;
		}
	}
}
