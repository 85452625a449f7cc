package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * A family picked from the font search suggestions is imported like one picked from the list.
 */
public final class FontItemClickListener implements AdapterView.OnItemClickListener {
    public final ThemePreviewFragment fragment;
    public final Dialog2 dialog;

    public FontItemClickListener(ThemePreviewFragment fragment, Dialog2 dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item != null) {
            fragment.importFont(item.toString(), dialog);
        }
    }
}
