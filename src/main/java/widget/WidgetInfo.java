package widget;

import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.style.base.i.CardType;
import com.lanravik.launcher.dna.style.base.i.InbuiltCardType;

import java.util.ArrayList;
import java.util.List;

import azlist.AzEntry;

/**
 * A built-in (DNA) widget the widget library offers: the key its drag view is stored under, its
 * label, its type id (which becomes the coreId of the card's item) and its size in cells.
 */
public class WidgetInfo {
    public String key;
    public String label;
    public int typeId;
    public int spanX = 1;
    public int spanY = 1;

    /** The built-in widgets the library offers, as type 4 list entries: one per inbuilt card type. */
    public static List<AzEntry> getAll() {
        List<AzEntry> entries = new ArrayList<>();
        for (InbuiltCardType type : InbuiltCardType.values()) {
            WidgetInfo info = new WidgetInfo();
            info.key = type.name();
            info.label = App.getContext().getString(type.desc());
            info.typeId = CardType.TYPE_INBUILT.type();
            entries.add(new AzEntry(4, info));
        }
        return entries;
    }
}
