package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners that the search panel's prompt row was shown or removed.
 */
public final class PromptNotifier implements ChangeNotifier {
    public static final PromptNotifier instance = new PromptNotifier();
    public final CopyOnWriteArrayList<Runnable> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void notifyChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
