package c.a.a;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Stand-in for the MultiType library's adapter under the short name its callers use: a RecyclerView
// adapter over a list of items of several classes, each shown by the binder registered for its
// class (a(Class, binder)); q(list) sets the list it shows.
public class f extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Class<?>> classes = new ArrayList<>();
    public final List<c_2> binders = new ArrayList<>();
    public List<?> items = Collections.emptyList();

    public f() {
    }

    /** Registers the binder that shows items of cls (a later registration for cls replaces it). */
    public <T> void a(Class<? extends T> cls, c_2 binder) {
        int index = classes.indexOf(cls);
        if (index >= 0) {
            binders.set(index, binder);
        } else {
            classes.add(cls);
            binders.add(binder);
        }
    }

    public void q(List<?> items) {
        this.items = items != null ? items : Collections.emptyList();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The registered class the item is an instance of (exact class first, then a superclass). */
    @Override
    public int getItemViewType(int position) {
        Class<?> cls = items.get(position).getClass();
        int index = classes.indexOf(cls);
        if (index < 0) {
            for (int i = 0; i < classes.size(); i++) {
                if (classes.get(i).isAssignableFrom(cls)) {
                    index = i;
                    break;
                }
            }
        }
        if (index < 0) {
            throw new IllegalStateException("No binder registered for " + cls.getName());
        }
        return index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return binders.get(viewType).b(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        binders.get(holder.getItemViewType()).a(holder, items.get(position));
    }
}
