package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

// A built list: its items, the page showing them, its RecyclerView and the frame that scrolls it.
public final class ListHolder {
    public ArrayList items = new ArrayList();
    public Object page;
    public RecyclerView recyclerView2;
    public ViewGroup scrollContainer;
}
