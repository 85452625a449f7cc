package unnamed;

import java.util.List;

/**
 * One suggestion load: the provider that asked, the entries found so far, whether it refreshes
 * what is shown, and the request code that its result is matched by. As the usage query's
 * callback it hands the entries and the usage rows to the provider on the main thread.
 */
public final class SuggestionRequest implements ListCallback {
    public final SuggestionProvider provider;
    public final List entries;
    public final boolean refresh;
    public final int requestCode;

    public SuggestionRequest(SuggestionProvider provider, List entries, boolean refresh, int requestCode) {
        this.provider = provider;
        this.entries = entries;
        this.refresh = refresh;
        this.requestCode = requestCode;
    }

    @Override
    public void onResult(List usage) {
        ThreadUtils.runOnMainThread(new SuggestionResultTask(provider, requestCode, entries, usage, refresh, 1));
    }
}
