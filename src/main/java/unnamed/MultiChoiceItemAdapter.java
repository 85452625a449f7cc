package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import android.widget.ListView;

/**
 * The list adapter of a dialog's multi-choice items: each row is checked in the list as
 * params.checkedItems says when it is shown.
 */
public final class MultiChoiceItemAdapter extends ArrayAdapter<CharSequence> {
    public final DialogParams params;
    public final ListView listView;

    public MultiChoiceItemAdapter(DialogParams params, Context context, int layout, CharSequence[] items,
            ListView listView) {
        super(context, layout, android.R.id.text1, items);
        this.params = params;
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        boolean[] checked = params.checkedItems;
        if (checked != null && checked[position]) {
            listView.setItemChecked(position, true);
        }
        return view;
    }
}
