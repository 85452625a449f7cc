// The default branch of MultiTypeHolder3.onResult(List), moved out of it (the owner keeps `default: break;`): another version's minimal-settings item count (posts a CallbackTask(WidgetStackHandler, count, 16), a form and mode CallbackTask lacks). It reads an ImageLoader target, and the only MultiTypeHolder3 over an ImageLoader is MinimalSettingsFragment's type 23 (`grep -rn "new MultiTypeHolder3(" src`, .java/.kt), a DatabaseReadyCallback whose load callback (WidgetStackHandler 22) hands the result to the target's accept, never to onResult(List); so it stays out of the build (left-out.txt).
final class MultiTypeHolder3ItemCountCopy {
    public void onResult(List list) {
        switch (this.type) {
            default:
                ImageLoader imageLoader = (ImageLoader) this.target;
                WidgetStackHandler listener = (WidgetStackHandler) imageLoader.target;
                // A null list counts as zero items.
                int size = list == null ? 0 : list.size();

                Runnable task = new CallbackTask(listener, size, 16);
                ((MinimalSettingsBinding) ((MinimalSettingsFragment) listener.delegate).binding).container.post(task);
                break;
        }
    }
}
