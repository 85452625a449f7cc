package unnamed;

import android.view.View;

/** A selection value and the three buttons its click listener (anchor) is bound to. */
public final class SelectionButtons {
    public MutableValue selection;
    public View.OnClickListener anchor;
    public View first;
    public View second;
    public View third;
}
