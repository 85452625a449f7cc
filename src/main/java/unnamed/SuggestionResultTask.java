package unnamed;

import java.util.List;

/** Hands a suggestion load's entries and usage rows to its provider on the thread it is posted to. */
public final class SuggestionResultTask implements Runnable {
    public final SuggestionProvider provider;
    public final int requestCode;
    public final List entries;
    public final List usage;
    public final boolean refresh;
    public final int kind;

    public SuggestionResultTask(SuggestionProvider provider, int requestCode, List entries, List usage, boolean refresh, int kind) {
        this.provider = provider;
        this.requestCode = requestCode;
        this.entries = entries;
        this.usage = usage;
        this.refresh = refresh;
        this.kind = kind;
    }

    @Override
    public void run() {
        provider.onResult(requestCode, entries, usage, refresh);
    }
}
