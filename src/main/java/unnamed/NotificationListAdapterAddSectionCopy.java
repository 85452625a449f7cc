// NotificationListAdapter.addSection(int, String), moved out of it: another version's icon-theme section step (AdEventListener.keyOf, which this version lacks, over AppListModel/IconThemeSettings); nothing calls it (`grep -rn "addSection(" src`, .java and .kt: the int form is called only on DesktopPage, by ActionRunnable16:354), so it stays out of the build (left-out.txt).
final class NotificationListAdapterAddSectionCopy {

    public void addSection(int position, String sectionName) {
        AppListModel m = model;
        ItemListAdapterBase adapter = m.adapter;

        // This mutates the settings list and the item adapter, so it must run on the main thread.
        ThreadUtils.assertMainThread();

        IconThemeSettings settings = m.settings;
        ArrayList sections = (ArrayList) settings.iconThemeName;
        // A section name is recorded only once, and the flag is raised only when a new name is
        // added. The two items below are still added on every call, even for a repeated name.
        if (!sections.contains(sectionName)) {
            sections.add(sectionName);
            settings.styleLegacyIcons = true;
        }

        // The key item goes in before the section item, so the two stay adjacent in that order.
        adapter.add(AdEventListener.keyOf(sectionName));
        adapter.add(m.createSectionItem(position, sectionName));
    }
}
