package unnamed;

/** Told that the widget manager has reloaded its widgets: posts an action to the main thread, chosen by its kind. */
public final class ActionRunnable2 implements Task2 {

    public final int kind;
    public final Object payload;

    public ActionRunnable2(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void onWidgetsReloaded() {
        // Kind 0 expects a DeskWidgetPinner payload. Every other kind casts to MetroScreen, so a
        // payload of the wrong type throws ClassCastException here, before anything is posted.
        switch (kind) {
            case 0 -> {
                var pinner = (DeskWidgetPinner) payload;
                ThreadUtils.runOnMain(new RunnableTask3(13, pinner));
            }
            default -> ThreadUtils.runOnMain(new ActionRunnable3((MetroScreen) payload, 6));
        }
    }
}
