package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binding.ViewBinding;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * The downloadable fonts page (FontSettingsFragment opens it once cloud fonts are unlocked): the
 * families of R.array.family_names, sorted as the theme preview's font list; a tap makes the family
 * the cloud font in use, as a recent-font chip does. selectedPosition is its row, -1 for none.
 */
public final class SelectableListFragment extends BaseSettingsPage {
    public int selectedPosition;
    public FontSettings fontSettings;
    public final FontAdapter adapter = new FontAdapter();

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return () -> list;
    }

    @Override
    public final void setupViews() {
        fontSettings = AppComponents.components.serviceContainer.get(FontSettings.class);
        LinkedHashSet families = new LinkedHashSet();
        for (String family : getContext2().getResources().getStringArray(R.array.family_names)) {
            if (!TextUtils.isEmpty(family)) {
                families.add(family);
            }
        }
        ArrayList familyList = new ArrayList(families);
        familyList.sort(String.CASE_INSENSITIVE_ORDER);
        adapter.fonts.clear();
        adapter.fonts.addAll(familyList);
        if (fontSettings.getFontType(false) == 1) {
            selectedPosition = familyList.indexOf(fontSettings.getCloudFontName(false));
        }
        adapter.listener = this::selectFont;
        RecyclerView list = (RecyclerView) binding.getRoot();
        list.setAdapter(adapter);
        if (selectedPosition >= 0) {
            list.scrollToPosition(selectedPosition);
        }
    }

    public final void selectFont(String family) {
        selectedPosition = adapter.fonts.indexOf(family);
        fontSettings.setCloudFontName(family);
        fontSettings.addRecentFont(family);
        fontSettings.setFontType(1);
        fontSettings.setFontName(family);
    }

    @Override
    public final int getLayoutId() {
        return R.string.downloadable_fonts;
    }
}
