package unnamed;

/**
 * The confirm step of the backup export: asks the user where to write the backup file. It is the
 * listener DeviceSecurityChecker.verify tells: a passed check confirms, a cancelled one cancels.
 */
public interface ExportAction extends ProgressListener2 {
    void onConfirm();

    default void onCancel() {
    }

    @Override
    default void onStart() {
        onConfirm();
    }

    @Override
    default void onFinish() {
        onCancel();
    }
}
