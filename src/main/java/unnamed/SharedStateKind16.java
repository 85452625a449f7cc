// Kind 16 of SharedState (its constructor), moved out of it: a copy of a kotlinx-coroutines channel producer's setup (an unlimited Channel closed through the scope Job's completion handle, CompletionHandle/CloseAction over TaskScope.context()), reading Job internals the served kotlinx-coroutines keeps internal; nothing builds kind 16, so it stays out of the build (left-out.txt).
package unnamed;

final class SharedStateKind16 {
    public SharedState(TaskScope taskScope, CancelHandler cancelHandler, ChannelConfig channelConfig) {
        this.kind = 16;
        this.primary = taskScope;
        this.secondary = channelConfig;
        // holder gets a channel of capacity Integer.MAX_VALUE. If the scope has a completion
        // handle, a close action is registered on it.
        this.holder = kotlinx.coroutines.channels.ChannelKt.Channel(Integer.MAX_VALUE, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        this.store = new SwitchDelegate(20);
        CompletionHandle completionHandle = (CompletionHandle) taskScope.context().get(LauncherHelper.KEY);
        if (completionHandle != null) {
            completionHandle.onCompletion(new CloseAction(2, cancelHandler, this));
        }
    }
}
