package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings pages of every launcher mode (classic, metro, minimal), in that order, for the
 * settings page registry (MultiTypeHolder2 kind 12 keys them by id).
 */
public final class CliConstants {

    public static List<PageEntry> all() {
        ArrayList<PageEntry> entries = new ArrayList<>();
        entries.addAll(ClassicLauncherMode.INSTANCE.getSideItems());
        entries.addAll(MetroModeHandler.INSTANCE.getSideItems());
        entries.addAll(MinimalCardStyle.INSTANCE.getSideItems());
        return entries;
    }
}
