package unnamed;

/**
 * The pro-upgrade prompt's ad-event sink: DnaLauncher installs it as CollectionUtils.callback
 * (read there as the prompt's adListener) when it wires the prompt's listeners. It keeps its
 * prompt; nothing in the tree calls into it yet.
 */
public final class TraceEventCategory2 {
    public final ProUpgradePrompt prompt;

    public TraceEventCategory2(ProUpgradePrompt prompt) {
        this.prompt = prompt;
    }
}
