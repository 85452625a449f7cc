// Lines of DispatchTask case 8 (MetroScreen's tile load, built at MetroScreen:228), moved out: another version's people-tile refresh over a tile registry with tile views and category panels (getTileView(tile, 0).peopleData, getCategoryPanel(kind)) and MetroTile.category (ShortcutCategory). This version's MetroScreen.notifications registry (TileRegistry) answers only forKind(TileKind) notifiers (ActionRunnable16 cases 1/7 refresh the PEOPLE/AGENDA tiles that way), holds no tile views or panels, and MetroTile has no category; case 8 keeps refreshWeatherData() and the rest. They stay out of the build (left-out.txt).
final class DispatchTaskKind8PeopleRefreshCopy {

    void run() {
               TileRegistry registry = desktop.notifications;
               // Only the first PEOPLE tile is checked; its panel refreshes unless its data exists
               // with a state other than 1.
               for (MetroTile tile : (ArrayList<MetroTile>) desktop.tiles) {
                  ShortcutCategory category = tile.category;
                  ShortcutCategory people = ShortcutCategory.PEOPLE;
                  if (category != people) {
                     continue;
                  }
                  PeopleData data = registry.getTileView(tile, 0).peopleData;
                  if (data != null && data.state != 1) {
                     break;
                  }
                  CategoryPanel panel = registry.getCategoryPanel(people);
                  if (panel != null) {
                     panel.refresh();
                  }
                  break;
               }
    }
}
