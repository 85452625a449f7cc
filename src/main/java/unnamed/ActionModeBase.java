/*
 * Declares the abstract contract of an action mode: title and subtitle set as text or as a
 * resource id, an optional custom view, a menu with its inflater, and invalidate and finish.
 * Subclasses supply every behaviour.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

import android.view.MenuInflater;
import android.view.View;

public abstract class ActionModeBase {
    /**
     * Free slot for caller data; nothing in this class reads or writes it.
     */
    public Object tag;
    public boolean titleOptional;

    public abstract void finish();

    public abstract View getCustomView();

    public abstract MenuInflater getMenuInflater();

    public abstract MenuBuilder getMenuWrapper();

    public abstract CharSequence getSubtitle();

    public abstract CharSequence getTitle();

    public abstract void invalidate();

    public abstract boolean isTitleOptional();

    public abstract void setCustomView(View view);

    public abstract void setSubtitle(CharSequence charSequence);

    public abstract void setSubtitleRes(int i);

    public abstract void setTitle(CharSequence charSequence);

    public abstract void setTitleOptional(boolean z);

    public abstract void setTitleRes(int i);
}
