package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.lanravik.launcher.setting.ui.normal.DnaSettingSpinner;

/**
 * Entries of a DnaSettingSpinner's dropdown. Positions in the spinner's disabledPositions are
 * shown disabled and cannot be picked; the text follows the spinner's current text colors. The
 * list is never filtered by the field's text, so the dropdown always shows every entry.
 */
public final class SpinnerItemAdapter extends ArrayAdapter<String> {
    public final DnaSettingSpinner spinner;
    public final String[] entries;

    public final Filter keepAllFilter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            results.values = entries;
            results.count = entries.length;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            notifyDataSetChanged();
        }
    };

    public SpinnerItemAdapter(DnaSettingSpinner spinner, Context context, String[] items) {
        super(context, android.R.layout.simple_list_item_1, items == null ? new String[0] : items);
        this.spinner = spinner;
        this.entries = items == null ? new String[0] : items;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return spinner.disabledPositions.isEmpty();
    }

    @Override
    public boolean isEnabled(int position) {
        return !spinner.disabledPositions.contains(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        boolean enabled = isEnabled(position);
        view.setEnabled(enabled);
        if (view instanceof TextView && spinner.textColors != null) {
            TextView text = (TextView) view;
            text.setTextColor(spinner.textColors);
            // Disabled entries take the color list's disabled state.
            text.setEnabled(enabled);
        }
        view.setAlpha(enabled ? 1f : 0.38f);
        return view;
    }

    @Override
    public Filter getFilter() {
        return keepAllFilter;
    }
}
