package icon;

import java.util.List;

import common.AppDataRepository;

/**
 * An icon pack as the icon settings list it: its label and its place in the user's list of
 * selected packs (Integer.MAX_VALUE when it is not selected).
 */
public class IconEntry {
    public final String packageName;
    public final String label;
    public final int order;

    public IconEntry(String packageName, String label, int order) {
        this.packageName = packageName;
        this.label = label;
        this.order = order;
    }

    /** The entry of a pack that can be read; null when its contents can't be read. */
    public static IconEntry resolve(AppDataRepository.IconPack pack, List<String> selectedPacks) {
        if (pack == null || !pack.load()) {
            return null;
        }
        int index = selectedPacks == null ? -1 : selectedPacks.indexOf(pack.packageName);
        return new IconEntry(pack.packageName, pack.name, index < 0 ? Integer.MAX_VALUE : index);
    }
}
