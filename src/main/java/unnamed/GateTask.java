package unnamed;

/**
 * Work held behind a gate and posted on its runner (TerminalPanel.openNewWindow hands it the new
 * window's session task, kind 0). It runs only while the gate's generation is the one it was
 * posted under: a reset or pause in between drops it. The task keeps its own checks (the window
 * limit check still guards createSession).
 */
public final class GateTask implements Runnable {
    public final GateController gate;
    public final Runnable task;
    public final int kind;
    public final int generation;

    public GateTask(GateController gate, Runnable task, int kind) {
        this.gate = gate;
        this.task = task;
        this.kind = kind;
        this.generation = gate.generation;
    }

    @Override
    public final void run() {
        if (this.gate.generation != this.generation || this.gate.paused) {
            return;
        }
        this.task.run();
    }
}
