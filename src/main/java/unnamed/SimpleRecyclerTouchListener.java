/*
 * Gives two RecyclerTouchListener callbacks empty bodies so subclasses need not write them. The
 * disallow-intercept callback is final and cannot be overridden.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SimpleRecyclerTouchListener implements RecyclerTouchListener
{
	@Override
	public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent)
	{
	}

	@Override
	public final void onRequestDisallowInterceptTouchEvent(boolean z)
	{
	}
}
