package minimallist;

import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.List;

import com.lanravik.launcher.dna.model.data.bean.LabelData;

import azlist.AzEntry;

/**
 * The rows of the minimal home's app list, in order: the pinned apps first, then each sort key's
 * section, a header (type 0, an ItemLetter) followed by its apps (type 2, an ItemData).
 */
public class ItemList {

    /** Handed each row in order; answering true stops the walk. */
    public interface ItemVisitor {
        boolean visit(int index, AzEntry item);
    }

    public final List<AzEntry> entries = new ArrayList<>();
    public final List<SortKey> sortKeys = new ArrayList<>();
    public int pinnedCount;
    /** The row that stands for adding apps, shown while the list is edited. */
    public final AzEntry addEntry = new AzEntry(1, null);

    public synchronized void clear() {
        entries.clear();
        sortKeys.clear();
        pinnedCount = 0;
    }

    public List<SortKey> getSortKeys() {
        return sortKeys;
    }

    public int getKeyCount() {
        return sortKeys.size();
    }

    public AzEntry get(int position) {
        return entries.get(position);
    }

    public int size() {
        return entries.size();
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    public int getPinnedCount() {
        return pinnedCount;
    }

    /** The number of app rows. */
    public int getTotalCount() {
        int count = 0;
        for (AzEntry entry : entries) {
            if (entry.type == 2) {
                count++;
            }
        }
        return count;
    }

    /** The index of the sort key with this label, or -1. */
    public int indexOf(String key) {
        for (int i = 0; i < sortKeys.size(); i++) {
            if (sortKeys.get(i).label.equals(key)) {
                return i;
            }
        }
        return -1;
    }

    public boolean containsKey(String key) {
        return indexOf(key) >= 0;
    }

    /** The row of the header of the sort key at keyIndex, or -1. */
    public int getKeyPosition(int keyIndex) {
        if (keyIndex < 0 || keyIndex >= sortKeys.size()) {
            return -1;
        }
        String label = sortKeys.get(keyIndex).label;
        for (int i = 0; i < entries.size(); i++) {
            AzEntry entry = entries.get(i);
            if (entry.type == 0 && entry.data instanceof ItemLetter && label.equals(((ItemLetter) entry.data).getLetter())) {
                return i;
            }
        }
        return -1;
    }

    /** The number of apps in the section of the sort key at keyIndex. */
    public int getSectionSize(int keyIndex) {
        int start = getKeyPosition(keyIndex);
        if (start < 0) {
            return 0;
        }
        int count = 0;
        for (int i = start + 1; i < entries.size() && entries.get(i).type != 0; i++) {
            if (entries.get(i).type == 2) {
                count++;
            }
        }
        return count;
    }

    /** The row of the app the notification belongs to, whose badge changes; -1 when none. */
    public int applyNotification(boolean posted, StatusBarNotification notification) {
        for (int i = 0; i < entries.size(); i++) {
            AzEntry entry = entries.get(i);
            if (entry.type == 2 && entry.data instanceof ItemData
                    && notification.getPackageName().equals(((ItemData) entry.data).getData().pkg)) {
                return i;
            }
        }
        return -1;
    }

    public void forEach(ItemVisitor visitor) {
        for (int i = 0; i < entries.size(); i++) {
            if (visitor.visit(i, entries.get(i))) {
                return;
            }
        }
    }

    public List<AzEntry> getItems() {
        return entries;
    }

    public AzEntry getAddEntry() {
        return addEntry;
    }

    /** The rows shown. */
    public int getCount() {
        return entries.size();
    }

    /** The app joins the pinned apps, after the last of them; its row is answered. */
    public synchronized AzEntry add(LabelData app) {
        AzEntry entry = new AzEntry(2, new ItemData(app));
        entries.add(Math.min(pinnedCount, entries.size()), entry);
        pinnedCount++;
        return entry;
    }

    public synchronized void remove(AzEntry entry) {
        int index = entries.indexOf(entry);
        if (index >= 0) {
            entries.remove(index);
            if (index < pinnedCount) {
                pinnedCount--;
            }
        }
    }
}
