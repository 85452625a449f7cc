package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Filters the font sheet's list as the search text changes: the families whose name contains the
 * text (ignoring case), in their sorted order; an empty search shows them all.
 */
public final class FontSearchWatcher implements TextWatcher {
    public final ThemePreviewFragment fragment;
    public final FontAdapter adapter;
    public final List families;

    public FontSearchWatcher(ThemePreviewFragment fragment, FontAdapter adapter, List families) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.families = families;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String query = s == null ? "" : s.toString().trim().toLowerCase(Locale.ROOT);
        ArrayList items = adapter.fonts;
        items.clear();
        for (Object family : families) {
            if (query.isEmpty() || ((String) family).toLowerCase(Locale.ROOT).contains(query)) {
                items.add(family);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
