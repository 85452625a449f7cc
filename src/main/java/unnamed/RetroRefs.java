/*
 * Model of retro references: an app list plus up to nine numbered shortcut slots, converted from
 * and to a RewardRequest. fromRaw accepts only schema version 1, removes duplicates from the app
 * list and parses the slot keys "1" to "9" into a sorted map. It returns null for an unsupported
 * version or any bad slot key. withApps and withSlot return new instances instead of changing this
 * one, and toRaw writes the same three fields back with string slot keys.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class RetroRefs {
    /**
     * Shared empty value with includeList false, so toRaw writes a null list for it.
     */
    public static final RetroRefs EMPTY = new RetroRefs(Collections.emptyList(), Collections.emptyMap(), false);
    public final List apps;
    /**
     * Whether the raw form carried a list at all; when false, toRaw writes null rather than an
     * empty list, so a missing list survives a round trip.
     */
    public final boolean includeList;
    public final Map slots;

    public RetroRefs(List apps, Map slots, boolean includeList) {
        this.includeList = includeList;
        this.apps = apps;
        this.slots = slots;
    }

    public static RetroRefs fromRaw(RewardRequest rewardRequest) {
        Integer schemaVersion = (Integer) rewardRequest.secondary;
        if (schemaVersion == null || schemaVersion.intValue() != 1) {
            ErrorReporter5.reportError((Integer) rewardRequest.secondary, "unsupported retro refs schemaVersion: ");
            return null;
        }
        ArrayList rawApps = (ArrayList) rewardRequest.primary;
        boolean hasList = rawApps != null;
        List sanitizedApps = sanitizeApps(rawApps);
        LinkedHashMap rawSlots = (LinkedHashMap) rewardRequest.tertiary;
        Map slotMap = Collections.emptyMap();
        if (rawSlots != null && !rawSlots.isEmpty()) {
            // A TreeMap keeps the slots in ascending order whatever the input order.
            TreeMap treeMap = new TreeMap();
            for (Map.Entry entry : (Set<Map.Entry>) rawSlots.entrySet()) {
                String key = (String) entry.getKey();
                // Only a single digit character passes here: "10" fails this check, and "0" passes
                // it but is rejected by the range test below.
                if (key != null && key.length() == 1 && key.charAt(0) >= '0' && key.charAt(0) <= '9') {
                    int slot = key.charAt(0) - '0';
                    if (slot < 1 || slot > 9) {
                        Logger3.warn(ConcatHelpers.concatIntString(slot, "retro shortcut slot out of range: "));
                        return null;
                    }
                    Integer slotKey = Integer.valueOf(slot);
                    FavoriteSlot favoriteSlot = (FavoriteSlot) entry.getValue();
                    // validateApp only warns, so null or blank slot apps are still stored.
                    validateApp(favoriteSlot);
                    treeMap.put(slotKey, favoriteSlot);
                } else {
                    Logger3.warn(ConcatHelpers.concatTwo("retro shortcut slot is not a bare 1-9 literal: ", key));
                    return null;
                }
            }
            if (!treeMap.isEmpty()) {
                slotMap = Collections.unmodifiableMap(treeMap);
            }
        }
        return new RetroRefs(sanitizedApps, slotMap, hasList);
    }

    public static List sanitizeApps(List list) {
        if (list != null && !list.isEmpty()) {
            LinkedHashSet seenKeys = new LinkedHashSet();
            ArrayList result = new ArrayList(list.size());
            Iterator it = list.iterator();
            while (it.hasNext()) {
                FavoriteSlot favoriteSlot = (FavoriteSlot) it.next();
                validateApp(favoriteSlot);
                // Duplicate keys are dropped, keeping the first occurrence, so [a, b, a] gives [a,
                // b]. Placeholders bypass the duplicate check and are all kept, and nulls are
                // dropped after the warning.
                if (favoriteSlot != null && (favoriteSlot.isPlaceholder() || seenKeys.add(favoriteSlot.key))) {
                    result.add(favoriteSlot);
                }
            }
            return Collections.unmodifiableList(result);
        }
        return Collections.emptyList();
    }

    public static void validateApp(FavoriteSlot favoriteSlot) {
        if (favoriteSlot == null) {
            Logger3.warn("retro app reference is null");
        } else if (!favoriteSlot.isPlaceholder() && favoriteSlot.key.trim().isEmpty()) {
            Logger3.warn("retro app reference is blank");
        }
    }

    public final FavoriteSlot getApp(int i) {
        return (FavoriteSlot) this.slots.get(Integer.valueOf(i));
    }

    public final RewardRequest toRaw() {
        RewardRequest rewardRequest = new RewardRequest(6, false);
        rewardRequest.secondary = 1;
        // Writes a copy, so the raw form does not share the list object with this instance.
        rewardRequest.primary = this.includeList ? new ArrayList(this.apps) : null;
        Map map = this.slots;
        if (!map.isEmpty()) {
            rewardRequest.tertiary = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                ((LinkedHashMap) rewardRequest.tertiary).put(String.valueOf(entry.getKey()), (FavoriteSlot) entry.getValue());
            }
        }
        return rewardRequest;
    }

    public final RetroRefs withApps(List list) {
        if (list == null) {
            list = Collections.emptyList();
        }
        // Replacing the apps always sets includeList, so even a null list is later written as an
        // empty list instead of null.
        return new RetroRefs(sanitizeApps(list), this.slots, true);
    }

    public final RetroRefs withSlot(int i, FavoriteSlot favoriteSlot) {
        if (i < 1 || i > 9) {
            Logger3.warn(ConcatHelpers.concatIntString(i, "retro shortcut slot out of range: "));
            return null;
        }
        if (favoriteSlot != null) {
            validateApp(favoriteSlot);
        }
        TreeMap treeMap = new TreeMap(this.slots);
        // A null app clears the slot, and an empty result becomes the shared empty map.
        if (favoriteSlot == null) {
            treeMap.remove(Integer.valueOf(i));
        } else {
            treeMap.put(Integer.valueOf(i), favoriteSlot);
        }
        return new RetroRefs(this.apps, treeMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(treeMap), this.includeList);
    }
}
