package unnamed;

/**
 * One step of the search bar's focus retry chain (kind 0): while the request is still current and
 * the keyboard has not come up, it asks for focus again and lets scheduleRepost post the next step.
 */
public final class RepostRunnable implements Runnable {
    public final SearchBarFragment owner;
    public final int attempt;
    public final int depth;
    public final int kind;

    public RepostRunnable(SearchBarFragment owner, int attempt, int depth, int kind) {
        this.owner = owner;
        this.attempt = attempt;
        this.depth = depth;
        this.kind = kind;
    }

    @Override
    public void run() {
        SearchBarFragment self = owner;
        if (self.pendingRunnable == this) {
            self.pendingRunnable = null;
        }
        // A stale request, or a keyboard that is already up, ends the chain.
        if (attempt != self.requestCounter || self.keyboardVisible) {
            return;
        }
        if (self.searchInput != null) {
            self.searchInput.requestFocus();
        }
        SearchBarFragment.scheduleRepost(self, attempt, depth);
    }
}
