package libraryadapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.dna.model.data.bean.LabelData;

import java.util.ArrayList;
import java.util.List;

import librarystyle.AppLibraryStyle;

/** The app library search's result rows (app labels), sized and coloured by the library's style. */
public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<LabelData> results = new ArrayList<>();
    public AppLibraryStyle style;

    public void setStyle(AppLibraryStyle style) {
        this.style = style;
        notifyDataSetChanged();
    }

    /** Shows the rows again (after the style was fitted to a new size). */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setSingleLine();
        if (style != null) {
            row.setTextColor(style.textColor);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, style.itemHeight));
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(results.get(position).displayLabel());
    }
}
