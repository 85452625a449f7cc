/*
 * Gathers the outcome of one backup export in public fields and reports it. Text fields start as
 * "unknown" and counts and times as -1. recordError fills status, detail, errorClass and
 * lastThrowable from an error code and an exception chain. logCurrentState and logSnapshotWarnings
 * then pass values to logBackupEvent, which runs a dispatch task, a crash-state record and an
 * error-report task in that order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class BackupReport {
    public static final Set ALLOWED_KEYS = Set.of(
            "home_page_padding_horizontal_classic",
            "home_page_padding_vertical_classic",
            "home_dock_padding_horizontal_classic",
            "config_font_italic"
    );
    public final LinkedHashSet keysSeen = new LinkedHashSet();
    public String operation = "unknown";
    public String status = "unknown";
    public String detail = "unknown";
    public String errorClass = "unknown";
    public String lastStep = "unknown";
    public String state = "not_started";
    public String phase = "unknown";
    public long startTime = -1L;
    public long endTime = -1L;
    public long durationMs = -1L;
    public long sizeBytes = -1L;
    public int itemCount = -1;
    /**
     * The skip and error counts start at -1, which logSnapshotWarnings treats like zero because it
     * only tests for values above zero.
     */
    public int skippedAssetCount = -1;
    public int skippedFileCount = -1;
    public int skippedKeyCount = -1;
    public int errorCount = -1;
    public int skippedOtherCount = -1;
    public int sanitizedCount;
    public int nonFiniteCount;
    public boolean finished;
    public Throwable lastThrowable;

    /**
     * Each of the three steps catches its own RuntimeException, so a failing dispatch task still
     * lets the crash record and the error report run; an Error is not caught and stops the
     * sequence.
     */
    public final void logBackupEvent(String operation, String status, String detail, String errorClass, Throwable throwable) {
        // failures while reporting are ignored
        DispatchTask dispatchTask = new DispatchTask(this, operation, status, detail, errorClass, 0);
        try {
            dispatchTask.run();
        } catch (RuntimeException e) {
        }
        try {
            // For operation "snapshot" and detail "assets_skipped" this records "BackupExport
            // snapshot assets_skipped".
            CrashState.record("BackupExport " + operation + " " + detail);
        } catch (RuntimeException e2) {
        }
        ErrorReportTask errorReportTask = new ErrorReportTask(this, operation, detail, throwable, status, errorClass);
        try {
            errorReportTask.run();
        } catch (RuntimeException e3) {
        }
    }

    public final void logCurrentState() {
        logBackupEvent(this.operation, this.status, this.detail, this.errorClass, this.lastThrowable);
    }

    public final void logSnapshotWarnings() {
        // Sanitized values outrank skips. With nonFiniteCount 2 and skippedFileCount 3, only the
        // nonfinite_sanitized event is logged, so a call logs at most one event.
        if (this.sanitizedCount + this.nonFiniteCount > 0) {
            logBackupEvent("snapshot", "none", "nonfinite_sanitized", "unknown", null);
            return;
        }
        if (this.skippedAssetCount > 0 || this.skippedFileCount > 0 || this.skippedKeyCount > 0 || this.errorCount > 0 || this.skippedOtherCount > 0) {
            logBackupEvent("snapshot", "none", "assets_skipped", "unknown", null);
        }
    }

    public final void recordError(int errCode, String detail, Throwable throwable) {
        this.status = BackupException.nameOf(errCode);
        this.detail = detail;
        ArrayList<Throwable> causes = new ArrayList<>();
        // The size check admits an entry while the list holds 16 or fewer, so at most 17 causes
        // are kept; this also ends a cause chain that loops back on itself.
        for (Throwable cause = throwable; cause != null && causes.size() <= 16; cause = cause.getCause()) {
            causes.add(cause);
        }
        // first non-backup exception in the chain, else the code of the last backup exception
        String errorName = "unknown";
        // Example: a BackupException wrapping an IOException gives "java.io.IOException". A chain
        // of only BackupExceptions keeps the name built from the last one's code.
        for (Throwable cause : causes) {
            if (!(cause instanceof BackupException)) {
                errorName = cause.getClass().getName();
                break;
            }
            errorName = "BackupPackageException.".concat(BackupException.nameOf(((BackupException) cause).code));
        }
        this.errorClass = errorName;
        ArrayList<Throwable> chain = new ArrayList<>();
        for (Throwable cause = throwable; cause != null && chain.size() <= 16; cause = cause.getCause()) {
            chain.add(cause);
        }
        // deepest cause that carries a stack trace
        Throwable deepest = null;
        for (int index = chain.size() - 1; index >= 0; index--) {
            if (chain.get(index).getStackTrace().length > 0) {
                deepest = chain.get(index);
                break;
            }
        }
        // Stays null when throwable is null or when none of the first 17 causes has stack frames.
        this.lastThrowable = deepest;
    }
}
