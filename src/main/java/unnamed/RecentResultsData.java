package unnamed;

/**
 * A recently opened search result, stored as an item record. The id is derived from the type and
 * key, so opening the same result again replaces its row.
 */
public final class RecentResultsData extends ItemRecord {
    public int type;
    public String key;
    public long time;

    public long computeId() {
        String text = type + ":" + (key == null ? "" : key);
        long hash = 1125899906842597L;
        for (int i = 0; i < text.length(); i++) {
            hash = 31 * hash + text.charAt(i);
        }
        return hash;
    }
}
