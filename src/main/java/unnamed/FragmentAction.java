package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Consumer;

/**
 * The step that takes a fragment's loaded list on the main thread. Kind 1 (SearchFragment): the
 * apps, by label, go into the adapter under their alphabet sections (the keys its letter bar
 * scrolls to), and the page's one-step count-down is told the list is done. Kind 6
 * (AppListFragment, the minimal home's app list) fills its adapter the same way.
 */
public final class FragmentAction implements Consumer {
    public final int kind;
    public final Object fragment;

    public FragmentAction(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object value) {
        AppLibraryAdapter adapter = kind == 6 ? ((AppListFragment) fragment).adapter : ((SearchFragment) fragment).adapter;
        ArrayList<LauncherAppItem> apps = value == null ? new ArrayList<>() : new ArrayList<>((List<LauncherAppItem>) value);
        apps.sort((a, b) -> IconLabelUtils.getLabel(a).compareToIgnoreCase(IconLabelUtils.getLabel(b)));
        LinkedHashMap<String, List> sections = new LinkedHashMap<>();
        for (LauncherAppItem app : apps) {
            sections.computeIfAbsent(LauncherUtils.getSectionKey(IconLabelUtils.getLabel(app)), key -> new ArrayList()).add(app);
        }
        for (String key : sections.keySet()) {
            adapter.addSection(key, sections.get(key));
        }
        adapter.notifyDataSetChanged();
        if (kind == 6) {
            return;
        }
        SearchFragment page = (SearchFragment) fragment;
        if (page.helper != null) {
            page.helper.countDown();
        }
    }
}
