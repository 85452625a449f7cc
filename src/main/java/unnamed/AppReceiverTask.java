package unnamed;

/**
 * The measurement receiver's follow-up steps (DispatchingReceiver's default kind), run on the
 * measurement executor: 20, sGTM batches are available (target: the receiver), and 21, triggers
 * are available (target: the measurement component). The measurement service that would upload
 * the batches or fetch the triggers can't be had here, so each step is a stand-in that only logs
 * that nothing was sent (no network).
 */
public final class AppReceiverTask implements Runnable {
    public final int kind;
    public final Object target;

    public AppReceiverTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ComponentContext2 componentContext2 = kind == 20
                ? (ComponentContext2) ((DispatchingReceiver) target).target
                : (ComponentContext2) target;
        LogService logService = componentContext2.logService;
        ComponentContext2.checkInitialized(logService);
        logService.info.log(kind == 20 ? "[sgtm] No measurement service: batches not uploaded"
                : "No measurement service: triggers not fetched");
    }
}
