package binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import c.a.a.c_2;

/**
 * Binds the Integer rows of a list: an empty full-width gap, the Integer its height in px.
 */
public class SpacerItemBinder extends c_2 {

    @Override
    protected RecyclerView.ViewHolder b(LayoutInflater inflater, ViewGroup parent) {
        View view = new View(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    protected void a(RecyclerView.ViewHolder holder, Object item) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.height = (Integer) item;
        holder.itemView.setLayoutParams(params);
    }
}
