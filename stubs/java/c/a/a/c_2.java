package c.a.a;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

// Stand-in for the MultiType library's item binder under the short name its callers use: makes the
// view holder for one item class (b) and binds an item of that class to it (a). An f adapter
// calls both.
public abstract class c_2 {

    protected abstract RecyclerView.ViewHolder b(LayoutInflater inflater, ViewGroup parent);

    protected abstract void a(RecyclerView.ViewHolder holder, Object item);
}
