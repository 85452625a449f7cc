package unnamed;

/**
 * Saves a list of ids, as JSON array text, to the preference store. Kind 0 is the people chosen
 * for the people tile.
 */
public final class SaveExcludedTask implements Runnable {
    public static final String PEOPLE_CHOSEN_KEY = "metro_people_chosen_json";

    public final String json;
    public final int kind;

    public SaveExcludedTask(String json, int kind) {
        this.json = json;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CacheStore.getInstance().putNow(this.json, PEOPLE_CHOSEN_KEY);
    }
}
