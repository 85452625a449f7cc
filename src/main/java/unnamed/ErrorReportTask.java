package unnamed;

import android.util.Log;

/**
 * Reports one failed backup step: it is kept as the report's last failure and logged with its
 * operation, status, detail and error class.
 */
public final class ErrorReportTask implements Runnable {
    public final BackupReport report;
    public final String operation;
    public final String detail;
    public final Throwable throwable;
    public final String status;
    public final String errorClass;

    public ErrorReportTask(BackupReport report, String operation, String detail, Throwable throwable, String status,
                           String errorClass) {
        this.report = report;
        this.operation = operation;
        this.detail = detail;
        this.throwable = throwable;
        this.status = status;
        this.errorClass = errorClass;
    }

    @Override
    public final void run() {
        if (throwable != null) {
            report.lastThrowable = throwable;
        }
        Log.w("BackupExport", operation + " status=" + status + " detail=" + detail + " error=" + errorClass, throwable);
    }
}
