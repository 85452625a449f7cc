/*
 * Abstract action mode whose subclasses supply the menu, inflater, title, subtitle, custom view
 * and finish behaviour. The two int-resource setters inherited from the AppCompat ActionMode are
 * final here and forward to setTitleRes and setSubtitleRes, so a subclass handles resource ids
 * only through those two methods, while the CharSequence setters stay abstract.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

public abstract class ActionBarHost extends androidx.appcompat.view.ActionMode {
	public Object tag;

	public boolean expanded;

	public abstract void finish();

	public abstract Menu getMenu();

	public abstract MenuInflater getMenuInflater();

	public abstract CharSequence getTitle();

	public abstract CharSequence getSubtitle();

	public abstract void invalidate();

	public abstract void setCustomView(View view);

	public abstract void setSubtitleRes(int resId);

	public abstract void setSubtitle(CharSequence subtitle);

	public abstract void setTitleRes(int resId);

	/** The served ActionMode's resource forms: the same as setTitleRes and setSubtitleRes. */
	@Override
	public final void setTitle(int resId) {
		setTitleRes(resId);
	}

	@Override
	public final void setSubtitle(int resId) {
		setSubtitleRes(resId);
	}

	public abstract void setTitle(CharSequence title);

	public abstract void setTitleOptional(boolean titleOptional);

	public abstract boolean isTitleOptional();

	public abstract View getCustomView();
}
