package unnamed;

/**
 * The confirm step of the backup export: asks the user where to write the backup file.
 */
public interface ExportAction {
    void onConfirm();
}
