package binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;

/**
 * Binds the Integer rows of a list: an empty full-width gap, the Integer its height in px.
 */
public class SpacerItemBinder extends ItemViewBinder<Integer, RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = new View(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Integer item) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.height = item;
        holder.itemView.setLayoutParams(params);
    }
}
