package unnamed;

/**
 * The completion that CapturingRunnable's item-store steps (tag update, removal, deletion) signal
 * once their database write is done.
 */
public interface BatteryDrawable1 {
    void notifyDone();
}
