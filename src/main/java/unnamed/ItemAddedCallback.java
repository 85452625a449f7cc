package unnamed;

/**
 * Told when the metro style's home page (METRO_HOME, under the new root) has been stored: the
 * style's setup task (ShortcutTask type 3) is then done, so its completion runs, as the other
 * styles' page callbacks do (OptionsConsumer -> host.run()).
 */
public final class ItemAddedCallback implements Consumer3 {
    public final ShortcutTask task;
    public final TaskRunnable4 host;
    public final HomeMetadataRepository repository;

    public ItemAddedCallback(ShortcutTask task, TaskRunnable4 host, HomeMetadataRepository repository) {
        this.task = task;
        this.host = host;
        this.repository = repository;
    }

    @Override
    public void accept(Object value) {
        host.run();
    }
}
