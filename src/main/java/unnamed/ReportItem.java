package unnamed;

/**
 * Start token of one run of a work spec: the generational id it was started for. A worker's
 * tokens are kept per work spec id (WorkerRunner.tokensByWorkSpec) until the run ends; tokens are
 * compared by identity, so starting the same id twice gives two tokens.
 */
public final class ReportItem {
    public final WorkGenerationalId id;

    public ReportItem(WorkGenerationalId id) {
        this.id = id;
    }
}
