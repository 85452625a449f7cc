// Kind 16 of TaskRunnable8, moved out of it: another version's settings-section update (reads a SettingsListener with primaryKey/secondaryKey/manager/section/value/key fields; this version's SettingsListener is an interface without them); nothing in this version builds this kind (`grep -rn "new TaskRunnable8(" src`), so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnable8Kind16 {
    public final void run() {
        switch (this.kind) {
            case 16: {
                // Keeps insertion order, and holds a single entry when the primary and secondary
                // keys are equal.
                final Set<String> set = new LinkedHashSet<>();
                final SettingsListener listener = (SettingsListener) this.payload;
                set.add(listener.primaryKey);
                set.add(listener.secondaryKey);
                final var manager = listener.manager;
                // Order matters: select the section, reload, write the value, then refresh only
                // the listener's two keys.
                manager.selectSection(listener.section);
                manager.reload();
                final String value = listener.value;
                manager.update(listener.key, value);
                manager.refreshKeys(set);
                break;
            }
        }
    }
}
