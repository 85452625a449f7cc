package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** The preset swatches of a BadgeColorPicker: round colour dots, the chosen one with a ring. */
public final class PresetColorAdapter extends RecyclerView.Adapter {
    public final BadgeColorPicker picker;

    public PresetColorAdapter(BadgeColorPicker picker) {
        this.picker = picker;
    }

    @Override
    public int getItemCount() {
        return BadgeColorPicker.PRESET_COLORS.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View swatch = new View(parent.getContext());
        int size = UiUtils.dpToPx(parent.getContext(), 36.0F);
        int margin = UiUtils.dpToPx(parent.getContext(), 6.0F);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        swatch.setLayoutParams(params);
        return new RecyclerView.ViewHolder(swatch) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int color = BadgeColorPicker.PRESET_COLORS[position];
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        if (picker.isPresetChosen(color)) {
            dot.setStroke(UiUtils.dpToPx(holder.itemView.getContext(), 3.0F), 0xFF000000);
        }
        holder.itemView.setBackground(dot);
        holder.itemView.setOnClickListener(v -> picker.selectPreset(color));
    }
}
